// A plain stand-in for the UAS authorization server: four paths on localhost, credentials in memory,
// and any well-formed client let in (no clientCredential is checked against a list).
package uas.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Function;

/**
 * Each route parses the request body into a JSONObject and passes it to one handler, and the HTTP
 * status is always 200, so the handler's outcome travels only in the JSON code, message and data.
 * obtain stores a record under a random token, keeping the request fields minus clientCredential
 * as the owner. checkout and renewal see a record only while its expireTime lies ahead. renewal
 * adds LIFETIME to the stored expiry when the clientIdentifier matches the owner's, while cancel
 * removes even an expired record.
 */
public class UASServer {
    static final long LIFETIME = 2 * 60 * 60 * 1000L;

    private final Map<String, JSONObject> credentials = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("UAS server stand-in at http://localhost:" + server.getAddress().getPort());
    }

    /** Serves on the given port of localhost (0 for a free one); the returned server tells the port. */
    public static HttpServer start(int port) throws IOException {
        UASServer uas = new UASServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        route(server, "/authorization/obtain", uas::obtain);
        route(server, "/verification/checkout", uas::checkout);
        route(server, "/authorization/renewal", uas::renewal);
        route(server, "/authorization/cancel", uas::cancel);
        server.start();
        return server;
    }

    private JSONObject obtain(JSONObject request) {
        for (String key : new String[]{"productCode", "clientName", "clientCredential", "clientIdentifier"}) {
            if (request.getString(key) == null || request.getString(key).isEmpty()) {
                return answer(400, key + " is missing", null);
            }
        }
        JSONObject credential = new JSONObject().fluentPut("credentialToken", UUID.randomUUID().toString())
                .fluentPut("expireTime", System.currentTimeMillis() + LIFETIME);
        request.remove("clientCredential");
        credentials.put(credential.getString("credentialToken"),
                new JSONObject().fluentPut("credential", credential).fluentPut("credentialOwner", request));
        return answer(200, "credential obtained", credential);
    }

    private JSONObject checkout(JSONObject request) {
        JSONObject record = live(request.getString("credentialToken"));
        JSONObject data = new JSONObject().fluentPut("valid", record != null);
        if (record != null) {
            data.putAll(record);
        }
        return answer(200, "checked", data);
    }

    private JSONObject renewal(JSONObject request) {
        JSONObject record = live(request.getString("credentialToken"));
        if (record == null) {
            return answer(404, "no such credential", null);
        }
        if (!record.getJSONObject("credentialOwner").get("clientIdentifier").equals(request.get("clientIdentifier"))) {
            return answer(403, "another client's credential", null);
        }
        JSONObject credential = record.getJSONObject("credential");
        credential.put("expireTime", credential.getLongValue("expireTime") + LIFETIME);
        return answer(200, "credential renewed", null);
    }

    private JSONObject cancel(JSONObject request) {
        if (credentials.remove(request.getString("credentialToken")) == null) {
            return answer(404, "no such credential", null);
        }
        return answer(200, "credential cancelled", null);
    }

    /** The credential's record while it is known and unexpired, else null. */
    private JSONObject live(String token) {
        JSONObject record = credentials.get(token);
        long now = System.currentTimeMillis();
        return record != null && record.getJSONObject("credential").getLongValue("expireTime") > now ? record : null;
    }

    private static JSONObject answer(int code, String message, JSONObject data) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }

    private static void route(HttpServer server, String path, Function<JSONObject, JSONObject> handler) {
        server.createContext(path, exchange -> {
            byte[] body = handler.apply(fields(exchange)).toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** The request's JSON body, or its URL-encoded form fields. */
    private static JSONObject fields(HttpExchange exchange) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        if (exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/json")) {
            return JSON.parseObject(body);
        }
        JSONObject form = new JSONObject();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        return form;
    }
}
