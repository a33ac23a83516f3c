/*
 * Boots the Spring Boot service and imports the business-sync and tenant-schema providers. It also
 * declares optional embedded-server factory beans. Each factory bean is registered only when its
 * property is exactly "true"; a missing property counts as false. After startup, the nested runner
 * bean receives Spring's command-line callback.
 */
package com.lc.ibps;

import com.lc.ibps.cloud.bootstrap.AbstractBasicCommandLineRunner;
import com.lc.ibps.cloud.provider.BusinessSyncProvider;
import com.lc.ibps.cloud.provider.TenantSchemaOperatorBaseProvider;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.embedded.jetty.JettyServletWebServerFactory;
import org.springframework.boot.web.embedded.undertow.UndertowServletWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;

/**
 * 服务启动类。默认使用 Tomcat；server.undertow.enabled 或 server.jetty.enabled 为 true 时改用 Undertow 或 Jetty。
 */
@SpringBootApplication
@Import({BusinessSyncProvider.class, TenantSchemaOperatorBaseProvider.class})
public class IbpsApplication {

	// Passes the command-line arguments on, so values such as --server.port=0 override configured
	// properties.
	public static void main(String[] args) {
		SpringApplication.run(IbpsApplication.class, args);
	}

	// Defining this factory replaces the default servlet server factory, so only one of the two
	// enabling properties should be true. If both are true, two servlet server factories exist,
	// and Spring Boot refuses to start.
	@Bean
	@ConditionalOnProperty(prefix = "server.undertow", name = "enabled", havingValue = "true", matchIfMissing = false)
	public UndertowServletWebServerFactory undertowServletWebServerFactory() {
		return new UndertowServletWebServerFactory();
	}

	@Bean
	@ConditionalOnProperty(prefix = "server.jetty", name = "enabled", havingValue = "true", matchIfMissing = false)
	public JettyServletWebServerFactory jettyServletWebServerFactory() {
		return new JettyServletWebServerFactory();
	}

	/**
	 * 启动完成后打印启动信息并初始化 web server 线程池。
	 */
	@Component
	public static class IbpsCommandLineRunner extends AbstractBasicCommandLineRunner {
	}
}
