package com.lc.ibps.cloud.health;

import org.springframework.boot.actuate.health.AbstractHealthIndicator;
import org.springframework.boot.actuate.health.Health;
import org.springframework.stereotype.Component;

/**
 * 请求健康检查。
 */
@Component
public class RequestsHealthIndicator extends AbstractHealthIndicator {

	/**
	 * 执行健康检查。
	 */
	@Override
	protected void doHealthCheck(Health.Builder builder) throws Exception {
		// 设置健康检查状态为启用。
		builder.up();
	}
}
