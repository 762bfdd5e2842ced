// Stand-in for the app's backend (which can't be had here): every /rich/v1/... endpoint of
// ProductApi and AccountApi, doing the work on the data it keeps (users by phone, auth codes,
// tokens, check-in days, gold and draws, withdraw account, task reports). Start data (users,
// tasks, banners, global config) is backend.json beside this file. Answers are
// {"code":0,"message":...,"data":...}; a missing or unknown Authorization token gets code 401.
package com.download.lucky.happy.fancy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.download.lucky.happy.fancy.network.HostSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
    public static final String DATA_FILE = "stubs/server/com/download/lucky/happy/fancy/server/backend.json";
    /** The signing secret the app's BaseInterceptor.sortMap uses. */
    static final String SIGN_SECRET = "RELEASE_SIGN_PLACEHOLDER";
    static final int TOKEN_ERROR = 401;
    static final int FAIL = 1;

    private final JSONObject globalConfig;
    private final JSONArray banners;
    private final JSONArray tasks;
    /** Users by phone number. */
    private final Map<String, JSONObject> users = new HashMap<>();
    /** Phone number by token. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Last auth code sent, by phone number. */
    private final Map<String, String> authCodes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    /** This server's address; a task's downloadUrl given as a path is answered under it. */
    private String baseUrl = "/";

    public BackendServer(String dataFile) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        globalConfig = data.getJSONObject("globalConfig");
        banners = data.getJSONArray("banners");
        tasks = data.getJSONArray("tasks");
        for (Object user : data.getJSONArray("users")) {
            JSONObject userObject = (JSONObject) user;
            users.put(userObject.getString("mobile"), userObject);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rich/v1/", this::handle);
        server.createContext("/files/", this::serveFile);
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's backend setting at it. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(DATA_FILE);
        backend.server.start();
        String url = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        backend.baseUrl = url;
        System.setProperty("fancy.backend.url", url);
        HostSettings.backendUrl = url;
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The auth code last sent to this phone (what the SMS would carry), or null. */
    public synchronized String authCode(String mobile) {
        return authCodes.get(mobile);
    }

    /** The kept record of the user with this phone, or null. */
    public synchronized JSONObject user(String mobile) {
        return users.get(mobile);
    }

    /** Logs the user in directly and returns a new token. */
    public synchronized String login(String mobile) {
        return newToken(users.get(mobile));
    }

    private synchronized JSONObject answer(String path, Map<String, String> query, JSONObject body, String authorization) {
        switch (path) {
            case "/rich/v1/user/generateAuthCode":
                return generateAuthCode(body);
            case "/rich/v1/user/verifyAuthCode":
                return verifyAuthCode(body);
            case "/rich/v1/user/globalConfig":
                return ok(globalConfig);
            case "/rich/v1/user/getToken": {
                for (JSONObject user : users.values()) {
                    if (user.getString("qttAccessToken") != null && user.getString("qttAccessToken").equals(query.get("qttAccessToken"))) {
                        return ok(userInfo(user, newToken(user)));
                    }
                }
                return fail(TOKEN_ERROR, "授权已失效");
            }
            default:
                break;
        }
        JSONObject user = userByToken(authorization);
        if (user == null) {
            return fail(TOKEN_ERROR, "登录已失效,请重新登录");
        }
        switch (path) {
            case "/rich/v1/user/checkToken":
                return ok(userInfo(user, tokenOf(authorization)));
            case "/rich/v1/user/bindWithdrawAccount":
                return bindWithdrawAccount(user, body);
            case "/rich/v1/incentive/goldAccountInfo":
                return ok(goldAccount(user));
            case "/rich/v1/incentive/checkIn":
                return checkIn(user);
            case "/rich/v1/incentive/checkInList":
            case "/rich/v1/incentive/checkInListNew":
                return ok(checkInModel(user));
            case "/rich/v1/incentive/withdraw":
                return withdraw(user, body);
            case "/rich/v1/richTask/getBannerList":
                return bannerList(query);
            case "/rich/v1/richTask/getTaskList":
                return taskList(user, query);
            case "/rich/v1/richTask/getTaskDetail": {
                JSONObject task = task(parseInt(query.get("taskId"), -1));
                return task == null ? fail(FAIL, "任务不存在") : ok(withStatus(user, task));
            }
            case "/rich/v1/richTaskReport/reportAction":
                if (task(parseInt(query.get("taskId"), -1)) == null) {
                    return fail(FAIL, "任务不存在");
                }
                return reportAction(user, query);
            case "/rich/v1/richTaskReport/reportActionExternal":
                return reportAction(user, query);
            case "/rich/v1/richTaskReport/reportTaskSummary":
                return reportTaskSummary(user, body);
            default:
                return fail(404, "no such endpoint " + path);
        }
    }

    private JSONObject generateAuthCode(JSONObject body) {
        String mobile = body.getString("mobile");
        if (!signed(body, "mobile", "timestampMs", "version")) {
            return fail(FAIL, "签名错误");
        }
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return fail(FAIL, "手机号格式错误");
        }
        if (body.getIntValue("targetAction") == 2 && !users.containsKey(mobile)) {
            return fail(FAIL, "该手机号未注册");
        }
        if (body.getIntValue("targetAction") == 1 && users.containsKey(mobile)) {
            return fail(FAIL, "该手机号已注册");
        }
        authCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    /** targetAction 2 logs in, 1 registers (with the optional invitorCode). */
    private JSONObject verifyAuthCode(JSONObject body) {
        if (!signed(body, "mobile", "code", "timestampMs", "version")) {
            return fail(FAIL, "签名错误");
        }
        String mobile = body.getString("mobile");
        String code = authCodes.get(mobile);
        if (code == null || !code.equals(body.getString("code"))) {
            return fail(FAIL, "验证码错误");
        }
        JSONObject user = users.get(mobile);
        if (body.getIntValue("targetAction") == 1) {
            if (user != null) {
                return fail(FAIL, "该手机号已注册");
            }
            String invitorCode = body.getString("invitorCode");
            JSONObject invitor = null;
            if (invitorCode != null) {
                invitor = userByInvitationCode(invitorCode);
                if (invitor == null) {
                    return fail(FAIL, "邀请码不存在");
                }
            }
            user = new JSONObject();
            user.put("mobile", mobile);
            user.put("name", "用户" + mobile.substring(7));
            user.put("avatar", "");
            user.put("invitationCode", String.valueOf(100000 + users.size()));
            user.put("invitorCode", invitorCode);
            user.put("gold", 0);
            user.put("drawTime", globalConfig.getIntValue("drawTimes"));
            users.put(mobile, user);
            if (invitor != null) {
                invitor.getJSONArray("apprentices").add(mobile);
            }
        } else if (user == null) {
            return fail(FAIL, "该手机号未注册");
        }
        authCodes.remove(mobile);
        return ok(userInfo(user, newToken(user)));
    }

    private JSONObject bindWithdrawAccount(JSONObject user, JSONObject body) {
        String realName = body.getString("realName");
        String account = body.getString("account");
        if (realName == null || realName.isEmpty() || account == null || account.isEmpty()) {
            return fail(FAIL, "请填写姓名和账号");
        }
        user.put("realName", realName);
        user.put("aliPayAccount", account);
        user.put("accountType", body.getIntValue("accountType"));
        return ok(null);
    }

    /** A check-in a day; days run in a cycle of seven, a missed day starts the cycle again. */
    private JSONObject checkIn(JSONObject user) {
        LocalDate today = LocalDate.now();
        String last = user.getString("lastCheckIn");
        if (today.toString().equals(last)) {
            return fail(FAIL, "今日已签到");
        }
        int days = user.getIntValue("checkInDays");
        days = today.minusDays(1).toString().equals(last) && days < 7 ? days + 1 : 1;
        int award = parseInt(globalConfig.getString("checkInDay" + days), 0);
        user.put("checkInDays", days);
        user.put("lastCheckIn", today.toString());
        addGold(user, award);
        return ok(null);
    }

    private JSONObject checkInModel(JSONObject user) {
        LocalDate today = LocalDate.now();
        String last = user.getString("lastCheckIn");
        boolean current = today.toString().equals(last) || today.minusDays(1).toString().equals(last);
        int days = current ? user.getIntValue("checkInDays") : 0;
        if (days == 7 && !today.toString().equals(last)) {
            days = 0;
        }
        JSONObject model = new JSONObject();
        model.put("maxCheckIndex", days);
        model.put("todayChecked", today.toString().equals(last) ? 1 : 0);
        model.put("balance", user.getIntValue("gold"));
        return model;
    }

    /** amount is in yuan; it costs amount times the exchange rate in gold, and one draw. */
    private JSONObject withdraw(JSONObject user, JSONObject body) {
        int amount = body.getIntValue("amount");
        int cost = amount * parseInt(globalConfig.getString("exchangeRate"), 1);
        if (amount <= 0) {
            return fail(FAIL, "请选择提现金额");
        }
        if (user.getIntValue("drawTime") <= 0) {
            return fail(FAIL, "当前没有可用提现次数");
        }
        if (user.getString("realName") == null) {
            return fail(FAIL, "请先绑定提现账号");
        }
        if (user.getIntValue("gold") < cost) {
            return fail(FAIL, "余额不足提现");
        }
        user.put("gold", user.getIntValue("gold") - cost);
        user.put("drawTime", user.getIntValue("drawTime") - 1);
        user.put("withdrawalAmount", user.getIntValue("withdrawalAmount") + amount);
        return ok(null);
    }

    private JSONObject bannerList(Map<String, String> query) {
        int limit = parseInt(query.get("limit"), banners.size());
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(new ArrayList<>(banners.subList(0, Math.min(limit, banners.size())))));
        return ok(data);
    }

    /** Pages start at 1. */
    private JSONObject taskList(JSONObject user, Map<String, String> query) {
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int pageSize = Math.max(1, parseInt(query.get("pageSize"), 15));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, tasks.size()); i++) {
            list.add(withStatus(user, tasks.getJSONObject(i)));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("total", tasks.size());
        data.put("page", page);
        return ok(data);
    }

    private JSONObject reportAction(JSONObject user, Map<String, String> query) {
        if (query.get("action") == null) {
            return fail(FAIL, "缺少action");
        }
        JSONObject record = new JSONObject();
        record.putAll(query);
        reports(user).add(record);
        return ok(null);
    }

    /** taskCompleteStatus 2 completes the task; the first completion pays its gold. */
    private JSONObject reportTaskSummary(JSONObject user, JSONObject body) {
        if (!signed(body, "taskId", "taskCompleteStatus", "timestampMs", "version")) {
            return fail(FAIL, "签名错误");
        }
        int taskId = body.getIntValue("taskId");
        JSONObject task = taskOrSubtask(taskId);
        if (task == null) {
            return fail(FAIL, "任务不存在");
        }
        int status = body.getIntValue("taskCompleteStatus");
        JSONObject statuses = user.getJSONObject("taskStatus");
        if (statuses == null) {
            statuses = new JSONObject();
            user.put("taskStatus", statuses);
        }
        if (status == 2 && statuses.getIntValue(String.valueOf(taskId)) != 2) {
            addGold(user, task.getIntValue("gold"));
        }
        statuses.put(String.valueOf(taskId), status);
        return ok(null);
    }

    /** The user's reports (reportAction and reportActionExternal), oldest first. */
    public synchronized JSONArray reports(JSONObject user) {
        JSONArray reports = user.getJSONArray("reports");
        if (reports == null) {
            reports = new JSONArray();
            user.put("reports", reports);
        }
        return reports;
    }

    private JSONObject task(int id) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.getJSONObject(i).getIntValue("id") == id) {
                return tasks.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject taskOrSubtask(int id) {
        JSONObject task = task(id);
        for (int i = 0; task == null && i < tasks.size(); i++) {
            JSONArray subTasks = tasks.getJSONObject(i).getJSONArray("subTasks");
            for (int j = 0; subTasks != null && j < subTasks.size(); j++) {
                if (subTasks.getJSONObject(j).getIntValue("id") == id) {
                    task = subTasks.getJSONObject(j);
                }
            }
        }
        return task;
    }

    /** A copy of the task with this user's status in it and in its subtasks. */
    private JSONObject withStatus(JSONObject user, JSONObject task) {
        JSONObject statuses = user.getJSONObject("taskStatus");
        JSONObject copy = JSON.parseObject(task.toJSONString());
        copy.put("status", statuses == null ? 0 : statuses.getIntValue(task.getString("id")));
        if (copy.getString("downloadUrl") != null && copy.getString("downloadUrl").startsWith("/")) {
            copy.put("downloadUrl", baseUrl + copy.getString("downloadUrl").substring(1));
        }
        JSONArray subTasks = copy.getJSONArray("subTasks");
        for (int j = 0; subTasks != null && j < subTasks.size(); j++) {
            JSONObject subTask = subTasks.getJSONObject(j);
            subTask.put("status", statuses == null ? 0 : statuses.getIntValue(subTask.getString("id")));
        }
        return copy;
    }

    private void addGold(JSONObject user, int gold) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.getString("incomeDay"))) {
            user.put("incomeDay", today);
            user.put("todayIncome", 0);
        }
        user.put("gold", user.getIntValue("gold") + gold);
        user.put("todayIncome", user.getIntValue("todayIncome") + gold);
    }

    private JSONObject goldAccount(JSONObject user) {
        JSONObject account = new JSONObject();
        account.put("balance", user.getIntValue("gold"));
        account.put("todayIncome", todayIncome(user));
        account.put("withdrawalAmount", user.getIntValue("withdrawalAmount"));
        account.put("drawTime", user.getIntValue("drawTime"));
        return account;
    }

    private int todayIncome(JSONObject user) {
        return LocalDate.now().toString().equals(user.getString("incomeDay")) ? user.getIntValue("todayIncome") : 0;
    }

    private JSONObject userInfo(JSONObject user, String token) {
        JSONObject info = new JSONObject();
        info.put("token", token);
        info.put("name", user.getString("name"));
        info.put("avatar", user.getString("avatar"));
        info.put("invitationCode", user.getString("invitationCode"));
        info.put("gold", String.valueOf(user.getIntValue("gold")));
        int income = todayIncome(user);
        info.put("todayIncome", income == 0 ? "" : "今日收益" + income + "元宝");
        info.put("realName", user.getString("realName"));
        info.put("aliPayAccount", user.getString("aliPayAccount"));
        return info;
    }

    private JSONObject userByInvitationCode(String code) {
        for (JSONObject user : users.values()) {
            if (code.equals(user.getString("invitationCode"))) {
                if (user.getJSONArray("apprentices") == null) {
                    user.put("apprentices", new JSONArray());
                }
                return user;
            }
        }
        return null;
    }

    private String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("mobile"));
        return token;
    }

    private static String tokenOf(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private JSONObject userByToken(String authorization) {
        String mobile = tokens.get(tokenOf(authorization));
        return mobile == null ? null : users.get(mobile);
    }

    /** The body's sign must be what BaseInterceptor.sortMap makes of these keys. */
    static boolean signed(JSONObject body, String... keys) {
        if (body == null || body.getString("sign") == null) {
            return false;
        }
        List<String> sorted = new ArrayList<>();
        Collections.addAll(sorted, keys);
        Collections.sort(sorted);
        StringBuilder text = new StringBuilder(SIGN_SECRET);
        for (String key : sorted) {
            text.append(key).append(body.get(key));
        }
        text.append(SIGN_SECRET);
        return md5(text.toString()).equals(body.getString("sign"));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject fail(int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /**
     * The APK file of a task whose downloadUrl names it: 200 KB made from its name, whole or, for a
     * Range request, from the asked start. A name no task gives is not found.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean known = false;
        for (int i = 0; i < tasks.size(); i++) {
            known |= path.equals(tasks.getJSONObject(i).getString("downloadUrl"));
        }
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] file = new byte[200 * 1024];
        new Random(path.hashCode()).nextBytes(file);
        int start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            start = Math.min(file.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(start > 0 ? 206 : 200, file.length - start);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file, start, file.length - start);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        JSONObject body = null;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.trim().isEmpty()) {
                body = JSON.parseObject(text);
            }
        }
        JSONObject answer = answer(exchange.getRequestURI().getPath(), query, body == null ? new JSONObject() : body,
                exchange.getRequestHeaders().getFirst("Authorization"));
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
