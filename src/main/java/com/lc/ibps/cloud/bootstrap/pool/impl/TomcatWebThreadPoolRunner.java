/*
 * Tomcat version, created only when server.tomcat.enabled is "true". It logs the connection and
 * thread settings. As its warmup step, it fills the connector's executor up to the configured
 * maximum thread count. It submits tasks that block on a shared latch, so running threads stay
 * busy and the executor must start new ones.
 */
package com.lc.ibps.cloud.bootstrap.pool.impl;

import com.lc.ibps.base.framework.id.SystemClock;
import com.lc.ibps.cloud.bootstrap.pool.AbsWebThreadPoolRunner;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.catalina.startup.Tomcat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.boot.web.embedded.tomcat.TomcatWebServer;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(prefix = "server.tomcat", name = "enabled", havingValue = "true", matchIfMissing = false)
public class TomcatWebThreadPoolRunner extends AbsWebThreadPoolRunner {
	private static final Logger logger = LoggerFactory.getLogger(TomcatWebThreadPoolRunner.class);
	@Autowired
	private ServerProperties serverProperties;

	@Override
	public void printWebServerInfo() {
		if (logger.isInfoEnabled()) {
			logger.info("Tomcat ==> MaxConnections:{}, AcceptCount:{}, MaxThreads:{}, MinSpareThread:{}."
					, serverProperties.getTomcat().getMaxConnections()
					, serverProperties.getTomcat().getAcceptCount()
					, serverProperties.getTomcat().getThreads().getMax()
					, serverProperties.getTomcat().getThreads().getMinSpare());
		}
	}

	@Override
	public void initFullOfWebThreadPoolInter() {
		// tomcat 初始化线程池。
		synchronized (AbsWebThreadPoolRunner.class) {
			Tomcat tomcat = ((TomcatWebServer) getWebServer()).getTomcat();
			if (Objects.nonNull(tomcat)) {
				int poolSize = 0;
				int worker = serverProperties.getTomcat().getThreads().getMax();
				long start = SystemClock.now();// 开始时间
				// The latch starts at worker and drops by one on each loop pass, so blocked tasks
				// are released only after worker passes; with worker 200, that takes 200
				// submissions.
				CountDownLatch countDownLatch = new CountDownLatch(worker);
				double times = 0;//执行任务耗时时间
				// Stops as soon as the pool reports worker threads or the elapsed time exceeds
				// runSeconds, whichever comes first.
				while (poolSize < worker
						&& times <= runSeconds) {
					tomcat.getConnector().getProtocolHandler().getExecutor().execute(new Runnable() {
						@Override
						public void run() {
							try {
								countDownLatch.await();
							} catch (InterruptedException ignored) {
							}
						}
					});
					long end = SystemClock.now();// 执行任务结束时间
					times = SystemClock.absDiffSeconds(start, end);
					countDownLatch.countDown();
					poolSize = getPoolSize(tomcat);
				}
				if (logger.isInfoEnabled()) {
					logger.info(">>>>>>>>>>>>>>>>>>>>>> Tomcat ==> Worker threads:{}/{}.", poolSize, worker);
				}
			}
		}
	}

	private int getPoolSize(Tomcat tomcat) {
		// Assumes the connector's executor is a ThreadPoolExecutor; the cast throws otherwise.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) tomcat.getConnector().getProtocolHandler().getExecutor();
		return pool.getPoolSize();
	}
}
