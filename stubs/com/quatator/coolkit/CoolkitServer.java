/*
 * Stand-in for the CoolKit device platform, for runs and tests on this machine: its HTTP API
 * (Config.CoolkitUrl), its dispatch host and its device socket. It is not the platform and there
 * are no devices behind it: it listens on 127.0.0.1 only, and a user's devices are those bound
 * through the app's server (hardware source 4), which it asks that server for with the platform
 * token the server handed out to the user (COOLKIT_USER_INFO: the user's own token). Every device is
 * reported online; a device's state is what was reported for it (report) and the values of each
 * command that the app sends, which are kept and reported back as the device's state. A device
 * made for the platform (make) is known by its base info before anyone binds it: fdbaseinfo
 * answers that, and a bind (device/add) takes its model and UI id from it; it reports its firmware
 * version (fwVersion) as it connects. Its paths
 * sit under /coolkit.cn, the platform's domain, by which the app tells the platform's replies
 * ({"error":0,"data":...}) from its own server's (RequestCallbacks). The socket speaks TLS with a
 * certificate made at start, which the app's JVM trusts through trustStore().
 *
 * Start: CoolkitServer.start(0, apiUrl) picks free ports; point the app at url() with the system
 * property robotlife.coolkit.host (Config.Host.PROPERTY) and trust its certificate with
 * -Djavax.net.ssl.trustStore=<trustStore()> -Djavax.net.ssl.trustStorePassword=coolkit.
 * Standalone: java com.quatator.coolkit.CoolkitServer <the app's API host> [port].
 */
