// Stand-in for the app's own server (api.ApiService): users by device id, their QuickBlox ids and
// free/busy status, a random free stranger, user info and reports, kept in memory over plain HTTP.
// Run alone with `java stubs/appserver/AppServer.java [port]` (default 8089).
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppServer {
    /** device id -> fields device_id, name, gender, qb_user_id, status. Handled on the server's one thread. */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** Each report: reporter's device id and the reported QuickBlox id. */
    private final List<String[]> reports = new ArrayList<>();
    private final Random random = new Random();

    public void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new AppServer().start(port);
        System.out.println("App server on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply = answer(exchange.getRequestURI().getPath().replaceAll("^/+", ""), form);
        byte[] bytes = (reply == null ? fail("no such call") : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> form) {
        String deviceId = form.getOrDefault("device_id", "");
        Map<String, String> user = users.get(deviceId);
        switch (path) {
            case "register":
                if (deviceId.isEmpty() || form.getOrDefault("name", "").isEmpty()) {
                    return fail("device_id and name required");
                }
                user = users.computeIfAbsent(deviceId, id -> new HashMap<>(Map.of("device_id", id, "status", "0")));
                user.put("name", form.get("name"));
                user.put("gender", form.getOrDefault("gender", ""));
                return ok(user);
            case "save_user_id":
                if (user == null || form.getOrDefault("qb_user_id", "").isEmpty()) {
                    return fail("unknown device");
                }
                user.put("qb_user_id", form.get("qb_user_id"));
                user.put("name", form.getOrDefault("name", user.get("name")));
                return ok(user);
            case "update_status":
                if (user == null || !form.containsKey("status")) {
                    return fail("unknown device");
                }
                user.put("status", form.get("status"));
                return ok(user);
            case "find_user":
                List<Map<String, String>> free = new ArrayList<>();
                for (Map<String, String> other : users.values()) {
                    if (!other.get("device_id").equals(deviceId) && "1".equals(other.get("status")) && other.containsKey("qb_user_id")) {
                        free.add(other);
                    }
                }
                return free.isEmpty() ? fail("no free user") : ok(free.get(random.nextInt(free.size())));
            case "user_info":
                Map<String, String> found = byQbId(form.get("qb_user_id"));
                return found == null ? fail("unknown user") : ok(found);
            case "report":
                if (user == null || byQbId(form.get("qb_user_id")) == null) {
                    return fail("unknown device or user");
                }
                reports.add(new String[]{deviceId, form.get("qb_user_id")});
                return ok(Map.of());
            default:
                return null;
        }
    }

    private Map<String, String> byQbId(String qbUserId) {
        for (Map<String, String> user : users.values()) {
            if (qbUserId != null && qbUserId.equals(user.get("qb_user_id"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** success true and the user's fields but the device id. */
    private static String ok(Map<String, String> user) {
        StringBuilder json = new StringBuilder("{\"success\":true");
        for (String key : new String[]{"name", "gender", "qb_user_id", "status"}) {
            if (user.containsKey(key)) {
                json.append(",\"").append(key).append("\":").append(quote(user.get(key)));
            }
        }
        return json.append('}').toString();
    }

    private static String fail(String message) {
        return "{\"success\":false,\"message\":" + quote(message) + "}";
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ") + '"';
    }
}
