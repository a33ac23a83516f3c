/*
 * Concatenates arguments in order through StringBuilder.append, so a null element appears as the
 * text "null".
 */
package com.lc.ibps.base.core.util.string;

/**
 * 字符串工具类。
 */
public class StringUtil {

	/**
	 * 将参数依次拼接成一个字符串。
	 */
	public static String build(Object... objs) {
		StringBuilder sb = new StringBuilder();
		for (Object obj : objs) {
			sb.append(obj);
		}
		return sb.toString();
	}
}
