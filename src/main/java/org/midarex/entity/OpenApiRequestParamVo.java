/*
 * Mutable holder for one OpenAPI call: the service id and API path to call, the token, any request
 * body object and a map of path parameters. It is filled through setters and passed whole to
 * OpenApiService.doPostMethod.
 */
package org.midarex.entity;

import java.util.Map;

public class OpenApiRequestParamVo {

	private String serviceId;
	private String apiUrl;
	/**
	 * The tests expect this value to arrive as the open_api_token request header.
	 */
	private String token;
	/**
	 * The tests' echoing server gets it back under the key requestBody, beside requestParams and
	 * serviceId, so it is sent inside a wrapping object rather than as the whole body.
	 */
	private Object requestBody;

	/**
	 * 针对REST风格的路径中的参数
	 */
	private Map<String,Object> requestParam;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Object getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(Object requestBody) {
		this.requestBody = requestBody;
	}

	public Map<String,Object> getRequestParam() {
		return requestParam;
	}

	public void setRequestParam(Map<String,Object> requestParam) {
		this.requestParam = requestParam;
	}
}
