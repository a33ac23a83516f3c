/*
 * Logs a debug message with the current local time at each stage of Spring Boot startup, from
 * starting through running, and also on failure. Comparing the timestamps shows the gaps between
 * stages. No state is kept between callbacks, and each callback only formats the time and logs it
 * when debug is enabled.
 */
package com.lc.ibps.cloud.bootstrap;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringApplicationRunListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * 监听启动应用程序
 */
public class IbpsSpringApplicationRunListener implements SpringApplicationRunListener {
	private static final Logger logger = LoggerFactory.getLogger(IbpsSpringApplicationRunListener.class);

	/**
	 * Spring Boot creates run listeners through this (SpringApplication, String[]) constructor, so
	 * it must exist even though neither argument is kept.
	 */
	public IbpsSpringApplicationRunListener(SpringApplication sa, String[] args) {

	}

	/**
	 * Formats the local time to the second with the pattern yyyy-MM-dd HH:mm:ss, building a new
	 * formatter on each call.
	 */
	private String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public void starting() {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of 开始启动", now());
		}
	}

	@Override
	public void environmentPrepared(ConfigurableEnvironment environment) {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of 环境变量加载", now());
		}
	}

	@Override
	public void contextPrepared(ConfigurableApplicationContext context) {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of 上下文加载", now());
		}
	}

	@Override
	public void contextLoaded(ConfigurableApplicationContext context) {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of 上下文加载完成", now());
		}
	}

	@Override
	public void started(ConfigurableApplicationContext context) {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of Bean加载完成", now());
		}
	}

	@Override
	public void running(ConfigurableApplicationContext context) {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of 启动完成", now());
		}
	}

	@Override
	public void failed(ConfigurableApplicationContext context, Throwable exception) {
		if(logger.isDebugEnabled()) {
			logger.debug("{} of 启动失败", now());
		}
	}
}
