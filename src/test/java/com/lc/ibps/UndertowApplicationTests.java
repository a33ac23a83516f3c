/*
 * Starts the application on Undertow with Tomcat off. It sets 4 worker threads, turns on
 * thread-pool pre-creation with a one-second delay, sets the route prefix /ibps and enables
 * JavaMelody. It checks that the worker pool is filled, the route endpoint reflects the prefix and
 * the JavaMelody report is served.
 */
package com.lc.ibps;

import static org.assertj.core.api.Assertions.assertThat;

import io.undertow.Undertow;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Undertow 启动的服务测试，同时设置路由前缀并启用 JavaMelody。
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
		"server.tomcat.enabled=false", "server.undertow.enabled=true", "server.undertow.threads.worker=4",
		"server.web-server-thread-pool-init.enabled=true", "server.web-server-thread-pool-init.delay-seconds=1",
		"app.route.prefix=/ibps", "com.lc.javamelody.enabled=true" })
class UndertowApplicationTests {

	@Autowired
	private TestRestTemplate rest;
	@Autowired
	private WebServerApplicationContext context;

	@Test
	void undertowWorkerThreadsArePreCreated() throws Exception {
		// The Undertow instance is held in a private field named "undertow" on the server wrapper,
		// so reflection is needed to reach it.
		Undertow undertow = (Undertow) ReflectionTestUtils.getField(context.getWebServer(), "undertow");
		// Reuses the Tomcat test's bounded polling. It waits for the worker pool to reach the 4
		// threads set by server.undertow.threads.worker.
		IbpsApplicationTests.await(() -> undertow.getWorker().getMXBean().getWorkerPoolSize() == 4);
	}

	@Test
	void gatewayRouteUsesPrefix() {
		// With app.route.prefix=/ibps, the route endpoint returns the prefix instead of "/".
		assertThat(rest.getForObject("/gateway/dynamic/route", Map.class).get("data")).isEqualTo("/ibps");
	}

	@Test
	void javamelodyServesReport() {
		// Enabling com.lc.javamelody.enabled makes the report page answer with content that names
		// JavaMelody, unlike the 404 seen in the Tomcat test.
		assertThat(rest.getForEntity("/javamelody", String.class).getBody()).contains("JavaMelody");
	}
}
