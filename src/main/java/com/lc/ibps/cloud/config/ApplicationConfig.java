package com.lc.ibps.cloud.config;

import org.springframework.stereotype.Component;

/**
 * 应用配置，交给关闭钩子服务。
 */
@Component
public class ApplicationConfig {
}
