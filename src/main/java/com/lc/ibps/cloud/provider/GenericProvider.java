/*
 * A base for providers that turns a caught exception into an error result and logs it.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.cloud.entity.APIResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 提供者基类。
 */
public abstract class GenericProvider {

	/**
	 * getClass() names the logger after the concrete subclass rather than this base.
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 将异常的状态码、信息和原因写入返回结果，并记录日志。
	 */
	protected void setExceptionResult(APIResult<?> result, int code, String text, Exception e) {
		result.setState(code);
		result.setMessage(text);
		// The cause is null when the exception has no message; a null exception fails here.
		result.setCause(e.getMessage());
		logger.error(text, e);
	}
}
