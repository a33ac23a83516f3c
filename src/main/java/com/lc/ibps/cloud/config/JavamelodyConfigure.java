/*
 * Turns on JavaMelody monitoring only when com.lc.javamelody.enabled is set to "true"; if the
 * property is missing, this class and both of its beans are skipped. One bean puts the monitoring
 * filter in front of every URL. It serves its reports under /javamelody and stores data in a
 * directory named after spring.application.name. The other bean registers the session listener so
 * that session data is collected too.
 */
package com.lc.ibps.cloud.config;

import com.lc.ibps.base.core.util.string.StringUtil;

import java.util.EventListener;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;

import net.bull.javamelody.MonitoringFilter;
import net.bull.javamelody.SessionListener;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * Javamelody 启用配置类。
 * 
 */
@Configuration
@ConditionalOnProperty(prefix = "com.lc.javamelody", name = "enabled", havingValue = "true", matchIfMissing = false)
public class JavamelodyConfigure {

	/**
	 * Spring环境。
	 */
	@Autowired
	private Environment env;

	/**
	 * Logs at debug level, so it shows only when the condition above has matched and Spring has
	 * built this class.
	 */
	public JavamelodyConfigure() {
		LoggerFactory.getLogger(JavamelodyConfigure.class).debug("{} initial.", this.getClass().getName());
	}
	
	/**
	 * 监控请求过滤器。
	 */
	@Bean
	public FilterRegistrationBean<Filter> monitoringFilterRegistrationBean() {
		FilterRegistrationBean<Filter> filterRegistrationBean = new FilterRegistrationBean<Filter>();
		filterRegistrationBean.setFilter(new MonitoringFilter());
		filterRegistrationBean.addUrlPatterns("/*");
		// Async support and the ASYNC dispatcher type let requests that resume on another thread
		// pass through the filter as well; forward, include and error dispatches are not filtered.
		filterRegistrationBean.setAsyncSupported(true);
		filterRegistrationBean.setDispatcherTypes(DispatcherType.REQUEST, DispatcherType.ASYNC);
		// 设置 javamelody监控 URL...
		filterRegistrationBean.addInitParameter("monitoring-path", "/javamelody");
		// 设置 javamelody监控数据的存储目录...
		filterRegistrationBean.addInitParameter("storage-directory", StringUtil.build("/javamelody/", env.getProperty("spring.application.name")));
		return filterRegistrationBean;
	}
	
	/**
	 * 会话监听器，用于监控会话。
	 */
	@Bean
	public ServletListenerRegistrationBean<EventListener> monitoringServletListenerRegistrationBean(){
        ServletListenerRegistrationBean<EventListener> listenerRegistrationBean = new ServletListenerRegistrationBean<EventListener>();
        listenerRegistrationBean.setListener(new SessionListener());
        return listenerRegistrationBean;
    }
	
}
