/*
 * Handles a request to create a tenant's schema space from a map of tenant details sent as the
 * required request body, and returns an APIResult whose payload is a map.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.cloud.entity.APIResult;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * 租户空间操作提供者。
 * 
 */
public class TenantSchemaOperatorBaseProvider extends GenericProvider implements TenantSchemaOperatorGenericProvider {

	@Override
	@ApiOperation(value = "空间创建", notes = "根据租户信息创建空间")
	public APIResult<Map<String, Object>> create(
			@ApiParam(name = "tenantMap", value = "租户信息", required = true)
			@RequestBody(required = true) Map<String, Object> tenantMap) {
		APIResult<Map<String, Object>> result = new APIResult<Map<String, Object>>();
		try {
			// The call is logged and the result's data is left as built; an exception here is
			// turned into the ERROR_TENANT code and text.
			logger.info("com.lc.ibps.cloud.provider.TenantSchemaOperatorBaseProvider.create(Map<String, Object>)");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_TENANT.getCode(), StateEnum.ERROR_TENANT.getText(), e);
		}
		return result;
	}
	
	
}
