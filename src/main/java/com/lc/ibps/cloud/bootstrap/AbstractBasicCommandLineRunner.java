/*
 * Extends the base command-line runner so its log step also writes per-package bean counts. It
 * also adds a web-server step that logs the pool settings and then starts the thread warmup.
 */
package com.lc.ibps.cloud.bootstrap;

import com.lc.ibps.cloud.bootstrap.pool.IWebThreadPoolRunner;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 打印启动信息的
 */
public abstract class AbstractBasicCommandLineRunner extends AbstractCommandLineRunner {
	@Autowired
	private IWebThreadPoolRunner webThreadPoolRunner;
	@Autowired
	private IbpsBeanPostProcessor ibpsBeanPostProcessor;

	@Override
	protected void printLog() {
		super.printLog();
		ibpsBeanPostProcessor.printBeanInfo();
	}

	protected void initWebServer() {
		webThreadPoolRunner.printWebServerInfo();
		webThreadPoolRunner.initFullOfWebThreadPool();
	}

	protected void ext(){}
}
