/*
 * Stand-in for the REST API under test, which is not part of this project. It answers every method
 * and path with a JSON object computed from the request, and a "Method" header that repeats the
 * request method. Start it with: java stubs/EchoApi.java 8080
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class EchoApi {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", EchoApi::echo);
        server.start();
        System.out.println("EchoApi listening on 127.0.0.1:" + port);
    }

    private static void echo(HttpExchange exchange) throws IOException {
        String json = "{\"method\":" + quote(exchange.getRequestMethod()) +
                ",\"path\":" + quote(exchange.getRequestURI().getPath()) +
                ",\"query\":" + quote(exchange.getRequestURI().getRawQuery()) +
                ",\"body\":" + quote(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) +
                ",\"token\":" + quote(exchange.getRequestHeaders().getFirst("X-Token")) + "}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Method", exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * A JSON string; null gives "".
     */
    private static String quote(String text) {
        if (text == null)
            return "\"\"";
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
