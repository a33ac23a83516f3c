/*
 * Wraps the system millisecond clock and converts elapsed milliseconds to seconds.
 */
package com.lc.ibps.base.framework.id;

/**
 * 系统时钟。
 */
public class SystemClock {

	/**
	 * 当前时间（毫秒）。
	 */
	public static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * 两个毫秒时间相差的秒数（绝对值）。
	 */
	public static double absDiffSeconds(long start, long end) {
		// Argument order does not matter: start 3000 and end 1500 give 1.5.
		return Math.abs(end - start) / 1000D;
	}
}
