/*
 * Stand-in for the app's backend (Constant.str_BaseUrl), which can't be had: a small working HTTP
 * server on 127.0.0.1. POST <base>feedback/add takes the feedback JSON, keeps it and answers a JSON
 * object; GET <base>country/countrylist answers the country and currency list, computed from the
 * JDK's own Locale and Currency data. Runs and tests point the app at it by setting
 * Constant.str_BaseUrl to baseUrl() before the first ApiHandler.getApiService() call.
 * Start it alone with: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.arguments=PORT]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    private final HttpServer server;
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/single_expense/app_api/";
    }

    /** The feedback received so far, oldest first. */
    public List<JsonObject> feedback() {
        return feedback;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonObject answer = new JsonObject();
        int status = 200;
        if (method.equals("POST") && path.endsWith("/feedback/add")) {
            JsonElement body;
            try {
                body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                body = null;
            }
            if (body != null && body.isJsonObject()) {
                feedback.add(body.getAsJsonObject());
                answer.addProperty("isSuccess", true);
                answer.addProperty("message", "Feedback added");
            } else {
                status = 400;
                answer.addProperty("isSuccess", false);
                answer.addProperty("message", "A JSON object is expected");
            }
        } else if (method.equals("GET") && path.endsWith("/country/countrylist")) {
            answer.addProperty("isSuccess", true);
            answer.add("response", countries());
        } else {
            status = 404;
            answer.addProperty("isSuccess", false);
            answer.addProperty("message", "Not found: " + method + " " + path);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every country that has a currency, by English name, with the symbol used in that country. */
    static JsonArray countries() {
        TreeMap<String, JsonObject> byName = new TreeMap<>();
        for (String code : Locale.getISOCountries()) {
            Locale country = new Locale("", code);
            Currency currency;
            try {
                currency = Currency.getInstance(country);
            } catch (IllegalArgumentException e) {
                currency = null;
            }
            if (currency == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            String name = country.getDisplayCountry(Locale.ENGLISH);
            item.addProperty("name", name);
            item.addProperty("currencyName", currency.getDisplayName(Locale.ENGLISH));
            item.addProperty("currencyCode", currency.getCurrencyCode());
            item.addProperty("currencySymbol", currency.getSymbol(localeOf(code)));
            byName.put(name, item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : byName.values()) {
            list.add(item);
        }
        return list;
    }

    /** A locale spoken in the country, so that the symbol is the local one ("$" in the US, "€" in France). */
    private static Locale localeOf(String countryCode) {
        List<Locale> spoken = new ArrayList<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getCountry().equals(countryCode) && locale.getVariant().isEmpty() && locale.getScript().isEmpty()) {
                spoken.add(locale);
            }
        }
        for (Locale locale : spoken) {
            if (locale.getLanguage().equals("en")) {
                return locale;
            }
        }
        return spoken.isEmpty() ? new Locale("", countryCode) : spoken.get(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port);
        System.out.println("Backend stand-in listening at " + backend.baseUrl());
    }
}
