/*
 * Base class for warming up web-server threads. It reads three settings and finds the running web
 * server through the application context. When enabled, it schedules one delayed background run of
 * the subclass's warmup step and logs before and after that run. Subclasses supply the
 * server-specific printWebServerInfo and initFullOfWebThreadPoolInter.
 */
package com.lc.ibps.cloud.bootstrap.pool;

import com.lc.ibps.base.core.util.EnvUtil;
import com.lc.ibps.base.core.util.ScheduledUtil;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.boot.web.server.WebServer;
import org.springframework.context.ApplicationContext;

/**
 * 初始化 web 线程池线程。
 */
public abstract class AbsWebThreadPoolRunner implements IWebThreadPoolRunner{
	private static final Logger logger = LoggerFactory.getLogger(AbsWebThreadPoolRunner.class);
	@Value("${server.web-server-thread-pool-init.enabled:false}")
	protected boolean init;
	/**
	 * Defaults are warmup off, a 15-second delay, and a 30-second limit for the warmup loop in
	 * subclasses that read runSeconds.
	 */
	@Value("${server.web-server-thread-pool-init.delay-seconds:15}")
	protected long delaySeconds;
	@Value("${server.web-server-thread-pool-init.run-seconds:30}")
	protected double runSeconds;
	
	@Override
	public WebServer getWebServer() {
		ApplicationContext applicationContext = EnvUtil.getApplicaitonContext();
		// Throws ClassCastException if the context is not a web server application context.
		return ((WebServerApplicationContext)applicationContext).getWebServer();
	}

	@Override
	public void initFullOfWebThreadPool() {
		// When disabled, nothing is scheduled and the subclass warmup never runs.
		if(!init) return;
		//线程
		ScheduledUtil.createAndRunningOnceThreadPoolExecutor(1, "web.server.initializable.execute", delaySeconds, TimeUnit.SECONDS, new Function<Void, Void>() {
			@Override
			public Void apply(Void t) {
				if(logger.isInfoEnabled()) {
					logger.info("<<<<<<<<<<<<<<<<<<<<<< Starting to create worker threads.");
				}
				initFullOfWebThreadPoolInter();
				if(logger.isInfoEnabled()) {
					logger.info(">>>>>>>>>>>>>>>>>>>>>> Finished of create worker threads.");
				}
				return null;
			}
		});
	}
	
	/**
	 * 实际执行初始化 web server 中线程池的操作。
	 */
	protected abstract void initFullOfWebThreadPoolInter();
}