package com.quatator.coolkit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class CoolkitServer {

    /** The platform's domain: the first segment of every path here. */
    private static final String DOMAIN = "/coolkit.cn";
    private static final char[] TRUST_STORE_PASSWORD = "coolkit".toCharArray();
    /** The firmware version of a device made for the platform. */
    public static final String FACTORY_FIRMWARE = "1.0.0";

    private final String apiUrl;
    private final HttpServer http;
    private final Socket socket;
    private final File trustStore;
    private final CountDownLatch listening = new CountDownLatch(1);

    /** Each device's state, by device id: what it reported and the values it was sent. */
    private final Map<String, JSONObject> states = new HashMap<>();
    /** The name each device was given on the platform, by device id. */
    private final Map<String, String> names = new HashMap<>();
    /** Each device's map paths ("points" it reported), by device id and map id. */
    private final Map<String, List<String>> paths = new HashMap<>();
    /** The devices made for the platform, by device id: their base info (model, UI id, secret key). */
    private final Map<String, JSONObject> made = new HashMap<>();
    /** The commands the app sent, as sent, in order. */
    private final List<JSONObject> commands = new ArrayList<>();
    /** The platform token of each open socket that logged in. */
    private final Map<WebSocket, String> logins = new HashMap<>();

    private CoolkitServer(int port, String apiUrl) throws IOException, GeneralSecurityException {
        this.apiUrl = apiUrl.endsWith("/") ? apiUrl : apiUrl + "/";
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("CoolKit stand-in")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .build();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("coolkit", certificate.certificate());
        trustStore = File.createTempFile("coolkit-stand-in", ".p12");
        trustStore.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            store.store(out, TRUST_STORE_PASSWORD);
        }
        SSLContext tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext();
        // The JDK sets up its TLS tables on the first engine, with the security providers of that
        // moment; a host may put another provider first later (Robolectric puts Conscrypt).
        tls.createSSLEngine();
        socket = new Socket();
        socket.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(DOMAIN + "/", this::exchange);
    }

    public static CoolkitServer start(int port, String apiUrl) throws IOException, GeneralSecurityException, InterruptedException {
        CoolkitServer server = new CoolkitServer(port, apiUrl);
        server.http.start();
        server.socket.start();
        server.listening.await();
        return server;
    }

    /** The platform's host to give the app (robotlife.coolkit.host), without a closing '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + DOMAIN;
    }

    /** A PKCS12 trust store (password "coolkit") that holds the socket's certificate. */
    public String trustStore() {
        return trustStore.getAbsolutePath();
    }

    /** A device's own report: kept as its state and sent to its user's sockets. */
    public synchronized void report(String deviceId, JSONObject params) {
        keep(deviceId, params);
        for (Map.Entry<WebSocket, String> login : logins.entrySet()) {
            if (devices(login.getValue()).containsKey(deviceId)) {
                login.getKey().send(deviceMessage("update", deviceId, params).toJSONString());
            }
        }
    }

    /**
     * A device made for the platform, as a factory registers it: its base info (its model, UI id
     * and a new secret key, which the device holds too), the platform's answer to fdbaseinfo. Its
     * state holds the firmware version (fwVersion) it reports.
     */
    public synchronized JSONObject make(String deviceId, String model, int uiid) {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        JSONObject info = new JSONObject();
        info.put("deviceid", deviceId);
        info.put("model", model);
        info.put("uiid", String.valueOf(uiid));
        info.put("secretKey", String.format("%032x", new BigInteger(1, key)));
        made.put(deviceId, info);
        // Connected, the device reports the firmware it left the factory with.
        JSONObject firmware = new JSONObject();
        firmware.put("fwVersion", FACTORY_FIRMWARE);
        keep(deviceId, firmware);
        return info;
    }

    /** Whether an open socket signed in (userOnline) with this platform token. */
    public synchronized boolean signedInOnSocket(String token) {
        return logins.containsValue(token);
    }

    /** The commands that the app sent to a device, as sent, oldest first. */
    public synchronized List<JSONObject> commands(String deviceId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject command : commands) {
            if (deviceId.equals(command.getString("deviceid"))) {
                list.add(command);
            }
        }
        return list;
    }

    public static void main(String[] args) throws Exception {
        CoolkitServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, args[0]);
        System.out.println("CoolKit stand-in listening on " + server.url() + " (run the app with -D"
                + "robotlife.coolkit.host=" + server.url() + " -Djavax.net.ssl.trustStore="
                + server.trustStore() + " -Djavax.net.ssl.trustStorePassword=coolkit)");
    }

    // ---------------------------------------------------------------- the user's devices

    /**
     * The user's devices bound through the app's server with hardware source 4, by device id; none
     * when the token is not signed in there.
     */
    private Map<String, JSONObject> devices(String token) {
        Map<String, JSONObject> devices = new HashMap<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + "api/v1/device/list-by-home").openConnection();
            connection.setRequestProperty("access_token", token);
            JSONObject reply;
            try (InputStream in = connection.getInputStream()) {
                reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (reply.getIntValue("status") != 200) {
                return devices;
            }
            for (Object home : reply.getJSONArray("data")) {
                for (Object entry : ((JSONObject) home).getJSONArray("device_list")) {
                    JSONObject device = (JSONObject) entry;
                    if (device.getIntValue("hardware_sdk_source") == 4) {
                        devices.put(device.getString("third_dev_id"), device);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("[coolkit stand-in] the app's server did not answer: " + e);
        }
        return devices;
    }

    private void keep(String deviceId, JSONObject params) {
        JSONObject state = states.computeIfAbsent(deviceId, id -> new JSONObject());
        state.putAll(params);
        if (params.containsKey("points")) {
            paths.computeIfAbsent(deviceId + "/" + state.getString("mapId"), id -> new ArrayList<>())
                    .add(params.getString("points"));
        }
    }

    /** A device online with its last state. */
    private JSONObject onlineState(String deviceId) {
        JSONObject params = new JSONObject();
        params.putAll(states.getOrDefault(deviceId, new JSONObject()));
        params.put("online", true);
        return params;
    }

    private static JSONObject deviceMessage(String action, String deviceId, JSONObject params) {
        JSONObject message = new JSONObject();
        message.put("action", action);
        message.put("deviceid", deviceId);
        message.put("userAgent", "device");
        message.put("params", params);
        return message;
    }

    // ---------------------------------------------------------------- the device socket

    private final class Socket extends WebSocketServer {
        Socket() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (CoolkitServer.this) {
                logins.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            if ("ping".equals(text)) {
                conn.send("pong");
                return;
            }
            synchronized (CoolkitServer.this) {
                JSONObject message = JSON.parseObject(text);
                JSONObject reply = new JSONObject();
                reply.put("sequence", message.getString("sequence"));
                String action = message.getString("action");
                if ("userOnline".equals(action)) {
                    Map<String, JSONObject> devices = devices(message.getString("at"));
                    if (devices.isEmpty() && !signedIn(message.getString("at"))) {
                        reply.put("error", 406);
                        reply.put("reason", "not signed in");
                        conn.send(reply.toJSONString());
                        return;
                    }
                    logins.put(conn, message.getString("at"));
                    JSONObject config = new JSONObject();
                    config.put("hb", 1);
                    config.put("hbInterval", 145);
                    reply.put("error", 0);
                    reply.put("apikey", message.getString("apikey"));
                    reply.put("config", config);
                    conn.send(reply.toJSONString());
                    for (String deviceId : devices.keySet()) {
                        conn.send(deviceMessage("update", deviceId, onlineState(deviceId)).toJSONString());
                    }
                    return;
                }
                String deviceId = message.getString("deviceid");
                reply.put("deviceid", deviceId);
                if (!logins.containsKey(conn) || !devices(logins.get(conn)).containsKey(deviceId)) {
                    reply.put("error", 403);
                    reply.put("reason", "no such device");
                    conn.send(reply.toJSONString());
                    return;
                }
                if ("query".equals(action)) {
                    reply.put("error", 0);
                    reply.put("params", onlineState(deviceId));
                    conn.send(reply.toJSONString());
                } else if ("update".equals(action) || "upgrade".equals(action)) {
                    commands.add(message);
                    reply.put("error", 0);
                    conn.send(reply.toJSONString());
                    if ("update".equals(action)) {
                        report(deviceId, message.getJSONObject("params"));
                    }
                } else {
                    reply.put("error", 400);
                    reply.put("reason", "unknown action " + action);
                    conn.send(reply.toJSONString());
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            System.out.println("[coolkit stand-in] socket: " + e);
        }

        @Override
        public void onStart() {
            listening.countDown();
        }
    }

    /** Whether the token is signed in at the app's server (a user without devices of this platform). */
    private boolean signedIn(String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + "api/v4/user/info").openConnection();
            connection.setRequestProperty("access_token", token);
            try (InputStream in = connection.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("status") == 200;
            }
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- the HTTP API

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(DOMAIN.length());
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject body = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        JSONObject reply = new JSONObject();
        reply.put("error", 0);
        reply.put("msg", "");
        if (path.equals("/dispatch/app")) {
            reply.put("reason", "ok");
            reply.put("IP", "127.0.0.1");
            reply.put("port", socket.getPort());
            reply.put("domain", "127.0.0.1");
            send(ex, reply);
            return;
        }
        String token = String.valueOf(ex.getRequestHeaders().getFirst("access_token"));
        Map<String, JSONObject> devices = devices(token);
        JSONObject data = new JSONObject();
        switch (path) {
            case "/v2/device/thing": {
                JSONArray things = new JSONArray();
                for (Object item : body.getJSONArray("thingList")) {
                    JSONObject device = devices.get(((JSONObject) item).getString("id"));
                    if (device != null) {
                        things.add(thing(device));
                    }
                }
                data.put("thingList", things);
                data.put("total", things.size());
                break;
            }
            case "/v2/device/add":
            case "/v2/device/update-info":
            case "/v2/device/delete": {
                // A delete names its device in the query, after the app unbound it on its server.
                String deviceId = body.containsKey("deviceid") ? body.getString("deviceid") : query.get("deviceid");
                if (path.equals("/v2/device/update-info") && !devices.containsKey(deviceId)) {
                    reply.put("error", 405);
                    reply.put("msg", "no such device");
                    break;
                }
                if (path.equals("/v2/device/delete")) {
                    states.remove(deviceId);
                    names.remove(deviceId);
                    break;
                }
                names.put(deviceId, body.getString("name"));
                JSONObject device = devices.getOrDefault(deviceId, new JSONObject());
                device.put("third_dev_id", deviceId);
                data = thing(device);
                break;
            }
            case "/v2/device/fdbaseinfo": {
                JSONObject info = made.get(query.get("deviceid"));
                if (info == null) {
                    reply.put("error", 405);
                    reply.put("msg", "no such device");
                    break;
                }
                data.putAll(info);
                break;
            }
            case "/v2/device/ota/query":
                // No firmware is kept here: no device has a newer one.
                data.put("otaInfoList", new JSONArray());
                break;
            case "/v2/sweeper/cleaning/history":
                // Nothing cleans here, so there are no cleaning records.
                data.put("histories", new JSONArray());
                break;
            case "/v2/sweeper/cleaning/map": {
                String deviceId = query.getOrDefault("deviceid", "");
                String mapId = query.containsKey("id") ? query.get("id") : onlineState(deviceId).getString("mapId");
                data.put("mapPaths", paths.getOrDefault(deviceId + "/" + mapId, new ArrayList<>()));
                break;
            }
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        reply.put("data", data);
        send(ex, reply);
    }

    /** A device as the platform's thing API gives it: online, its model and its last state. */
    private JSONObject thing(JSONObject device) {
        String deviceId = device.getString("third_dev_id");
        JSONObject extra = new JSONObject();
        extra.put("model", device.getString("device_model_name"));
        extra.put("uiid", device.getString("device_hardware_id"));
        if (made.containsKey(deviceId)) {
            extra.put("model", made.get(deviceId).getString("model"));
            extra.put("uiid", made.get(deviceId).getString("uiid"));
        }
        JSONObject itemData = new JSONObject();
        itemData.put("deviceid", deviceId);
        itemData.put("name", names.getOrDefault(deviceId, device.getString("name")));
        itemData.put("online", true);
        itemData.put("extra", extra);
        itemData.put("params", onlineState(deviceId));
        JSONObject thing = new JSONObject();
        thing.put("itemType", 1);
        thing.put("itemData", itemData);
        return thing;
    }

    private static void send(HttpExchange ex, JSONObject reply) throws IOException {
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
