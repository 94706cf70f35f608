/*
 * Stand-in for the camera/IoT SDK's cloud (the host CoreApiUrl.TG_HOST that the SDK's Http
 * requests go to), for runs and tests on this machine. It is not the real service: it listens on
 * 127.0.0.1 only and keeps, for the life of the process, what it is handed: the users of the
 * tokens it is shown, push ids, device bindings, each device's thing model (its DP_n properties),
 * firmware versions and upgrades, and the devices' cloud events (clean records, saved maps,
 * alarms) with their files. It answers in the SDK's reply format {"ok":1,"code":200,"data":...}.
 * No device talks to it: the events, the firmware that a device runs and the one that is offered
 * are added with addEvent and firmware; a device told to upgrade runs the new firmware a few
 * seconds later, as a robot reports it. Binding a device sets its bound flag (DP_128) to 1, as
 * the device reports once it is bound.
 *
 * Start: SdkCloud.start(0) picks a free port; point the app at url() with the JVM system property
 * robotlife.sdk.host (EnvironmentProxy.HOST_PROPERTY). Standalone: java com.brirolin.server.SdkCloud [port].
 */
package com.brirolin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SdkCloud {
    /** Seconds that a robot takes to download and install the firmware that it is told to run. */
    public static final int INSTALL_SECONDS = 5;

    private final HttpServer http;
    private long nextId = 1;

    private final Map<String, Integer> users = new HashMap<>();
    private final Map<Integer, JSONObject> pushIds = new HashMap<>();
    private final Map<String, JSONObject> bindings = new HashMap<>();
    private final Map<String, JSONObject> thingModels = new HashMap<>();
    private final Map<String, JSONObject> firmware = new HashMap<>();
    private final Map<String, JSONObject> upgrades = new HashMap<>();
    private final Map<String, JSONObject> events = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private SdkCloud(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
    }

    public static SdkCloud start(int port) throws IOException {
        SdkCloud cloud = new SdkCloud(port);
        cloud.http.start();
        return cloud;
    }

    /** The address to give the SDK as its host. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SdkCloud cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SDK cloud stand-in listening on " + cloud.url()
                + " (run the app with -Drobotlife.sdk.host=" + cloud.url() + ")");
    }

    /**
     * Keeps an event that a device sent: its tag (such as x:cleaner_record), its time in seconds,
     * its data (a JSON text) and, when not null, its file (served at the event's image address).
     * Returns the event's id.
     */
    public synchronized String addEvent(String deviceId, String tag, long time, String data, byte[] file) {
        long n = nextId++;
        String id = deviceId + ":" + n;
        JSONObject event = new JSONObject();
        event.put("id", id);
        event.put("device_id", deviceId);
        event.put("time", time);
        JSONObject extra = new JSONObject();
        extra.put("data", data);
        JSONObject eventTag = new JSONObject();
        eventTag.put("name", tag);
        eventTag.put("category_label", tag);
        eventTag.put("extra", extra);
        event.put("tag", eventTag);
        if (file != null) {
            files.put("files/" + n, file);
            event.put("image", url() + "/files/" + n);
        }
        events.put(id, event);
        return id;
    }

    /** Keeps the firmware that a device runs and the version offered to it (null: none). */
    public synchronized void firmware(String deviceId, String current, String target, String content) {
        JSONObject versions = new JSONObject();
        versions.put("current_version", new JSONObject().fluentPut("version", current));
        if (target != null) {
            versions.put("target_version", new JSONObject().fluentPut("version", target).fluentPut("content", content));
        }
        firmware.put(deviceId, versions);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            serve(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, 500, String.valueOf(e), null);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String[] parts = path.split("/");
        JSONObject params = params(ex);
        String token = ex.getRequestHeaders().getFirst("Authorization");
        Object data;
        if (files.containsKey(path)) {
            reply(ex, 200, files.get(path));
            return;
        } else if (path.equals("v2/auth/token")) {
            if (token == null || token.isEmpty()) {
                answer(ex, 401, 401, "no token", null);
                return;
            }
            users.putIfAbsent(token, users.size() + 1);
            data = new JSONObject().fluentPut("user_id", users.get(token)).fluentPut("expires_in", 30L * 24 * 3600)
                    .fluentPut("issue_at", System.currentTimeMillis() / 1000);
        } else if (path.equals("v2/push/id")) {
            pushIds.put(users.getOrDefault(token, 0), params);
            data = null;
        } else if (path.startsWith("v2/cloud/events/") && (parts.length == 5 || parts.length == 6)) {
            data = eventPage(parts[3], parts[4], parts[parts.length - 1], ex.getRequestURI().getRawQuery(), params);
        } else if (path.equals("v2/cloud/event/delete-by-id")) {
            for (Object id : params.getJSONArray("id")) {
                events.remove(String.valueOf(id));
            }
            data = null;
        } else if (path.startsWith("v2/cloud/event/") && parts.length == 4) {
            data = events.get(parts[3]);
            if (data == null) {
                answer(ex, 200, 404, "no such event", null);
                return;
            }
        } else if (path.startsWith("v2/device/bind/") && parts.length == 4) {
            JSONObject binding = new JSONObject(params);
            binding.put("user_token", token);
            bindings.put(parts[3], binding);
            thingModel(parts[3]).put("DP_128", 1);
            data = null;
        } else if (path.startsWith("v2/device/binding/") && parts.length == 4) {
            bindings.remove(parts[3]);
            thingModel(parts[3]).put("DP_128", 0);
            data = null;
        } else if (path.startsWith("v2/thing-model/client/") && parts.length == 4
                || path.equals("api/v1/device/brirolin/thing-model")) {
            // The unbind's reset update (Config.URL.UPDATE_THING_MODEL_BRIROLIN, sent through the
            // SDK's client) names its device in the body.
            String deviceId = path.startsWith("v2/") ? parts[3] : params.getString("deviceId");
            JSONObject properties = params.getJSONObject("properties");
            JSONObject metadata = params.getJSONObject("metadata");
            if (properties != null && metadata != null && !"get".equals(metadata.getString("operation"))) {
                thingModel(deviceId).putAll(properties);
            }
            data = new JSONObject().fluentPut("properties", thingModel(deviceId));
        } else if (path.equals("v2/device/upgrade")) {
            runUpgrades();
            String deviceId = params.getString("device_id");
            data = new JSONObject();
            if (firmware.containsKey(deviceId)) {
                ((JSONObject) data).put(deviceId, firmware.get(deviceId));
            }
        } else if (path.startsWith("v2/device/upgrade/") && parts.length == 4) {
            runUpgrades();
            if ("POST".equals(ex.getRequestMethod())) {
                // The device is told to upgrade: status 0 (upgrading) since now, to the version asked.
                upgrades.put(parts[3], new JSONObject().fluentPut("status", 0).fluentPut("version", params.getString("version"))
                        .fluentPut("upgrade_time", System.currentTimeMillis() / 1000));
            }
            data = new JSONObject();
            if (upgrades.containsKey(parts[3])) {
                ((JSONObject) data).put(parts[3], upgrades.get(parts[3]));
            }
        } else {
            answer(ex, 404, 404, "not served: " + path, null);
            return;
        }
        answer(ex, 200, 200, "success", data);
    }

    /**
     * What a robot does once it is told to upgrade: it downloads and installs the firmware, its
     * upgrade reporting status 0 (upgrading) since the upgrade's time, and INSTALL_SECONDS later
     * it runs it: the upgrade reports success (status 2) at the new version, which is then the
     * firmware that the robot runs, with no newer one offered.
     */
    private void runUpgrades() {
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, JSONObject> upgrade : upgrades.entrySet()) {
            JSONObject status = upgrade.getValue();
            if (status.getIntValue("status") == 0 && now - status.getLongValue("upgrade_time") >= INSTALL_SECONDS) {
                status.put("status", 2);
                firmware(upgrade.getKey(), status.getString("version"), null, null);
            }
        }
    }

    private JSONObject thingModel(String deviceId) {
        return thingModels.computeIfAbsent(deviceId, id -> new JSONObject());
    }

    /** A device's events from the start day to the end day (local time), newest first, by tag. */
    private JSONObject eventPage(String deviceId, String startDay, String endDay, String query, JSONObject params) {
        long from;
        long to;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            from = day.parse(startDay).getTime() / 1000;
            to = day.parse(endDay).getTime() / 1000 + 24 * 3600;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        List<String> tags = new ArrayList<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("tags=")) {
                tags.add(URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : events.values()) {
            long time = event.getLongValue("time");
            if (deviceId.equals(event.getString("device_id")) && time >= from && time < to
                    && (tags.isEmpty() || tags.contains(event.getJSONObject("tag").getString("name")))) {
                found.add(event);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject event) -> event.getLongValue("time")).reversed());
        int offset = Math.min(params.getIntValue("offset"), found.size());
        int limit = params.containsKey("limit") ? params.getIntValue("limit") : found.size();
        JSONObject page = new JSONObject();
        page.put("total", found.size());
        page.put("items", new JSONArray(new ArrayList<>(found.subList(offset, Math.min(found.size(), offset + limit)))));
        return page;
    }

    /** Query parameters and a JSON body, as one object. */
    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject params = new JSONObject();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        }
        return params;
    }

    private static void answer(HttpExchange ex, int status, int code, String message, Object data) throws IOException {
        JSONObject body = new JSONObject();
        body.put("ok", code == 200 ? 1 : 0);
        body.put("code", code);
        body.put("msg", message);
        body.put("data", data);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(ex, status, JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
