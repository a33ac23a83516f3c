/*
 * Listens for Spring's context-closed event and runs every HookService implementation found
 * through ServiceLoader. Each hook gets the same two injected beans, so a hook needs no Spring
 * lookup of its own.
 */
package com.lc.ibps.cloud.shutdown.runtime;

import com.lc.ibps.base.core.config.BaseMailProperties;
import com.lc.ibps.cloud.config.ApplicationConfig;
import com.lc.ibps.cloud.shutdown.runtime.spi.HookService;

import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.stereotype.Component;

/**
 * 应用上下文关闭时，执行通过 ServiceLoader 加载的所有关闭钩子服务。
 */
@Component
public class ShutdownHookRuntime implements ApplicationListener<ContextClosedEvent> {
	private static final Logger logger = LoggerFactory.getLogger(ShutdownHookRuntime.class);
	@Autowired
	private ApplicationConfig appConfig;
	@Autowired
	private BaseMailProperties mailProperties;

	@Override
	public void onApplicationEvent(ContextClosedEvent event) {
		// The service lookup runs again on every close event. It finds implementations listed
		// under META-INF/services for HookService.
		for (HookService hookService : ServiceLoader.load(HookService.class)) {
			if(logger.isInfoEnabled()) {
				logger.info("Executing shutdown hook of {}.", hookService.type());
			}
			// Hooks run one after another in the loader's order. An exception from one leaves the
			// loop, so later hooks do not run.
			hookService.execute(appConfig, mailProperties);
		}
	}
}
