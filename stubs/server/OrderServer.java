// Stand-in for the ordering server behind com.food.app.network.AppRequestService. It answers
// getToken, DoLoginByCustId, startOrder and tempOrderData from its own data file (restaurant
// locations and customers, read from stubs/server/data.json relative to the project root) and from
// each request. Requests and answers carry Base64 JSON in their "data" field, as the app sends them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class OrderServer {

    private final HttpServer http;
    private final JsonObject data;
    /** The location each issued tId belongs to. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The orders and temp orders asked for so far (their request data). */
    public final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> tempOrders = Collections.synchronizedList(new ArrayList<>());

    public OrderServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/getToken", exchange -> answer(exchange, this::getToken));
        http.createContext("/DoLoginByCustId", exchange -> answer(exchange, this::login));
        http.createContext("/startOrder", exchange -> answer(exchange, this::startOrder));
        http.createContext("/tempOrderData", exchange -> answer(exchange, this::tempOrder));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new OrderServer(port).start();
        System.out.println("Ordering server stand-in on http://127.0.0.1:" + port + "/");
    }

    /** A new tId for a known location (by url name or id). */
    private JsonObject getToken(JsonObject request) {
        String url = str(obj(request, "data"), "mobUrl");
        JsonObject location = find(data.getAsJsonArray("locations"), "urlName", url);
        if (location == null) {
            location = find(data.getAsJsonArray("locations"), "id", url);
        }
        if (location == null) {
            return refused("Unknown restaurant location: " + url, null);
        }
        String tId = UUID.randomUUID().toString();
        sessions.put(tId, location);
        JsonObject token = new JsonObject();
        token.addProperty("tId", tId);
        token.add("locationId", location.get("id"));
        return ok(token);
    }

    /** The customer's profile, address book and order history. */
    private JsonObject login(JsonObject request) {
        if (session(request) == null) {
            return refused("Session expired, please start again", null);
        }
        String custId = str(obj(request, "data"), "custId");
        JsonObject customer = find(data.getAsJsonArray("customers"), "id", custId);
        return customer == null ? refused("Unknown customer: " + custId, null) : ok(customer);
    }

    /** Places the order with the next order number, or names what is missing. */
    private JsonObject startOrder(JsonObject request) {
        JsonObject location = session(request);
        if (location == null) {
            return refused("Session expired, please start again", null);
        }
        orders.add(obj(request, "data"));
        JsonObject order = obj(obj(request, "data"), "mOrderData");
        JsonObject card = obj(order, "ccInfo");
        JsonObject customer = find(data.getAsJsonArray("customers"), "id", str(order, "custId"));
        JsonArray errors = new JsonArray();
        if (customer == null) {
            error(errors, "Sign in to place an order");
        }
        if (!str(order, "locationId").equals(str(location, "id"))) {
            error(errors, "The order is not for this restaurant");
        }
        if (str(card, "time").isEmpty()) {
            error(errors, "Choose a time for the order");
        }
        boolean cardGiven = !str(card, "mccNumber").isEmpty() && !str(card, "mccExpDate").isEmpty()
                && !str(card, "mccCVV").isEmpty();
        if (!cardGiven && str(order, "stripeToken").isEmpty()) {
            error(errors, "Enter a card or payment method");
        }
        if (errors.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.add("errorInfo", errors);
            return refused("Order not placed", answer);
        }
        long number = 0;
        for (JsonElement c : data.getAsJsonArray("customers")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("orderHistory")) {
                number = Math.max(number, o.getAsJsonObject().get("orderNumber").getAsLong());
            }
        }
        JsonObject placed = new JsonObject();
        placed.addProperty("orderNumber", number + 1);
        placed.add("chainId", location.get("chainId"));
        placed.add("locationId", location.get("id"));
        placed.addProperty("createdOn", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US).format(new Date()));
        customer.getAsJsonArray("orderHistory").add(placed);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNumber", number + 1);
        return ok(answer);
    }

    /** The payment fields of a temp order: its id, callback, checksum and amount. */
    private JsonObject tempOrder(JsonObject request) {
        JsonObject location = session(request);
        if (location == null) {
            return refused("Session expired, please start again", null);
        }
        JsonObject order = obj(request, "data");
        JsonObject customer = obj(order, "tempOrderData");
        tempOrders.add(order);
        String orderId = "T" + str(location, "id") + "-" + tempOrders.size();
        String merchantId = str(location, "merchantId");
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantId", Base64.getEncoder().encodeToString(merchantId.getBytes(StandardCharsets.UTF_8)));
        JsonObject answer = new JsonObject();
        answer.add("merchantInfo", merchant);
        answer.addProperty("paytmCallbackURL", str(customer, "returnURL") + "?ORDER_ID=" + orderId);
        answer.addProperty("paytmCustId", str(customer, "paytmCustId"));
        answer.addProperty("paytmOId", orderId);
        answer.addProperty("paytmChecksum", sha256(merchantId + "|" + orderId + "|" + str(order, "totalAmt")));
        answer.addProperty("totalAmt", str(order, "totalAmt"));
        return ok(answer);
    }

    private synchronized void answer(HttpExchange exchange, Function<JsonObject, JsonObject> call) throws IOException {
        JsonObject response;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String encoded = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
            response = call.apply(JsonParser.parseString(
                    new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            response = refused("Bad request: " + e.getMessage(), null);
        }
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject session(JsonObject request) {
        return sessions.get(str(request, "tId"));
    }

    private static JsonObject ok(JsonObject payload) {
        JsonObject response = new JsonObject();
        response.addProperty("serviceStatus", "S");
        response.addProperty("data", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)));
        return response;
    }

    private static JsonObject refused(String message, JsonObject payload) {
        JsonObject response = payload == null ? new JsonObject() : ok(payload);
        response.addProperty("serviceStatus", "F");
        response.addProperty("message", message);
        return response;
    }

    private static void error(JsonArray errors, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("text", text);
        errors.add(error);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (str(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The value as text; "" when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
