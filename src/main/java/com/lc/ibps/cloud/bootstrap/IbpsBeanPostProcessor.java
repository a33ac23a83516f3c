/*
 * Counts how many beans each Java package produces, recording one after each bean finishes
 * initialization, and keeps packages under "com.lc" apart from all others. On request it writes
 * both tallies to files in the logs folder under the working directory. The two counters are
 * static, so every instance shares them and they keep growing while the class is loaded.
 * printBeanInfo reports whatever has been counted up to the moment it is called.
 */
package com.lc.ibps.cloud.bootstrap;

import cn.hutool.core.io.FileUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

@Component
public class IbpsBeanPostProcessor implements BeanPostProcessor{
	private static Logger logger = LoggerFactory.getLogger(IbpsBeanPostProcessor.class);
	
	/**
	 * Sorted in reverse lexical order of package name, so "com.lc.b" is listed before "com.lc.a".
	 */
	private static final Map<String, Integer> countMap = Maps.newTreeMap(new Comparator<String>() {
		@Override
		public int compare(String obj1, String obj2) {
			return obj2.compareTo(obj1);
		}
	});
	private static final Map<String, Integer> countOtherMap = Maps.newTreeMap(new Comparator<String>() {
		@Override
		public int compare(String obj1, String obj2) {
			return obj2.compareTo(obj1);
		}
	});
	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		Class<?> cls = bean.getClass();
		Package pk = cls.getPackage();
		// Beans whose class has no Package object are not counted at all.
		if(Objects.nonNull(pk)) {
			String pkg = pk.getName();
			if(pkg.startsWith("com.lc")) {
				// Increments the per-package tally, starting from 0 the first time a package is
				// seen; a third bean from one package stores 3.
				countMap.put(pkg, countMap.getOrDefault(pkg, 0)+1);
			}else{
				countOtherMap.put(pkg, countOtherMap.getOrDefault(pkg, 0)+1);
			}
		}
		return bean;
	}
	
	public void printBeanInfo() {
		// Creates the logs folder if it is missing or is not a directory. Each map then becomes
		// one line per package, such as "com.lc.x created beans of 3", written as UTF-8.
		String logs = StringUtil.build(System.getProperty("user.dir"), File.separator, "logs");
		if(!FileUtil.exist(logs)
				|| !FileUtil.isDirectory(logs)) {
			FileUtil.mkdir(logs);
		}
		Set<Map.Entry<String, Integer>> entris = countMap.entrySet();
		List<String> lcList = Lists.newArrayList();
		for (Map.Entry<String, Integer> entry : entris) {
			lcList.add(StringUtil.build(entry.getKey(), " created beans of ", entry.getValue()));
			if(logger.isDebugEnabled()) {
				logger.debug("Created {} bean of package {}.", entry.getValue(), entry.getKey());
			}
		}
		FileUtil.writeUtf8Lines(lcList, StringUtil.build(logs, File.separator, "component-scan-lc.log"));
		entris = countOtherMap.entrySet();
		List<String> listOther = Lists.newArrayList();
		for (Map.Entry<String, Integer> entry : entris) {
			listOther.add(StringUtil.build(entry.getKey(), " created beans of ", entry.getValue()));
			if(logger.isDebugEnabled()) {
				logger.debug("Created {} bean of package {}.", entry.getValue(), entry.getKey());
			}
		}
		FileUtil.writeUtf8Lines(listOther, StringUtil.build(logs, File.separator, "component-scan-other.log"));
	}
}
