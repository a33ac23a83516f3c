/*
 * A template for startup work once Spring Boot has finished starting. It logs name, port and
 * profiles, then hands off to two subclass hooks.
 */
package com.lc.ibps.cloud.bootstrap;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.env.Environment;

/**
 * 启动完成后打印启动信息、初始化 web server 并执行扩展操作。
 */
public abstract class AbstractCommandLineRunner implements CommandLineRunner {
	private static final Logger logger = LoggerFactory.getLogger(AbstractCommandLineRunner.class);
	@Autowired
	private Environment env;

	/**
	 * Spring calls this after the context is ready. The order is fixed: logging first, then
	 * web-server initialisation, then extension work.
	 */
	@Override
	public void run(String... args) throws Exception {
		printLog();
		initWebServer();
		ext();
	}

	/**
	 * 打印启动信息。
	 */
	protected void printLog() {
		if(logger.isInfoEnabled()) {
			// local.server.port holds the port actually bound, so with a random port the real
			// number is logged. A property that is not set prints as null.
			logger.info("Application {} started on port {}, active profiles {}."
					, env.getProperty("spring.application.name")
					, env.getProperty("local.server.port")
					, Arrays.toString(env.getActiveProfiles()));
		}
	}

	/**
	 * 初始化 web server。
	 */
	protected abstract void initWebServer();

	/**
	 * 扩展操作。
	 */
	protected abstract void ext();
}
