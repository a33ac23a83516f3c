package com.lc.ibps.cloud.provider;

import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 业务同步接口。
 */
@RequestMapping("/business")
@ResponseBody
public interface BusinessSyncGenericProvider {

	/**
	 * 根据租户ID进行业务同步。
	 */
	@RequestMapping(value = "/sync", method = RequestMethod.POST)
	APIResult<Boolean> sync(String tenantId);
}
