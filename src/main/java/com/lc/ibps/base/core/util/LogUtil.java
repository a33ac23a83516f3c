/*
 * Writes a message at debug level only when the given logger has debug enabled.
 */
package com.lc.ibps.base.core.util;

import org.slf4j.Logger;

/**
 * 日志工具类。
 */
public class LogUtil {

	/**
	 * 启用 debug 级别时输出日志。
	 */
	public static void debug(Logger logger, String msg) {
		if(logger.isDebugEnabled()) {
			logger.debug(msg);
		}
	}
}
