/*
 * Stand-in for the app's own cloud API (the host that com.quatator.library.framwork.net talks to),
 * for runs and tests on this machine. It is not the real service: it listens on 127.0.0.1 only,
 * keeps accounts, homes, members, devices, work records and uploaded files in memory for the life
 * of the process, and answers from them in the app's reply format
 * {"status":200,"message":"...","data":...}. Failures use the statuses the app checks: 4001 signed
 * out, 4004 no such account (captcha), 4010 account not registered (login), others with a message.
 * Reference data the app only reads (languages, countries, version, the products that can be
 * bound) comes from reference.json on the class path; a device bound to a known product takes its
 * model fields from there. No SMS or mail is sent: a captcha is printed to standard output and
 * can be read with captcha(account).
 *
 * Start: Server.start(0) picks a free port; point the app at url() with the JVM system property
 * robotlife.api.host. Standalone: java com.quatator.server.Server [port].
 */
package com.quatator.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Server {

    /** Request parameters that every call carries and that are never stored. */
    private static final List<String> SYSTEM_PARAMS = Arrays.asList("access_token", "language",
            "system_model", "system_sdk_version", "version_code", "app_sup");
    private static final String ADMIN = "1";
    private static final String MEMBER = "2";

    private final HttpServer http;
    private final JSONObject reference;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    // The state: keyed by id, in insertion order.
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, JSONObject> homes = new LinkedHashMap<>();
    private final Map<String, JSONObject> members = new LinkedHashMap<>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final List<JSONObject> workRecords = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> logs = new ArrayList<>();

    /** An answer other than success: the status and message the app shows or checks. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its parameters (query, form, JSON or multipart text parts) and its caller. */
    final class Call {
        final Map<String, String> params;
        JSONObject user;

        Call(Map<String, String> params) {
            this.params = params;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        String need(String key) {
            String value = get(key);
            if (value.isEmpty()) {
                throw new ApiError(4000, key + " is required");
            }
            return value;
        }

        String userId() {
            return user.getString("user_id");
        }
    }

    interface Route {
        Object handle(Call call);
    }

    private Server(int port) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("reference.json")) {
            if (in == null) {
                throw new IOException("reference.json is not on the class path");
            }
            reference = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        // The voice assistants' account linking page, where the device cloud's stand-in sends the app.
        http.createContext("/voice/link", ex -> reply(ex, 200, "text/html",
                "<html><body><h1>Link your voice assistant to this account</h1></body></html>".getBytes(StandardCharsets.UTF_8)));
        registerRoutes();
    }

    public static Server start(int port) throws IOException {
        Server server = new Server(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address to give the app as its API host, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last captcha sent to an account, or null: this stand-in sends no SMS or mail. */
    public synchronized String captcha(String account) {
        return captchas.get(account);
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in listening on " + server.url()
                + " (run the app with -Drobotlife.api.host=" + server.url() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/") && files.containsKey(path)) {
                reply(ex, 200, "image/jpeg", files.get(path));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                JSONObject body = new JSONObject();
                body.put("status", 404);
                body.put("message", "not served: " + path);
                reply(ex, 404, "application/json", body.toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(readParams(ex));
            JSONObject body = new JSONObject();
            try {
                Object data = route.handle(call);
                body.put("status", 200);
                body.put("message", "success");
                body.put("data", data);
            } catch (ApiError e) {
                body.put("status", e.status);
                body.put("message", e.getMessage());
            }
            reply(ex, 200, "application/json", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            Object json = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
        }
        String token = ex.getRequestHeaders().getFirst("access_token");
        if (token != null && !token.isEmpty()) {
            params.put("access_token", token);
        }
        return params;
    }

    private static void decodeForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part is kept and its parameter holds its path here. */
    private void readMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                String path = "files/" + (++nextId);
                files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name.group(1), path);
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routes

    /** Open to anyone. */
    private void open(String path, Route route) {
        routes.put(path, route);
    }

    /** Needs a signed-in caller; without a known token the answer is 4001, which signs the app out. */
    private void signedIn(String path, Route route) {
        routes.put(path, call -> {
            String userId = tokens.get(call.get("access_token"));
            if (userId == null || !users.containsKey(userId)) {
                throw new ApiError(4001, "not signed in");
            }
            call.user = users.get(userId);
            return route.handle(call);
        });
    }

    private void registerRoutes() {
        // Reference data, read from reference.json; the region host is this server.
        open("api/v1/app/version", call -> {
            JSONObject version = reference.getJSONObject("version").clone();
            version.put("area_url", url());
            return version;
        });
        open("api/v1/language/list", call -> reference.getJSONArray("languages"));
        open("api/v1/country/list", call -> countries());
        open("api/v1/home/default-bg/list", call -> reference.getJSONObject("home_config"));

        // The products that can be bound, by series, from reference.json; a product is named by
        // its model id or by one of its device cloud product ids (third_product_id_list).
        open("api/v1/product/list", call -> reference.getJSONArray("products"));
        open("api/v1/product/model-name", call -> {
            JSONObject view = new JSONObject();
            view.put("device_model", knownProduct(call.need("pid"), "").getString("model"));
            return view;
        });
        open("api/v1/product/model-by-pid", call -> modelNameAndPic(knownProduct(call.need("pid"), "")));
        open("api/v1/product/model-by-name", call -> {
            for (JSONObject model : products()) {
                if (call.need("model_name").equalsIgnoreCase(model.getString("model"))) {
                    return modelNameAndPic(model);
                }
            }
            throw new ApiError(4004, "no such product");
        });
        open("api/v1/product/network-steps", call -> knownProduct("", call.need("model_id"))
                .getJSONObject("device_network_config_step_configs"));

        // Logs the app uploads (event tracks, app logs, crashes): kept as sent. The app reports
        // every failed request here, so these must succeed.
        Route keepLog = call -> {
            JSONObject log = new JSONObject();
            copyParams(call, log);
            log.put("received_at", now());
            logs.add(log);
            return null;
        };
        open("api/v1/log/event-track", keepLog);
        open("api/v1/log/upload", keepLog);
        open("api/v1/log/app-crash", keepLog);

        // Accounts
        open("api/v1/user/check-register", call -> {
            if (findUser(call.need("account")) != null) {
                throw new ApiError(4009, "account already registered");
            }
            return null;
        });
        open("api/v5/captcha/send", this::sendCaptcha);
        // Only checks: the screens check a captcha first and send it again with the action.
        open("api/v1/captcha/check", call -> {
            if (call.get("captcha").isEmpty() || !call.get("captcha").equals(captchas.get(call.need("account")))) {
                throw new ApiError(4005, "wrong captcha");
            }
            return null;
        });
        open("api/v5/user/register", call -> {
            checkCaptcha(call.need("account"), call.get("captcha"));
            checkPasswords(call.need("password"), call.get("password_confirm"));
            return account(register(call, call.get("password")));
        });
        open("api/v4/user/register-login", call -> {
            checkCaptcha(call.need("account"), call.get("captcha"));
            return signIn(register(call, call.need("password")));
        });
        open("api/v1/user/register-login-captcha", call -> {
            checkCaptcha(call.need("account"), call.get("captcha"));
            JSONObject user = findUser(call.get("account"));
            return signIn(user != null ? user : register(call, null));
        });
        open("api/v5/user/login/password", call -> {
            JSONObject user = registeredUser(call.need("account"));
            if (!call.get("password").equals(passwords.get(user.getString("user_id")))) {
                throw new ApiError(4003, "wrong account or password");
            }
            return signIn(user);
        });
        open("api/v5/user/login/captcha", call -> {
            JSONObject user = registeredUser(call.need("account"));
            checkCaptcha(call.get("account"), call.get("captcha"));
            return signIn(user);
        });
        open("api/v5/user/password/find", call -> {
            JSONObject user = registeredUser(call.need("account"));
            checkCaptcha(call.get("account"), call.get("captcha"));
            checkPasswords(call.need("password_new"), call.get("password_confirm"));
            passwords.put(user.getString("user_id"), call.get("password_new"));
            return null;
        });
        signedIn("api/v4/user/info", call -> account(call.user));
        signedIn("api/v1/user/update", call -> {
            if (!call.get("param").isEmpty()) {
                if (Arrays.asList("user_id", "access_token").contains(call.get("param"))) {
                    throw new ApiError(4000, call.get("param") + " can't be changed");
                }
                call.user.put(call.get("param"), call.params.get("value"));
            } else {
                copyParams(call, call.user, "user_id");
            }
            return account(call.user);
        });
        signedIn("api/v2/user/account/update", call -> {
            copyParams(call, call.user, "user_id");
            return account(call.user);
        });
        signedIn("api/v1/user/avatar/upload", call -> {
            call.user.put("avatar", url() + call.need("imageFile"));
            return account(call.user);
        });
        signedIn("api/v1/captcha/edit-password", call -> {
            sendCaptchaTo(loginName(call.user));
            return null;
        });
        signedIn("api/v5/user/password/set", call -> {
            checkPasswords(call.need("password"), call.get("password_confirm"));
            passwords.put(call.userId(), call.get("password"));
            call.user.put("needToSetPassword", false);
            return null;
        });
        signedIn("api/v1/user/password/edit", call -> {
            checkCaptcha(loginName(call.user), call.get("captcha"));
            checkPasswords(call.need("password"), call.get("password_confirm"));
            passwords.put(call.userId(), call.get("password"));
            return null;
        });
        signedIn("api/v2/user/logoff", call -> {
            checkCaptcha(loginName(call.user), call.get("code"));
            for (JSONObject home : new ArrayList<>(homes.values())) {
                leaveHome(home.getString("id"), call.userId());
            }
            users.remove(call.userId());
            passwords.remove(call.userId());
            tokens.values().removeIf(call.userId()::equals);
            return null;
        });

        // Homes and members
        signedIn("api/v2/home/list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject member : members.values()) {
                if (member.getString("user_id").equals(call.userId())) {
                    list.add(homeView(homes.get(member.getString("home_id")), member));
                }
            }
            return list;
        });
        signedIn("api/v1/home/add", call -> {
            JSONObject home = new JSONObject();
            String id = newId();
            home.put("id", id);
            home.put("created_by", call.userId());
            home.put("created_at", now());
            copyParams(call, home, "id");
            if (home.getString("name") == null) {
                home.put("name", "");
            }
            homes.put(id, home);
            JSONObject member = addMember(id, call.user, ADMIN);
            member.put("third_home_user_id_tuya", call.params.get("creator_third_home_user_id_tuya"));
            return homeView(home, member);
        });
        signedIn("api/v1/home/detail", call -> homeView(home(call), membership(call)));
        signedIn("api/v1/home/update", call -> {
            JSONObject home = home(call);
            copyParams(call, home, "id", "created_by", "home_id");
            home.put("updated_at", now());
            return homeView(home, membership(call));
        });
        signedIn("api/v2/home/delete", call -> {
            JSONObject home = home(call);
            admin(call);
            deleteHome(home.getString("id"));
            return null;
        });
        signedIn("api/v1/home/quit", call -> {
            home(call);
            leaveHome(call.get("home_id"), call.userId());
            return null;
        });
        signedIn("api/v1/home/member/list", call -> {
            home(call);
            JSONArray list = new JSONArray();
            for (JSONObject member : members.values()) {
                if (member.getString("home_id").equals(call.get("home_id"))) {
                    JSONObject view = member.clone();
                    JSONObject user = users.get(member.getString("user_id"));
                    view.put("account", loginName(user));
                    view.put("nickname", user.getString("nickname"));
                    view.put("avatar", user.getString("avatar"));
                    list.add(view);
                }
            }
            return list;
        });
        signedIn("api/v1/home/member/invite", call -> {
            home(call);
            admin(call);
            JSONObject invited = registeredUser(call.need("invited_user"));
            for (JSONObject member : members.values()) {
                if (member.getString("home_id").equals(call.get("home_id"))
                        && member.getString("user_id").equals(invited.getString("user_id"))) {
                    throw new ApiError(4009, "already a member of this home");
                }
            }
            JSONObject member = addMember(call.get("home_id"), invited, MEMBER);
            member.put("third_home_user_id_tuya", call.params.get("third_home_user_id_tuya"));
            return member;
        });
        signedIn("api/v1/home/member/remove", call -> {
            home(call);
            admin(call);
            JSONObject member = members.get(call.need("home_user_id"));
            if (member == null || !member.getString("home_id").equals(call.get("home_id"))) {
                throw new ApiError(4004, "no such member");
            }
            leaveHome(call.get("home_id"), member.getString("user_id"));
            return null;
        });
        signedIn("api/v1/home/member/transfer-admin", call -> {
            home(call);
            JSONObject self = admin(call);
            for (JSONObject member : members.values()) {
                if (member.getString("home_id").equals(call.get("home_id"))
                        && member.getString("user_id").equals(call.need("next_admin_user_id"))) {
                    member.put("role", ADMIN);
                    self.put("role", MEMBER);
                    return null;
                }
            }
            throw new ApiError(4004, "no such member");
        });

        // Devices
        Route deviceList = call -> {
            home(call);
            JSONArray list = new JSONArray();
            for (JSONObject device : devices.values()) {
                if (device.getString("home_id").equals(call.get("home_id"))) {
                    list.add(device);
                }
            }
            return list;
        };
        signedIn("api/v7/device/list", deviceList);
        signedIn("api/v9/device/list", deviceList);
        signedIn("api/v1/device/list-by-home", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject member : members.values()) {
                if (member.getString("user_id").equals(call.userId())) {
                    JSONObject home = homes.get(member.getString("home_id"));
                    JSONObject entry = new JSONObject();
                    entry.put("home_id", Long.parseLong(home.getString("id")));
                    entry.put("third_home_id_tuya", home.getString("third_home_id_tuya"));
                    JSONArray deviceListOfHome = new JSONArray();
                    for (JSONObject device : devices.values()) {
                        if (device.getString("home_id").equals(home.getString("id"))) {
                            deviceListOfHome.add(device);
                        }
                    }
                    entry.put("device_list", deviceListOfHome);
                    list.add(entry);
                }
            }
            return list;
        });
        Route addDevice = call -> {
            JSONObject home = home(call);
            String thirdDevId = call.need("third_dev_id");
            for (JSONObject device : devices.values()) {
                if (device.getString("third_dev_id").equals(thirdDevId)) {
                    throw new ApiError(4009, "device already bound");
                }
            }
            JSONObject device = new JSONObject();
            String id = newId();
            device.put("id", id);
            device.put("home_device_id", id);
            device.put("member_id", call.userId());
            copyParams(call, device, "id", "home_device_id", "network_ap_pwd");
            device.put("third_home_id_tuya", home.getString("third_home_id_tuya"));
            JSONObject model = product(call.get("third_product_id_tuya"), call.get("device_model_id"));
            if (model != null) {
                // What the device list shows of the product, from the product table.
                device.put("device_model_id", model.getIntValue("id"));
                device.put("device_model_name", model.getString("model"));
                device.put("device_model_name_for_show", model.getString("name_for_show"));
                for (String key : Arrays.asList("pic", "hardware_sdk_source", "navigation_type", "sup")) {
                    device.put(key, model.get(key));
                }
            }
            if (device.getString("name") == null) {
                device.put("name", call.get("third_product_id_tuya"));
            }
            devices.put(id, device);
            return device;
        };
        signedIn("api/v6/device/add", addDevice);
        signedIn("api/v7/device/add", addDevice);
        signedIn("api/v8/device/add", addDevice);
        signedIn("api/v5/device/detail", this::device);
        signedIn("api/v1/device/update", call -> {
            JSONObject device = device(call);
            copyParams(call, device, "id", "home_device_id", "home_id", "network_ap_pwd");
            return device;
        });
        signedIn("api/v2/device/remove", call -> {
            devices.remove(device(call).getString("id"));
            return null;
        });
        signedIn("api/v1/device/last-work-time", call -> {
            JSONObject device = device(call);
            device.put("last_work_time", Long.parseLong(call.need("last_work_time")));
            homes.get(device.getString("home_id")).put("last_work_time", device.getLongValue("last_work_time"));
            return null;
        });

        // Work records: kept per device, the newest by third_create_time answers "last".
        signedIn("api/v1/device/work-record/update", call -> {
            home(call);
            JSONObject record = new JSONObject();
            copyParams(call, record);
            record.put("user_id", call.userId());
            workRecords.add(record);
            return record;
        });
        signedIn("api/v1/device/work-record/last", call -> {
            home(call);
            JSONObject last = null;
            for (JSONObject record : workRecords) {
                if (call.get("home_id").equals(record.getString("home_id"))
                        && call.get("third_dev_id").equals(record.getString("third_dev_id"))
                        && (last == null || record.getLongValue("third_create_time") >= last.getLongValue("third_create_time"))) {
                    last = record;
                }
            }
            if (last == null) {
                JSONObject none = new JSONObject();
                none.put("third_create_time", 0);
                return none;
            }
            return last;
        });
    }

    // ---------------------------------------------------------------- products

    private List<JSONObject> products() {
        List<JSONObject> models = new ArrayList<>();
        for (Object series : reference.getJSONArray("products")) {
            for (Object model : ((JSONObject) series).getJSONArray("model_list")) {
                models.add((JSONObject) model);
            }
        }
        return models;
    }

    /** The model with this device cloud product id, else the one with this model id, else null. */
    private JSONObject product(String thirdProductId, String modelId) {
        for (JSONObject model : products()) {
            if (model.getJSONArray("third_product_id_list").contains(thirdProductId)) {
                return model;
            }
        }
        for (JSONObject model : products()) {
            if (model.getString("id").equals(modelId)) {
                return model;
            }
        }
        return null;
    }

    private JSONObject knownProduct(String thirdProductId, String modelId) {
        JSONObject model = product(thirdProductId, modelId);
        if (model == null) {
            throw new ApiError(4004, "no such product");
        }
        return model;
    }

    private static JSONObject modelNameAndPic(JSONObject model) {
        JSONObject view = new JSONObject();
        view.put("model_name", model.getString("name_for_show"));
        view.put("model_pic", model.getString("pic"));
        return view;
    }

    // ---------------------------------------------------------------- accounts

    private JSONArray countries() {
        JSONArray list = new JSONArray();
        for (Object entry : reference.getJSONArray("countries")) {
            JSONObject country = ((JSONObject) entry).clone();
            country.put("area_url", url());
            list.add(country);
        }
        return list;
    }

    private Object sendCaptcha(Call call) {
        String account = call.need("account");
        int scene = call.get("scene").isEmpty() ? 0 : Integer.parseInt(call.get("scene"));
        // Register (1) and register-and-login (12) are for new accounts; every other scene is
        // for an existing one.
        if (scene != 1 && scene != 12 && findUser(account) == null) {
            throw new ApiError(4004, "account does not exist");
        }
        sendCaptchaTo(account);
        return null;
    }

    private void sendCaptchaTo(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(account, code);
        System.out.println("[api stand-in] captcha for " + account + ": " + code);
    }

    /** A captcha is good for one action. */
    private void checkCaptcha(String account, String captcha) {
        if (captcha.isEmpty() || !captcha.equals(captchas.get(account))) {
            throw new ApiError(4005, "wrong captcha");
        }
        captchas.remove(account);
    }

    private static void checkPasswords(String password, String confirm) {
        if (!confirm.isEmpty() && !confirm.equals(password)) {
            throw new ApiError(4006, "passwords differ");
        }
    }

    private JSONObject findUser(String account) {
        for (JSONObject user : users.values()) {
            if (account.equalsIgnoreCase(user.getString("email")) || account.equals(user.getString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject registeredUser(String account) {
        JSONObject user = findUser(account);
        if (user == null) {
            throw new ApiError(4010, "account not registered");
        }
        return user;
    }

    private static String loginName(JSONObject user) {
        String email = user.getString("email");
        return email == null || email.isEmpty() ? user.getString("mobile") : email;
    }

    /** A new account: the account is an e-mail address when it holds '@', else a phone number. */
    private JSONObject register(Call call, String password) {
        String account = call.get("account");
        if (findUser(account) != null) {
            throw new ApiError(4009, "account already registered");
        }
        JSONObject user = new JSONObject();
        String id = newId();
        user.put("user_id", id);
        user.put(account.contains("@") ? "email" : "mobile", account);
        user.put("nickname", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        user.put("mobile_international_code", call.params.getOrDefault("mobile_international_code", call.get("phoneCode")));
        for (Object entry : reference.getJSONArray("countries")) {
            if (call.get("country_id").equals(((JSONObject) entry).getString("id"))) {
                user.put("country_name", ((JSONObject) entry).getString("name_en"));
                user.put("account_location", ((JSONObject) entry).getString("iso_2code"));
            }
        }
        user.put("status", 1);
        // The device cloud account that the app signs in to after this one.
        user.put("third_reg_uuid", "u" + id);
        user.put("third_password", UUID.randomUUID().toString().replace("-", ""));
        user.put("needToSetPassword", password == null || password.isEmpty());
        users.put(id, user);
        if (password != null && !password.isEmpty()) {
            passwords.put(id, password);
        }
        return user;
    }

    private JSONObject signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("user_id"));
        JSONObject view = account(user);
        view.put("access_token", token);
        return view;
    }

    private JSONObject account(JSONObject user) {
        JSONObject view = user.clone();
        int homeCount = 0;
        for (JSONObject member : members.values()) {
            if (member.getString("user_id").equals(user.getString("user_id"))) {
                homeCount++;
            }
        }
        view.put("home_number", homeCount);
        return view;
    }

    // ---------------------------------------------------------------- homes and devices

    private JSONObject home(Call call) {
        JSONObject home = homes.get(call.need("home_id"));
        if (home == null) {
            throw new ApiError(4004, "no such home");
        }
        membership(call);
        return home;
    }

    private JSONObject membership(Call call) {
        for (JSONObject member : members.values()) {
            if (member.getString("home_id").equals(call.get("home_id")) && member.getString("user_id").equals(call.userId())) {
                return member;
            }
        }
        throw new ApiError(4003, "not a member of this home");
    }

    private JSONObject admin(Call call) {
        JSONObject member = membership(call);
        if (!ADMIN.equals(member.getString("role"))) {
            throw new ApiError(4003, "only the home's administrator may do this");
        }
        return member;
    }

    private JSONObject device(Call call) {
        JSONObject device = devices.get(call.need("home_device_id"));
        if (device == null) {
            throw new ApiError(4004, "no such device");
        }
        call.params.put("home_id", device.getString("home_id"));
        membership(call);
        return device;
    }

    private JSONObject addMember(String homeId, JSONObject user, String role) {
        JSONObject member = new JSONObject();
        String id = newId();
        member.put("home_user_id", id);
        member.put("home_id", homeId);
        member.put("user_id", user.getString("user_id"));
        member.put("role", role);
        members.put(id, member);
        return member;
    }

    /** The caller leaves the home; a home without members is deleted with its devices. */
    private void leaveHome(String homeId, String userId) {
        members.values().removeIf(m -> m.getString("home_id").equals(homeId) && m.getString("user_id").equals(userId));
        boolean empty = members.values().stream().noneMatch(m -> m.getString("home_id").equals(homeId));
        if (empty) {
            deleteHome(homeId);
        }
    }

    private void deleteHome(String homeId) {
        homes.remove(homeId);
        members.values().removeIf(m -> m.getString("home_id").equals(homeId));
        devices.values().removeIf(d -> homeId.equals(d.getString("home_id")));
    }

    /** A home as one member sees it: its own fields, the member's role and the counts. */
    private JSONObject homeView(JSONObject home, JSONObject member) {
        JSONObject view = home.clone();
        String id = home.getString("id");
        view.put("home_id", id);
        view.put("role", member.getString("role"));
        view.put("third_home_user_id_tuya", member.getString("third_home_user_id_tuya"));
        view.put("member_number", String.valueOf(members.values().stream().filter(m -> m.getString("home_id").equals(id)).count()));
        view.put("device_number", String.valueOf(devices.values().stream().filter(d -> id.equals(d.getString("home_id"))).count()));
        JSONObject creator = users.get(home.getString("created_by"));
        if (creator != null) {
            JSONObject creatorView = new JSONObject();
            creatorView.put("account", loginName(creator));
            creatorView.put("avatar", creator.getString("avatar"));
            view.put("creator", creatorView);
        }
        return view;
    }

    // ---------------------------------------------------------------- helpers

    /** Copies the request's own parameters into an entity, except the system ones and those named. */
    private static void copyParams(Call call, JSONObject target, String... except) {
        List<String> skip = Arrays.asList(except);
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!SYSTEM_PARAMS.contains(e.getKey()) && !skip.contains(e.getKey())) {
                target.put(e.getKey(), e.getValue());
            }
        }
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
