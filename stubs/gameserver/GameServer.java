package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's login and purchase server, listening on 127.0.0.1 at the port it is
 * given (0 takes a free one). POST /login gives each id token its own uid and the products
 * verified for that uid. POST /purchase answers unpaid (status 0, no product) for every token that
 * a test's own call has not marked paid; a paid token grants its product to the uid (status 3).
 */
public class GameServer {
    private interface Route {
        JSONObject answer(JSONObject request) throws JSONException;
    }

    private final HttpServer server;
    private final Map<String, Integer> uids = new HashMap<>();
    private final Map<Integer, List<String>> products = new HashMap<>();
    private final Set<String> paidTokens = new HashSet<>();

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", exchange -> handle(exchange, this::login));
        server.createContext("/purchase", exchange -> handle(exchange, this::purchase));
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** For a test's own call only: the store has charged this purchase token. */
    public synchronized void markPaid(String token) {
        paidTokens.add(token);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject login(JSONObject request) throws JSONException {
        String idToken = request.optString("id_token");
        if (idToken.isEmpty()) {
            return new JSONObject().put("msg", "id_token is required");
        }
        Integer uid = uids.get(idToken);
        if (uid == null) {
            uid = uids.size() + 1;
            uids.put(idToken, uid);
        }
        JSONObject data = new JSONObject().put("uid", uid).put("email", "").put("name", "")
                .put("products", new JSONArray(productsOf(uid)));
        return new JSONObject().put("data", data);
    }

    private synchronized JSONObject purchase(JSONObject request) throws JSONException {
        List<String> owned = productsOf(request.getInt("uid"));
        boolean paid = paidTokens.contains(request.optString("token"));
        String productId = request.getString("product_id");
        if (paid && !owned.contains(productId)) {
            owned.add(productId);
        }
        JSONObject data = new JSONObject().put("status", paid ? 3 : 0)
                .put("products", new JSONArray(paid ? owned : new ArrayList<String>()));
        return new JSONObject().put("data", data);
    }

    private List<String> productsOf(int uid) {
        return products.computeIfAbsent(uid, key -> new ArrayList<>());
    }

    private static void handle(HttpExchange exchange, Route route) throws IOException {
        int status = 200;
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            body = route.answer(request).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            status = 400;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
