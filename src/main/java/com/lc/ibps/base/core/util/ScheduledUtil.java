/*
 * Builds a throwaway scheduled executor that runs a single delayed task and then lets its threads
 * end.
 */
package com.lc.ibps.base.core.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * 定时任务工具类。
 */
public class ScheduledUtil {

	/**
	 * 创建线程池，延迟 delay 后执行一次 function，执行后线程池关闭。
	 */
	public static ScheduledExecutorService createAndRunningOnceThreadPoolExecutor(int corePoolSize, String name
			, long delay, TimeUnit unit, Function<Void, Void> function) {
		// Threads are named name-0, name-1 and so on. They are daemon threads, so a pending task
		// does not keep the JVM alive.
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(corePoolSize
				, new ThreadFactoryBuilder().setNameFormat(name + "-%d").setDaemon(true).build());
		// The function receives null as its Void argument, and its return value is discarded.
		executor.schedule(() -> function.apply(null), delay, unit);
		// 已提交的延迟任务在关闭后仍会执行。
		executor.shutdown();
		// The returned executor is already shut down, so it rejects any further submissions.
		return executor;
	}
}
