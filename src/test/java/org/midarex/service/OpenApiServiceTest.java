/*
 * Tests OpenApiService.doPostMethod against a local HTTP server on localhost:18090, started once
 * per class, at the address openApi.uri must give. The server stores each request's path and
 * open_api_token header in a static field and echoes the body back as JSON, with status 500 for
 * paths starting with /fail.
 */
package org.midarex.service;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.midarex.constants.ResponseStatus;
import org.midarex.entity.OpenApiRequestParamVo;
import org.midarex.response.ApiResponse;

import com.sun.net.httpserver.HttpServer;

public class OpenApiServiceTest {

	/**
	 * Written on the server's thread and read by the tests; it stays null while no request has
	 * reached the server.
	 */
	private static String received;

	@BeforeClass
	public static void startGateway() throws Exception {
		// at openApi.uri of the test settings; answers with the body it received
		HttpServer gateway = HttpServer.create(new InetSocketAddress("localhost", 18090), 0);
		gateway.createContext("/", exchange -> {
			received = exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("open_api_token");
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			// The 500 drives the error case, while the echoed body is still sent.
			exchange.sendResponseHeaders(received.startsWith("/fail") ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		gateway.start();
	}

	private static ApiResponse<Map<String,Object>> post(String serviceId, String apiUrl) {
		// Cleared so a test can tell whether this call reached the server.
		received = null;
		OpenApiRequestParamVo paramVo = new OpenApiRequestParamVo();
		paramVo.setServiceId(serviceId);
		paramVo.setApiUrl(apiUrl);
		paramVo.setToken("token-1");
		paramVo.setRequestBody(Collections.singletonMap("name", "midarex"));
		paramVo.setRequestParam(Collections.singletonMap("id", 7));
		return new OpenApiService().doPostMethod(paramVo);
	}

	@Test
	public void postsRequestToGatewayAndReturnsAnswer() {
		ApiResponse<Map<String,Object>> response = post("userService", "/openApi/service");
		assertEquals(ResponseStatus.SUCCESS, response.getStatus());
		assertEquals("/openApi/service token-1", received);
		// TreeMap sorts the keys so the comparison does not depend on the result map's order; the
		// echoed keys show body, path parameters and serviceId wrapped in one JSON object.
		assertEquals("{requestBody={name=midarex}, requestParams={id=7}, serviceId=userService}",
				new TreeMap<>(response.getResult()).toString());
	}

	@Test
	public void emptyServiceIdOrApiUrlIsRefusedBeforeSending() {
		// A single space is refused too, so whitespace-only ids count as empty.
		ApiResponse<?> response = post(" ", "/openApi/service");
		assertEquals(ResponseStatus.VALIDATE_ERROR, response.getStatus());
		assertEquals("接口id不能为空！", response.getMessage());
		response = post("userService", "");
		assertEquals(ResponseStatus.VALIDATE_ERROR, response.getStatus());
		assertEquals("api服务路径不能为空！", response.getMessage());
		// Still null, so neither refused call was sent.
		assertNull(received);
	}

	@Test
	public void gatewayErrorGivesStatus500() {
		ApiResponse<?> response = post("userService", "/fail");
		assertEquals(ResponseStatus.ERROR, response.getStatus());
		assertTrue(response.getMessage().startsWith("调用openApi接口出错!"));
	}
}
