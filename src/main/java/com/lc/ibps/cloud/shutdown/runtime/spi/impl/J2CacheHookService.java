/*
 * Shutdown hook that closes J2Cache and is identified by the type string "j2cache". Its execute
 * method does not use the application config or mail properties it is given.
 */
package com.lc.ibps.cloud.shutdown.runtime.spi.impl;

import com.lc.ibps.base.core.config.BaseMailProperties;
import com.lc.ibps.base.core.util.LogUtil;
import com.lc.ibps.base.framework.utils.J2CacheUtil;
import com.lc.ibps.cloud.config.ApplicationConfig;
import com.lc.ibps.cloud.shutdown.runtime.spi.HookService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 关闭J2Cache钩子服务。
 *
 */
public class J2CacheHookService implements HookService{

	private static final Logger logger = LoggerFactory.getLogger(J2CacheHookService.class);
	
	private static final String TYPE = "j2cache";
	
	@Override
	public String type() {
		return TYPE;
	}

	@Override
	public void execute(ApplicationConfig appConfig, BaseMailProperties mailProperties) {
		LogUtil.debug(logger, "Closing j2cache...");
		// The debug line before this marks the start of closing the cache through J2CacheUtil.
		J2CacheUtil.close();
  	}

}
