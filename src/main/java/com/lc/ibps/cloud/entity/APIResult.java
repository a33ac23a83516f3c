/*
 * A generic response envelope with state, message, an optional error cause and a payload. Callers
 * change state and message only on failure.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.constants.StateEnum;

/**
 * 接口返回结果，新建时为成功状态。
 */
public class APIResult<T> {

	/**
	 * Starts at SUCCESS's 200 with its text, so a result that is never touched reports success.
	 */
	private int state = StateEnum.SUCCESS.getCode();
	private String message = StateEnum.SUCCESS.getText();
	/**
	 * Stays null unless an exception is recorded.
	 */
	private String cause;
	private T data;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
