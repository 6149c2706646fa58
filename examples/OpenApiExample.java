/*
 * Builds one request for "userService" with a token, a body map and a path-parameter map, posts it
 * with OpenApiService.doPostMethod, and prints the response's status, message and result separated
 * by spaces.
 */
import java.util.Collections;

import org.midarex.entity.OpenApiRequestParamVo;
import org.midarex.response.ApiResponse;
import org.midarex.service.OpenApiService;

public class OpenApiExample {

	public static void main(String[] args) {
		OpenApiRequestParamVo paramVo = new OpenApiRequestParamVo();
		paramVo.setServiceId("userService");
		paramVo.setApiUrl("/openApi/service");
		paramVo.setToken("my-token");
		paramVo.setRequestBody(Collections.singletonMap("name", "midarex"));
		paramVo.setRequestParam(Collections.singletonMap("id", 1));
		ApiResponse<Object> response = new OpenApiService().doPostMethod(paramVo);
		System.out.println(response.getStatus() + " " + response.getMessage() + " " + response.getResult());
	}
}
