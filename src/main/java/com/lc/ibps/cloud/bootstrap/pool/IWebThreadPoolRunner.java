package com.lc.ibps.cloud.bootstrap.pool;

import org.springframework.boot.web.server.WebServer;

/**
 *  启动。
 */
public interface IWebThreadPoolRunner {
	
	/**
	 * 打印 web server 基本信息
	 */
	void printWebServerInfo();
	
	/**
	 * 根据应用程序类型获得相应的 web server 实例。
	 */
	WebServer getWebServer();
	
	/** 初始化 web server 中的线程池里的工作线程(线程池大小)。 */
	void initFullOfWebThreadPool();

}
