/*
 * Answers a business sync request for a tenant ID by logging the call and reporting success in an
 * APIResult. Failures are mapped to the tenant error state.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.cloud.entity.APIResult;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.RequestParam;

/**
 * 业务同步数据提供者。
 * 
 */
public class BusinessSyncProvider extends GenericProvider implements BusinessSyncGenericProvider {
	
	@Override
	@ApiOperation(value = "业务同步", notes = "根据租户ID进行业务同步")
	public APIResult<Boolean> sync(
			@ApiParam(name = "tenantId", value = "租户ID", required = true)
			@RequestParam(name = "tenantId", required = true) String tenantId) {
		APIResult<Boolean> result = new APIResult<Boolean>();
		try {
			logger.info("com.lc.ibps.cloud.provider.BusinessSyncProvider.sync(String)");
			// Data becomes TRUE once the log line is written; an exception instead fills the
			// result with the ERROR_TENANT code and text through setExceptionResult.
			result.setData(Boolean.TRUE);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_TENANT.getCode(), StateEnum.ERROR_TENANT.getText(), e);
		}
		return result;
	}
}
