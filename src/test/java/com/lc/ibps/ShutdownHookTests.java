/*
 * Checks that closing the application context runs the shutdown hooks. The evidence is that a
 * J2Cache channel obtained while the context was open fails once it has closed.
 */
package com.lc.ibps;

import static org.junit.jupiter.api.Assertions.assertThrows;

import net.oschina.j2cache.CacheChannel;
import net.oschina.j2cache.J2Cache;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 关闭应用时执行关闭钩子服务的测试。
 */
class ShutdownHookTests {

	@Test
	void closingContextClosesJ2Cache() {
		CacheChannel channel;
		// Port 0 lets the server bind any free port. try-with-resources closes the context, which
		// publishes the close event.
		try (ConfigurableApplicationContext context = SpringApplication.run(IbpsApplication.class, "--server.port=0")) {
			channel = J2Cache.getChannel();
		}
		// The channel was captured before closing, so this call acts on a closed channel and must
		// throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> channel.get("region", "key"));
	}
}
