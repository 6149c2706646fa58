/*
 * Sends a JSON POST to a remote open API and wraps the outcome in an ApiResponse. doPostMethod
 * first runs validateBeforeRequest, and a non-null message stops it with status 999. Otherwise it
 * packs service id, body and params into a map, adds the token header, and posts to API_URI plus
 * the caller's path through one shared RestTemplate. Any exception gives status 500; a completed
 * call gives 200 with the body.
 */
package org.midarex.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Source;

import org.midarex.constants.ResponseStatus;
import org.midarex.entity.OpenApiRequestParamVo;
import org.midarex.response.ApiResponse;
import org.midarex.utils.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.converter.xml.SourceHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class OpenApiService {
	
	Logger logger = LoggerFactory.getLogger(OpenApiService.class);
	
	/**
	 * 接口id的key值
	 */
	private static final String SERVICE_ID = "serviceId";
	
	/**
	 * json格式请求消息体key值
	 */
	private static final String REQUEST_BODY = "requestBody";
	
	/**
	 * 针对REST风格的路径中的参数
	 */
	private static final String REQUEST_PARAMS = "requestParams";
	
	/**
	 * openApi提供的token
	 */
	private static final String TOKEN = "open_api_token";
	
	/**
	 * 分配给调用者的apiuri
	 */
	private static String API_URI = null;
	/**
	 * rest请求客户端
	 */
	private static final RestTemplate restTemplate;
	
	static {
        // Timeouts are in seconds and multiplied by unit, so both become 20 × 1000 = 20000 ms.
        int readTimeout = 20;
        int connectTimeout = 20;
        int unit = 1000;
        SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
        factory.setReadTimeout(readTimeout * unit);
        factory.setConnectTimeout(connectTimeout * unit);
        restTemplate = new RestTemplate(factory);
        // Setting this list replaces the defaults, so only Source, form and JSON converters read
        // or write bodies.
        List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
        messageConverters.add(new SourceHttpMessageConverter<Source>());
        messageConverters.add(new FormHttpMessageConverter());
        messageConverters.add(new MappingJackson2HttpMessageConverter());
        restTemplate.setMessageConverters(messageConverters );
    }
	
	 static{
		 // Runs after the block above, in text order, and reads the base URI once at class load.
		 API_URI =  PropertiesUtil.getApiUri();
	}
	 
	 
	/**
	 * T is picked by the caller and never checked; the body is whatever Jackson decodes into
	 * Object, such as a Map or List.
	 */
	public <T> ApiResponse<T> doPostMethod(OpenApiRequestParamVo paramVo){
		ResponseEntity<Object> resultEntity = null;
		ApiResponse<T> response = new ApiResponse<T>();
		try {
			String errorMessage = validateBeforeRequest(paramVo);
			if(errorMessage!=null){
				response.setMessage(errorMessage);
				response.setStatus(ResponseStatus.VALIDATE_ERROR);
				return response;
			}
			//下面是发送调用openapi的post请求
			Map<String,Object> requestBody = new HashMap<String,Object>();
			requestBody.put(SERVICE_ID, paramVo.getServiceId());
			requestBody.put(REQUEST_BODY, paramVo.getRequestBody());
			requestBody.put(REQUEST_PARAMS, paramVo.getRequestParam());
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_JSON);
			// The token is sent as a header named open_api_token, not inside the JSON body.
			headers.set(TOKEN, paramVo.getToken());
			HttpEntity<Object> httpEntity = new HttpEntity<Object>(requestBody, headers);
			// Plain concatenation: a base "/base" and path "/x" give "/base/x"; the empty map
			// supplies no URI template variables.
			resultEntity = restTemplate.exchange(API_URI+paramVo.getApiUrl(), HttpMethod.POST, httpEntity, Object.class, new HashMap<String,Object>());
			response.setStatus(ResponseStatus.SUCCESS);
			response.setResult((T) resultEntity.getBody());
		} catch (Exception e) {
			// Reached on timeouts, connection failures, error HTTP statuses thrown by
			// RestTemplate, or a null paramVo.
			logger.error("调用openApi接口出错!",e);
			response.setMessage("调用openApi接口出错!"+e.getMessage());
			response.setStatus(ResponseStatus.ERROR);
		}
		return response;
	 } 
	
	
	/**
	 * 对接数据基础校验
	 * @param paramVo
	 * @return
	 */
	private String validateBeforeRequest(OpenApiRequestParamVo paramVo){
		// Both checks always run and the later overwrites the earlier, so when both fields are
		// blank the apiUrl message is returned.
		String errorMessage = null;
		String serviceId = paramVo.getServiceId();
		// Whitespace-only counts as empty: "  " trims to "" and fails.
		if(serviceId==null || "".equals(serviceId.trim())){
			errorMessage = "接口id不能为空！";
		}
		String apiUrl = paramVo.getApiUrl();
		if(apiUrl==null || "".equals(apiUrl.trim())){
			errorMessage = "api服务路径不能为空！";
		}
		return errorMessage;
	}
}
