/*
 * Starts the application with Jetty switched on and Tomcat switched off. It checks that both the
 * embedded server and the web thread-pool runner bean are Jetty's. The test shows that the runner
 * bean chosen follows the server type.
 */
package com.lc.ibps;

import static org.assertj.core.api.Assertions.assertThat;

import com.lc.ibps.cloud.bootstrap.pool.IWebThreadPoolRunner;
import com.lc.ibps.cloud.bootstrap.pool.impl.JettyWebThreadPoolRunner;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.boot.web.embedded.jetty.JettyWebServer;

/**
 * Jetty 启动的服务测试。
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
		"server.tomcat.enabled=false", "server.jetty.enabled=true" })
class JettyApplicationTests {

	@Autowired
	private WebServerApplicationContext context;

	@Test
	void runsOnJetty() {
		// This proves the conditional Jetty factory replaced the default server.
		assertThat(context.getWebServer()).isInstanceOf(JettyWebServer.class);
		// Exactly one IWebThreadPoolRunner bean must exist for getBean by type to succeed.
		assertThat(context.getBean(IWebThreadPoolRunner.class)).isInstanceOf(JettyWebThreadPoolRunner.class);
	}
}
