/*
 * Holds the numeric status codes and default texts for API results. SUCCESS supplies the initial
 * state and message of every new APIResult.
 */
package com.lc.ibps.api.base.constants;

/**
 * 接口返回状态。
 */
public enum StateEnum {

	SUCCESS(200, "成功"),
	ERROR_TENANT(6000001, "租户操作失败"),
	ERROR_ROUTE(6000002, "获取网关路由失败");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
