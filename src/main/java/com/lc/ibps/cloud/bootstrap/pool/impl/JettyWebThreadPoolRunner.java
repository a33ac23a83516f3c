/*
 * Jetty version of the web thread pool runner, created only when server.jetty.enabled is "true".
 * It logs the configured maximum and minimum thread counts and the maximum queue capacity.
 */
package com.lc.ibps.cloud.bootstrap.pool.impl;

import com.lc.ibps.cloud.bootstrap.pool.AbsWebThreadPoolRunner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(prefix = "server.jetty", name = "enabled", havingValue = "true", matchIfMissing = false)
public class JettyWebThreadPoolRunner extends AbsWebThreadPoolRunner {
	private static final Logger logger = LoggerFactory.getLogger(JettyWebThreadPoolRunner.class);
	@Autowired
	private ServerProperties serverProperties;

	@Override
	public void printWebServerInfo() {
		if(logger.isInfoEnabled()) {
			logger.info("Jetty ==> MaxThreads:{}, MinThreads:{}, MaxQueueCapacity:{}.", serverProperties.getJetty().getThreads().getMax()
					, serverProperties.getJetty().getThreads().getMin()
					, serverProperties.getJetty().getThreads().getMaxQueueCapacity());
		}
	}

	/**
	 * Does nothing, so an enabled Jetty warmup only writes the base class's start and finish log
	 * lines.
	 */
	@Override
	public void initFullOfWebThreadPoolInter() {
	}

}
