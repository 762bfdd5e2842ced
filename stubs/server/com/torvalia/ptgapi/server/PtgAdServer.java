// Stand-in for the PTG ad server (which can't be had here): serves the ads of a slot from ptg_ads.json beside this
// file (GET /api/ad?slot_id=..., answer {"ad":[...]}) and takes click reports (POST /api/click, form field ad_id).
package com.torvalia.ptgapi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PtgAdServer {
    public static final String DATA_FILE = "stubs/server/com/torvalia/ptgapi/server/ptg_ads.json";

    private final JSONObject adsBySlot;
    private final List<String> clicks = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public PtgAdServer(String dataFile) throws IOException {
        adsBySlot = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ad", this::serveAds);
        server.createContext("/api/click", this::takeClick);
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's setting at it. */
    public static PtgAdServer start() throws IOException {
        PtgAdServer adServer = new PtgAdServer(DATA_FILE);
        adServer.server.start();
        System.setProperty("ptg.ad.server", adServer.getUrl());
        return adServer;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The ad ids of the click reports taken so far, oldest first. */
    public List<String> getClicks() {
        return new ArrayList<>(clicks);
    }

    public void stop() {
        server.stop(0);
    }

    private void serveAds(HttpExchange exchange) throws IOException {
        String slotId = parse(exchange.getRequestURI().getRawQuery()).get("slot_id");
        JSONArray ads = slotId == null ? null : adsBySlot.getJSONArray(slotId);
        JSONObject answer = new JSONObject();
        answer.put("ad", ads == null ? new JSONArray() : ads);
        send(exchange, 200, answer.toJSONString());
    }

    private void takeClick(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{}");
            return;
        }
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String adId = parse(form).get("ad_id");
        if (adId == null || adId.isEmpty()) {
            send(exchange, 400, "{\"error\":\"ad_id missing\"}");
            return;
        }
        clicks.add(adId);
        send(exchange, 200, "{}");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> values = new HashMap<>();
        if (query == null) {
            return values;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
