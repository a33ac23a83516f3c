/*
 * Keeps the Spring application context in a static field, so code that is not a bean can still
 * reach it.
 */
package com.lc.ibps.base.core.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 运行环境工具类，由 Spring 注入当前的应用上下文。
 */
@Component
public class EnvUtil implements ApplicationContextAware {

	/**
	 * Static and set by Spring. It reads null until Spring has created this bean and called
	 * setApplicationContext.
	 */
	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * 获取当前运行的应用上下文。
	 */
	public static ApplicationContext getApplicaitonContext() {
		return applicationContext;
	}
}
