/*
 * Undertow version, created only when server.undertow.enabled is "true". It logs the IO thread,
 * worker thread and buffer settings. As its warmup step, it fills the XNIO worker's task pool up
 * to the worker count. It reads internal objects by reflection: the private undertow field of
 * UndertowWebServer, and the taskPool field of XnioWorker, whose getPoolSize it then invokes.
 * Tasks wait on a shared latch so threads stay occupied and the pool has to grow.
 */
package com.lc.ibps.cloud.bootstrap.pool.impl;

import com.lc.ibps.base.framework.id.SystemClock;
import com.lc.ibps.cloud.bootstrap.pool.AbsWebThreadPoolRunner;

import io.undertow.Undertow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.boot.web.embedded.undertow.UndertowWebServer;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.unit.DataSize;
import org.xnio.XnioWorker;

@Component
@ConditionalOnProperty(prefix = "server.undertow", name = "enabled", havingValue = "true", matchIfMissing = false)
public class UndertowWebThreadPoolRunner extends AbsWebThreadPoolRunner {
	private static final Logger logger = LoggerFactory.getLogger(UndertowWebThreadPoolRunner.class);
	private static final String UNDERTOW_NAME = "undertow";
	@Autowired
	private ServerProperties serverProperties;

	@Override
	public void printWebServerInfo() {
		// An unset IO count defaults to the processor count and an unset worker count to eight
		// times the IO count; 4 processors give io 4 and worker 32. An unset buffer size prints as
		// -1.
		int io = Optional.ofNullable(serverProperties.getUndertow().getThreads().getIo()).orElse(Runtime.getRuntime().availableProcessors());
		int worker = Optional.ofNullable(serverProperties.getUndertow().getThreads().getWorker()).orElse(io * 8);
		long bufferSize = Optional.ofNullable(serverProperties.getUndertow().getBufferSize()).orElse(DataSize.ofBytes(-1L)).toBytes();
		if (logger.isInfoEnabled()) {
			logger.info("Undertow ==> Io:{}, Worker:{}, BufferSize:{}B.", io, worker, bufferSize);
		}
	}

	@Override
	public void initFullOfWebThreadPoolInter() {
		// Uses the same defaults as printWebServerInfo, so the warmup target matches the logged
		// worker count.
		int io = Optional.ofNullable(serverProperties.getUndertow().getThreads().getIo()).orElse(Runtime.getRuntime().availableProcessors());
		int worker = Optional.ofNullable(serverProperties.getUndertow().getThreads().getWorker()).orElse(io * 8);
		// undertow 初始化线程池。
		synchronized (AbsWebThreadPoolRunner.class) {
			UndertowWebServer undertowWebServer = (UndertowWebServer) getWebServer();
			Field undertowField = ReflectionUtils.findField(UndertowWebServer.class, UNDERTOW_NAME);
			ReflectionUtils.makeAccessible(undertowField);
			// If the field holds null, no warmup is done and nothing is logged.
			Undertow undertow = (Undertow) ReflectionUtils.getField(undertowField, undertowWebServer);
			if(Objects.nonNull(undertow)){
				int poolSize = 0;
				long start = SystemClock.now();// 开始时间
				// As in the Tomcat version, blocked tasks are released only after worker
				// countdowns, one per loop pass.
				CountDownLatch countDownLatch = new CountDownLatch(worker);
				double times = 0; //执行任务耗时时间
				// Ends when the task pool reaches worker threads or the elapsed time passes
				// runSeconds.
				while (poolSize < worker
						&& times <= runSeconds) {
					undertow.getWorker().execute(new Runnable() {
						@Override
						public void run() {
							try {
								countDownLatch.await();
							} catch (InterruptedException ignored) {
							}
						}
					});
					long end = SystemClock.now();// 执行任务结束时间
					times = SystemClock.absDiffSeconds(start, end);
					countDownLatch.countDown();
					poolSize = getPoolSize(undertow);
				}
				if (logger.isInfoEnabled()) {
					logger.info(">>>>>>>>>>>>>>>>>>>>>> Undertow ==> Worker threads:{}/{}.", poolSize, worker);
				}
			}
		}
	}

	private int getPoolSize(Undertow undertow) {
		XnioWorker xnioWorker = undertow.getWorker();
		Field field = ReflectionUtils.findField(XnioWorker.class, "taskPool");
		ReflectionUtils.makeAccessible(field);
		Object fieldObject = ReflectionUtils.getField(field, xnioWorker);
		// The method is looked up on the runtime class of the taskPool object, and its result is
		// unboxed to int.
		Method getPoolSize = ReflectionUtils.findMethod(fieldObject.getClass(), "getPoolSize");
		ReflectionUtils.makeAccessible(getPoolSize);
		return (int) ReflectionUtils.invokeMethod(getPoolSize, fieldObject);
	}
}
