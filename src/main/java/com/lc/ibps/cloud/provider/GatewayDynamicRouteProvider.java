/*
 * Exposes a GET endpoint at /gateway/dynamic/route that returns this application's route prefix,
 * wrapped in an APIResult, as gateway routing information.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.cloud.entity.APIResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "网关动态路由", value = "网关动态路由")
@RestController
@RequestMapping("/gateway")
public class GatewayDynamicRouteProvider extends GenericProvider {

	/**
	 * Read from app.route.prefix; when the property is absent, the value defaults to "/".
	 */
	@Value("${app.route.prefix:/}")
	private String appRoutePrefix;
	
	@ApiOperation(value = "网关路由信息", notes = "网关路由信息")
	@RequestMapping(value = "/dynamic/route", method = RequestMethod.GET)
	public APIResult<String> dynamicRoute() {
		APIResult<String> result = new APIResult<String>();
		try {
			result.setData(appRoutePrefix);
		} catch (Exception e) {
			// Failures are reported with the ERROR_ROUTE state code and text instead of the
			// prefix.
			setExceptionResult(result, StateEnum.ERROR_ROUTE.getCode(), StateEnum.ERROR_ROUTE.getText(), e);
		}
		return result;
	}

}
