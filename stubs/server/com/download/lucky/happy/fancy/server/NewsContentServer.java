// Stand-in for the news content server (which can't be had here): GET /content/getListV2 answers
// {"code":0,"data":{"top":[...],"data":[...]}} with the top items and the next page of items from
// news_content.json beside this file; each call with the same qdata moves on one page, and after
// the last page it goes round to the first, as a news feed does not run dry.
package com.download.lucky.happy.fancy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class NewsContentServer {
    public static final String DATA_FILE = "stubs/server/com/download/lucky/happy/fancy/server/news_content.json";

    private final JSONArray top;
    private final JSONArray items;
    private final int pageSize;
    private final Map<String, Integer> nextPage = new HashMap<>();
    private final HttpServer server;

    public NewsContentServer(String dataFile) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        top = data.getJSONArray("top");
        items = data.getJSONArray("items");
        pageSize = data.getIntValue("pageSize");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/content/getListV2", this::serveList);
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's setting at it. */
    public static NewsContentServer start() throws IOException {
        NewsContentServer contentServer = new NewsContentServer(DATA_FILE);
        contentServer.server.start();
        System.setProperty("news.content.host", "http://127.0.0.1:" + contentServer.server.getAddress().getPort());
        return contentServer;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serveList(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String qdata = query == null ? "" : query;
        int page = nextPage.getOrDefault(qdata, 0);
        nextPage.put(qdata, (page + 1) * pageSize < items.size() ? page + 1 : 0);
        JSONArray pageItems = new JSONArray();
        for (int i = page * pageSize; i < Math.min(items.size(), (page + 1) * pageSize); i++) {
            pageItems.add(items.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("top", top);
        data.put("data", pageItems);
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("data", data);
        send(exchange, answer.toJSONString());
    }

    static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
