/*
 * Stand-in for the OpenAPI gateway, which cannot be had here: on localhost at the port of openApi.uri,
 * it refuses a request without an open_api_token (401) and answers with JSON of what it received.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Properties;

public class OpenApiGateway {

	public static void main(String[] args) throws Exception {
		Properties properties = new Properties();
		properties.load(new FileReader("src/main/resources/openApi.properties"));
		int port = URI.create(properties.getProperty("openApi.uri")).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String token = exchange.getRequestHeaders().getFirst("open_api_token");
			if (token == null || token.isEmpty()) {
				exchange.sendResponseHeaders(401, -1);
			} else {
				byte[] answer = ("{\"path\":\"" + exchange.getRequestURI().getPath() + "\",\"token\":\"" + token
						+ "\",\"received\":" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + "}").getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
			}
			exchange.close();
		});
		server.start();
	}
}
