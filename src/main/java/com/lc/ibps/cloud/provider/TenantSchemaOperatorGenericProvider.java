package com.lc.ibps.cloud.provider;

import com.lc.ibps.cloud.entity.APIResult;

import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 租户空间操作接口。
 */
@RequestMapping("/tenant/schema")
@ResponseBody
public interface TenantSchemaOperatorGenericProvider {

	/**
	 * 根据租户信息创建空间。
	 */
	@RequestMapping(value = "/create", method = RequestMethod.POST)
	APIResult<Map<String, Object>> create(Map<String, Object> tenantMap);
}
