// Stand-in for the CPC ad-rule server (which can't be had here): GET /api/rule answers
// {"code":0,"data":{"list":[...]}} with the rules in ad_rules.json beside this file, or with the
// rules a test sets.
package com.download.lucky.happy.fancy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdRuleServer {
    public static final String DATA_FILE = "stubs/server/com/download/lucky/happy/fancy/server/ad_rules.json";

    private volatile JSONArray rules;
    private final HttpServer server;

    public AdRuleServer(String dataFile) throws IOException {
        rules = JSON.parseArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/rule", this::serveRules);
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's setting at it. */
    public static AdRuleServer start() throws IOException {
        AdRuleServer ruleServer = new AdRuleServer(DATA_FILE);
        ruleServer.server.start();
        System.setProperty("news.rule.host", "http://127.0.0.1:" + ruleServer.server.getAddress().getPort());
        return ruleServer;
    }

    /** Replaces the rules served from now on. */
    public void setRules(JSONArray rules) {
        this.rules = rules;
    }

    public void stop() {
        server.stop(0);
    }

    private void serveRules(HttpExchange exchange) throws IOException {
        JSONObject data = new JSONObject();
        data.put("list", rules);
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("data", data);
        NewsContentServer.send(exchange, answer.toJSONString());
    }
}
