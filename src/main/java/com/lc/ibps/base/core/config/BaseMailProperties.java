package com.lc.ibps.base.core.config;

import org.springframework.stereotype.Component;

/**
 * 邮件配置，交给关闭钩子服务。
 */
@Component
public class BaseMailProperties {
}
