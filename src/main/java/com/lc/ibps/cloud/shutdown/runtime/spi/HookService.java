package com.lc.ibps.cloud.shutdown.runtime.spi;

import com.lc.ibps.base.core.config.BaseMailProperties;
import com.lc.ibps.cloud.config.ApplicationConfig;

/**
 * 关闭钩子服务，通过 java.util.ServiceLoader 加载。
 */
public interface HookService {

	/**
	 * 钩子类型。
	 */
	String type();

	/**
	 * 应用关闭时执行。
	 */
	void execute(ApplicationConfig appConfig, BaseMailProperties mailProperties);
}
