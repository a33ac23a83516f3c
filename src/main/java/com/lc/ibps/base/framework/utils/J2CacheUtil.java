package com.lc.ibps.base.framework.utils;

import net.oschina.j2cache.J2Cache;

/**
 * J2Cache 工具类。
 */
public class J2CacheUtil {

	/**
	 * 关闭 J2Cache。J2Cache.close() 在通道未创建时会抛出空指针，故关闭 getChannel() 得到的通道。
	 */
	public static void close() {
		// After this call the channel rejects later use, as ShutdownHookTests checks.
		J2Cache.getChannel().close();
	}
}
