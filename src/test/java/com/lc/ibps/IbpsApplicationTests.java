/*
 * Starts the full application on Tomcat at a random port and checks it over HTTP. Thread-pool
 * pre-creation is on with a one-second delay and 20 Tomcat threads. Debug logging for the
 * bootstrap package supports the startup-log assertions. Further checks cover the startup log, the
 * component-scan log file, endpoint parameter rules, health output and the JavaMelody default.
 */
package com.lc.ibps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.boot.web.embedded.tomcat.TomcatWebServer;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * 默认 Tomcat 启动的服务测试。
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
		"server.web-server-thread-pool-init.enabled=true", "server.web-server-thread-pool-init.delay-seconds=1",
		"server.tomcat.threads.max=20", "logging.level.com.lc.ibps.cloud.bootstrap=debug" })
@ExtendWith(OutputCaptureExtension.class)
class IbpsApplicationTests {

	// This file is written during startup; its contents are asserted after the context is up.
	private static final File LC_LOG = new File("logs", "component-scan-lc.log");

	@Autowired
	private TestRestTemplate rest;
	@Autowired
	private WebServerApplicationContext context;

	@BeforeAll
	static void removeOldLog() {
		// The log is deleted before the context starts, so the assertion cannot pass on output
		// left by an earlier run.
		LC_LOG.delete();
	}

	/** 有界轮询，直到条件成立。 */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Checks up to 100 times, 100 ms apart, which waits about 10 seconds at most. The final
		// assertion then fails if the condition still does not hold.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void startLogsPhasesAndWritesComponentScanLog(CapturedOutput output) throws Exception {
		// The captured console output must hold both the startup-phase line and the port line
		// printed by the command-line runner.
		assertThat(output).contains("of 启动完成", "Application ibps-cloud-base started on port");
		assertThat(new String(Files.readAllBytes(LC_LOG.toPath()), StandardCharsets.UTF_8))
				.contains("com.lc.ibps.cloud.provider created beans of ");
	}

	@Test
	void tomcatWorkerThreadsArePreCreated() throws Exception {
		// Reaches Tomcat's connector executor through the embedded server.
		ThreadPoolExecutor executor = (ThreadPoolExecutor) ((TomcatWebServer) context.getWebServer()).getTomcat()
				.getConnector().getProtocolHandler().getExecutor();
		// With server.tomcat.threads.max=20, pre-creation should bring the pool to 20 live
		// threads. This happens after the one-second delay, which is why the test polls.
		await(() -> executor.getPoolSize() == 20);
	}

	@Test
	void gatewayRouteDefaultsToSlash() {
		// With no route prefix configured, the route endpoint returns "/".
		assertThat(rest.getForObject("/gateway/dynamic/route", Map.class).get("data")).isEqualTo("/");
	}

	@Test
	void businessSyncNeedsTenantId() {
		assertThat(rest.postForObject("/business/sync?tenantId=t1", null, Map.class).get("data")).isEqualTo(true);
		// Without the tenantId query parameter the request is rejected with 400 rather than
		// reaching the provider.
		assertThat(rest.postForEntity("/business/sync", null, String.class).getStatusCodeValue()).isEqualTo(400);
	}

	@Test
	void tenantSchemaCreateNeedsBody() {
		// A map sent as the body is serialised as JSON, and the result's state should stay at the
		// success code 200.
		Map<?, ?> result = rest.postForObject("/tenant/schema/create", Collections.singletonMap("id", "t1"), Map.class);
		assertThat(result.get("state")).isEqualTo(200);
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// The same endpoint called with a JSON content type but no body is rejected with 400.
		assertThat(rest.postForEntity("/tenant/schema/create", new HttpEntity<>(headers), String.class)
				.getStatusCodeValue()).isEqualTo(400);
	}

	@Test
	void healthListsRequests() {
		// The health output must contain a "requests" component reporting UP.
		assertThat(rest.getForObject("/actuator/health", String.class)).contains("\"requests\":{\"status\":\"UP\"}");
	}

	@Test
	void javamelodyIsOffByDefault() {
		// With no JavaMelody property set, the report path returns 404.
		assertThat(rest.getForEntity("/javamelody", String.class).getStatusCodeValue()).isEqualTo(404);
	}
}
