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
    // Messages (home invitations and device shares), device shares by id, feedback, the survey's
    // review invitations by id, and each user's e-mail invitation message.
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, JSONObject> shares = new LinkedHashMap<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final Map<String, JSONObject> reviewInvites = new HashMap<>();
    private final Map<String, JSONObject> emailInvites = new HashMap<>();

    // Device upkeep, firmware and web pages: what a bound device takes from its product (the
    // fields its screens read); its upkeep counts live on the device itself.
    private static final List<String> PRODUCT_FIELDS_OF_DEVICE = Arrays.asList("class", "include_func",
            "pid_func_configs", "device_model_work_status_configs", "init_help_tips_configs",
            "hepa_cleaning_change_help_url_config", "device_model_special_configs", "filter_element_design_life");
    /** The firmware server's check answers {code, msg, data}, as the app's client reads it. */
    private static final String FIRMWARE_CHECK = "api/v1/ota/check-pn-device";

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
            if (path.startsWith("h5/") && servePage(ex, path)) {
                return;
            }
            // The feedback history's host (ProblemFeedbackActivity.HISTORY_HOST_PROPERTY): its page
            // at the root takes its route from the address's fragment, which no request carries.
            if (path.isEmpty() && servePage(ex, "h5/feedback_history.html")) {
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
            if (path.equals(FIRMWARE_CHECK)) {
                body.put("code", body.remove("status"));
                body.put("msg", body.remove("message"));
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
            withPages(version);
            return version;
        });
        open("api/v1/language/list", call -> reference.getJSONArray("languages"));
        open("api/v1/country/list", call -> countries());
        open("api/v1/home/default-bg/list", call -> {
            JSONObject config = reference.getJSONObject("home_config").clone();
            JSONArray backgrounds = new JSONArray();
            for (Object name : reference.getJSONArray("home_default_bg_config_list")) {
                backgrounds.add(url() + "files/" + name);
            }
            config.put("home_default_bg_config_list", backgrounds);
            return config;
        });

        // The products that can be bound, by series, from reference.json; a product is named by
        // its model id or by one of its device cloud product ids (third_product_id_list); the
        // pictures of its pairing steps are served under h5/.
        open("api/v1/product/list", call -> absolute(reference.getJSONArray("products")));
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
        open("api/v1/product/network-steps", call -> absolute(knownProduct("", call.need("model_id"))
                .getJSONObject("device_network_config_step_configs")));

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
        // v2 (the nickname screen's call) takes a field as v1 does: its name in param, its value in value.
        Route updateUser = call -> {
            if (!call.get("param").isEmpty()) {
                if (Arrays.asList("user_id", "access_token").contains(call.get("param"))) {
                    throw new ApiError(4000, call.get("param") + " can't be changed");
                }
                call.user.put(call.get("param"), call.params.get("value"));
            } else {
                copyParams(call, call.user, "user_id");
            }
            return account(call.user);
        };
        signedIn("api/v1/user/update", updateUser);
        signedIn("api/v2/user/account/update", updateUser);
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
            // An account with only an e-mail address confirms with its password, others with a
            // captcha.
            if (call.user.getString("mobile") == null && call.user.getString("email") != null) {
                if (!call.get("code").equals(passwords.get(call.userId()))) {
                    throw new ApiError(4003, "wrong password");
                }
            } else {
                checkCaptcha(loginName(call.user), call.get("code"));
            }
            removeAccount(call.userId());
            return null;
        });

        // Homes and members
        signedIn("api/v2/home/list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject member : members.values()) {
                if (member.getString("user_id").equals(call.userId()) && joined(member)) {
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
            // The device share screen sends its invitations here too, naming the device.
            if (!call.get("home_device_id").isEmpty()) {
                return shareDevice(call);
            }
            JSONObject home = home(call);
            admin(call);
            JSONObject invited = registeredUser(call.need("invited_user"));
            members.values().removeIf(m -> m.getString("home_id").equals(call.get("home_id"))
                    && m.getString("user_id").equals(invited.getString("user_id")) && m.getIntValue("home_status") == 3);
            for (JSONObject member : members.values()) {
                if (member.getString("home_id").equals(call.get("home_id"))
                        && member.getString("user_id").equals(invited.getString("user_id"))) {
                    throw new ApiError(4009, "already a member of this home");
                }
            }
            JSONObject member = addMember(call.get("home_id"), invited, MEMBER);
            member.put("third_home_user_id_tuya", call.params.get("third_home_user_id_tuya"));
            // Invited until the invitation, a message to the invited user, is accepted.
            member.put("home_status", 1);
            JSONObject extra = new JSONObject();
            extra.put("type", 1);
            extra.put("home_id", home.getString("id"));
            extra.put("third_home_id_tuya", home.getString("third_home_id_tuya"));
            extra.put("home_status", "1");
            addMessage(invited.getString("user_id"), call.user, 2, "Home invitation",
                    call.user.getString("nickname") + " invites you to join " + home.getString("name"), extra);
            return member;
        });
        signedIn("api/v1/home/member/remove", call -> {
            if (!call.get("home_device_id").isEmpty()) {
                return removeShare(call);
            }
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
                if (member.getString("user_id").equals(call.userId()) && joined(member)) {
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
                takeProductFields(model, device);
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
        registerMessageAndAccountRoutes();
        registerDeviceRoutes();
    }

    // ---------------------------------------------------------------- messages, shares, feedback,
    // content and sign-in variants

    private void registerMessageAndAccountRoutes() {
        registerMessageRoutes();
        registerFeedbackRoutes();
        registerContentRoutes();
        registerAccountRoutes();
    }

    private void registerMessageRoutes() {
        // The home tab's messages of the caller, newest first, a page at a time.
        signedIn("api/v2/message/list", call -> {
            List<JSONObject> mine = new ArrayList<>();
            int pending = 0;
            for (JSONObject message : messages) {
                if (message.getJSONObject("extra").getString("to_user_id").equals(call.userId())) {
                    mine.add(0, message);
                    pending += message.getIntValue("deal_status") == 1 ? 1 : 0;
                }
            }
            int size = call.get("page_size").isEmpty() ? 50 : Integer.parseInt(call.get("page_size"));
            int pageNumber = call.get("cur_page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.get("cur_page")));
            int from = Math.min(mine.size(), (pageNumber - 1) * size);
            JSONObject page = new JSONObject();
            page.put("total_page", (mine.size() + size - 1) / size);
            page.put("wait_to_deal_num", pending);
            page.put("list", new JSONArray(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)))));
            return page;
        });
        signedIn("api/v3/home/invitation/confirm", call -> {
            JSONObject message = pendingMessage(call, 2);
            JSONObject extra = message.getJSONObject("extra");
            JSONObject member = members.values().stream().filter(m -> m.getString("home_id").equals(extra.getString("home_id"))
                    && m.getString("user_id").equals(call.userId()) && m.getIntValue("home_status") == 1).findFirst()
                    .orElseThrow(() -> new ApiError(4004, "the invitation was withdrawn"));
            member.put("home_status", Integer.parseInt(call.get("action")));
            message.put("deal_status", Integer.parseInt(call.get("action")));
            extra.put("home_status", call.get("action"));
            return null;
        });
        signedIn("api/v1/device/share/confirm", call -> {
            JSONObject message = pendingMessage(call, 3);
            JSONObject extra = message.getJSONObject("extra");
            JSONObject share = shares.get(extra.getString("share_id"));
            if (share != null) {
                share.put("status", Integer.parseInt(call.get("action")));
            }
            message.put("deal_status", Integer.parseInt(call.get("action")));
            extra.put("share_deal_status", call.get("action"));
            return null;
        });
        // The owner's list of a device's shares (pending and accepted), or without a device the
        // devices shared with the caller.
        signedIn("api/v1/device/share/list", call -> {
            JSONArray list = new JSONArray();
            if (!call.get("home_device_id").isEmpty()) {
                device(call);
                for (JSONObject share : shares.values()) {
                    if (share.getString("home_device_id").equals(call.get("home_device_id")) && share.getIntValue("status") != 3) {
                        JSONObject view = new JSONObject();
                        view.put("homeId", share.getString("home_id"));
                        view.put("homeDeviceId", share.getString("home_device_id"));
                        view.put("memberId", share.getLongValue("member_id"));
                        view.put("thirdDevId", share.getString("third_dev_id"));
                        list.add(view);
                    }
                }
                return list;
            }
            for (JSONObject share : shares.values()) {
                if (share.getString("to_user_id").equals(call.userId()) && share.getIntValue("status") == 2
                        && devices.containsKey(share.getString("home_device_id"))) {
                    list.add(devices.get(share.getString("home_device_id")));
                }
            }
            return list;
        });
        signedIn("api/v1/device/member/quit", call -> {
            if (!shares.values().removeIf(s -> s.getString("home_device_id").equals(call.need("home_device_id"))
                    && s.getString("to_user_id").equals(call.userId()))) {
                throw new ApiError(4004, "this device is not shared with you");
            }
            return null;
        });
        signedIn("api/v1/user/id-by-account", call -> {
            JSONObject user = findUser(call.need("account"));
            if (user == null) {
                throw new ApiError(4004, "account does not exist");
            }
            JSONObject view = new JSONObject();
            for (String key : Arrays.asList("user_id", "nickname", "email", "mobile", "avatar", "third_reg_uuid")) {
                view.put(key, user.get(key));
            }
            return view;
        });

        // The e-mail invitation (UpdateMapSaveDialog): the address given, and the message that
        // tells of it, from reference.json.
        signedIn("api/v1/user/email/set", call -> {
            JSONObject invite = reference.getJSONObject("email_invite_message").clone();
            invite.put("email", call.need("email"));
            invite.put("is_read", 0);
            invite.put("add_time", Long.parseLong(now()));
            emailInvites.put(call.userId(), invite);
            return null;
        });
        signedIn("api/v1/feedback/reject", call -> {
            call.user.put("email_invite_rejected", true);
            return null;
        });
        signedIn("api/v1/message/get", call -> emailInvites.get(call.userId()));
        signedIn("api/v1/message/read", call -> {
            if (emailInvites.containsKey(call.userId())) {
                emailInvites.get(call.userId()).put("is_read", 1);
            }
            return null;
        });

        // CoolKit devices report their messages and faults to the CoolKit cloud, which doesn't
        // hand them on here: both lists are empty.
        signedIn("api/v2/message/coolkit/list", call -> {
            JSONObject page = new JSONObject();
            page.put("last_id", 0);
            page.put("list", new JSONArray());
            return page;
        });
        signedIn("api/v2/message/coolkit/fault/list", call -> {
            JSONObject page = new JSONObject();
            page.put("data", new JSONArray());
            return page;
        });
    }

    private void registerFeedbackRoutes() {
        signedIn("api/v5/feedback/submit", call -> {
            call.need("feedback");
            JSONObject feedback = new JSONObject();
            copyParams(call, feedback);
            feedback.put("id", newId());
            feedback.put("user_id", call.userId());
            feedback.put("created_at", now());
            feedbacks.add(feedback);
            return feedback;
        });
        signedIn("api/v1/feedback/list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject feedback : feedbacks) {
                if (feedback.getString("user_id").equals(call.userId())) {
                    list.add(0, feedback);
                }
            }
            return list;
        });
        // Nobody answers feedback here, so none has an unread reply.
        signedIn("api/v1/feedback/unread", call -> {
            JSONObject unread = new JSONObject();
            unread.put("count", 0);
            return unread;
        });
        // The survey: the stars given, the store and service pages opened, a review invitation
        // (the order it is for, then the review) kept by id. No store platforms are known here.
        signedIn("api/v1/feedback/platform/list", call -> new JSONArray());
        signedIn("api/v1/feedback/evaluation", call -> {
            call.user.put("evaluation_level", call.need("evaluation_level"));
            return null;
        });
        signedIn("api/v1/feedback/redirected/amazon", call -> {
            call.user.put("redirected_to_amazon_at", now());
            return null;
        });
        signedIn("api/v1/feedback/redirected/service", call -> {
            call.user.put("redirected_to_service_at", now());
            return null;
        });
        signedIn("api/v1/points/user", call -> {
            JSONObject points = new JSONObject();
            points.put("points", call.user.getIntValue("points"));
            points.put("earned_points", call.user.getIntValue("earned_points"));
            points.put("is_vip", call.user.getBooleanValue("is_vip"));
            return points;
        });
        signedIn("api/v1/points/invite/claim", call -> {
            JSONObject invite = new JSONObject();
            copyParams(call, invite);
            invite.put("id", newId());
            invite.put("user_id", call.userId());
            invite.put("url", "");
            reviewInvites.put(invite.getString("id"), invite);
            return invite;
        });
        Route review = call -> {
            JSONObject invite = reviewInvites.get(call.need("id"));
            if (invite == null || !invite.getString("user_id").equals(call.userId())) {
                throw new ApiError(4004, "no such review invitation");
            }
            copyParams(call, invite, "id");
            return null;
        };
        signedIn("api/v1/points/invite/submit", review);
        signedIn("api/v1/points/invite/copy-share", review);
    }

    private void registerContentRoutes() {
        // The bulletin and the help guide's content come from reference.json; the help guide
        // lists the products (unbound) or the models of the caller's devices (bound).
        open("api/v1/notice", call -> reference.getJSONObject("notice"));
        open("api/v1/help-guide/tree", call -> {
            JSONArray tree = new JSONArray();
            for (Object entry : reference.getJSONArray("products")) {
                JSONObject series = new JSONObject();
                series.put("id", ((JSONObject) entry).getString("id"));
                series.put("name", ((JSONObject) entry).getString("name"));
                JSONArray models = new JSONArray();
                for (Object model : ((JSONObject) entry).getJSONArray("model_list")) {
                    models.add(helpModel((JSONObject) model));
                }
                series.put("model_list", models);
                tree.add(series);
            }
            return tree;
        });
        signedIn("api/v1/help-guide/bound-tree", call -> {
            Map<String, JSONObject> models = new LinkedHashMap<>();
            for (JSONObject device : devices.values()) {
                boolean mine = members.values().stream().anyMatch(m -> joined(m) && m.getString("user_id").equals(call.userId())
                        && m.getString("home_id").equals(device.getString("home_id")));
                JSONObject model = mine ? product(device.getString("third_product_id_tuya"), device.getString("device_model_id")) : null;
                if (model != null) {
                    models.putIfAbsent(model.getString("id"), helpModel(model));
                }
            }
            return new JSONArray(new ArrayList<>(models.values()));
        });
        // No loading picture, splash ad, device gift ad, operation events or AI assistant here.
        open("api/v1/content/loading-pic", call -> {
            JSONObject pic = new JSONObject();
            pic.put("url", "");
            return pic;
        });
        signedIn("api/v1/content/ad", call -> null);
        signedIn("api/v1/content/gift", call -> null);
        signedIn("api/v1/content/operation-events", call -> new JSONArray());
        signedIn("api/v1/ai/info", call -> {
            JSONObject ai = new JSONObject();
            ai.put("chatUrl", "");
            ai.put("aiSwitch", 0);
            JSONObject info = new JSONObject();
            info.put("aiInfo", ai);
            JSONObject data = new JSONObject();
            data.put("data", info);
            return data;
        });
        signedIn("api/v1/ai/image/upload", call -> {
            JSONObject image = new JSONObject();
            image.put("imageUrl", url() + call.need("imageFile"));
            return image;
        });
        // The recommended home backgrounds, plain pictures that ship with reference.json.
        for (Object name : reference.getJSONArray("home_default_bg_config_list")) {
            try (InputStream in = Server.class.getResourceAsStream(String.valueOf(name))) {
                files.put("files/" + name, readAll(in));
            } catch (IOException e) {
                throw new IllegalStateException("no picture " + name, e);
            }
        }
    }

    private void registerAccountRoutes() {
        // Binding an e-mail address or a phone number to the signed-in account, with the captcha
        // sent to it.
        Route bind = call -> {
            String key = call.params.containsKey("mobile") ? "mobile" : "email";
            String account = call.need(key);
            JSONObject owner = findUser(account);
            if (owner != null && owner != call.user) {
                throw new ApiError(4009, "account already registered");
            }
            checkCaptcha(account, call.get("captcha"));
            call.user.put(key, account);
            return accountWithToken(call);
        };
        signedIn("api/v1/user/bind/email", bind);
        signedIn("api/v1/user/bind/mobile", bind);
        // Google sign-in: no Google service here, so its token stands for the Google account.
        signedIn("api/v1/user/bind/google", call -> {
            JSONObject owner = userBy("google_sub", call.need("id_token"));
            if (owner != null && owner != call.user) {
                throw new ApiError(4009, "this Google account belongs to another account");
            }
            call.user.put("google_sub", call.get("id_token"));
            return accountWithToken(call);
        });
        open("api/v1/user/login/google", call -> {
            JSONObject user = userBy("google_sub", call.need("id_token"));
            if (user != null) {
                return signIn(user);
            }
            JSONObject unbound = new JSONObject();
            unbound.put("need_bind", 1);
            unbound.put("login_type", "google");
            unbound.put("third_openid", call.get("id_token"));
            return unbound;
        });
        // Signing in with the Google account alone: an account without e-mail or phone number.
        open("api/v1/user/login/third", call -> {
            JSONObject user = userBy("google_sub", call.need("third_openid"));
            if (user == null) {
                call.params.put("account", "");
                user = register(call, null);
                user.remove("mobile");
                user.put("needToSetPassword", false);
                user.put("google_sub", call.get("third_openid"));
            }
            return signIn(user);
        });
        // Signing in with the Google account and an e-mail address or phone number, new or known.
        Route thirdBind = call -> {
            String account = call.need(call.params.containsKey("mobile") ? "mobile" : "email");
            checkCaptcha(account, call.get("captcha"));
            JSONObject user = findUser(account);
            if (user == null) {
                call.params.put("account", account);
                user = register(call, null);
            }
            user.put("google_sub", call.need("third_openid"));
            return signIn(user);
        };
        open("api/v1/user/login/third/bind-email", thirdBind);
        open("api/v1/user/login/third/bind-mobile", thirdBind);
        // The carrier's one-tap sign-in: the token names the phone number the carrier verified, as a
        // tel: URI (RFC 3966); that number's account is signed in, registered when new.
        open("api/v5/user/login/one-click", call -> {
            String token = call.need("token");
            if (!token.startsWith("tel:")) {
                throw new ApiError(4003, "the carrier did not verify this token");
            }
            String mobile = token.substring(4).replaceAll("[^0-9+]", "").replaceFirst("^\\+86", "");
            JSONObject user = findUser(mobile);
            if (user == null) {
                call.params.put("account", mobile);
                call.params.put("mobile_international_code", "86");
                user = register(call, null);
                user.put("needToSetPassword", false);
            }
            return signIn(user);
        });
        signedIn("api/v1/user/logoff/third", call -> {
            removeAccount(call.userId());
            return null;
        });
        // The camera SDK's user token for the signed-in account.
        signedIn("api/v1/user/brirolin/info", call -> {
            call.user.putIfAbsent("brirolin_access_token", UUID.randomUUID().toString().replace("-", ""));
            JSONObject token = new JSONObject();
            token.put("access_token", call.user.getString("brirolin_access_token"));
            return token;
        });
    }

    /** A message of the home tab to a user, pending: type 2 a home invitation, 3 a device share. */
    private void addMessage(String toUserId, JSONObject from, int type, String title, String content, JSONObject extra) {
        JSONObject message = new JSONObject();
        message.put("message_id", Integer.parseInt(newId()));
        message.put("type", type);
        message.put("deal_status", 1);
        message.put("title", title);
        message.put("content", content);
        message.put("avatar", from.getString("avatar"));
        message.put("addtime", Long.parseLong(now()));
        extra.put("from_user_id", from.getString("user_id"));
        extra.put("to_user_id", toUserId);
        message.put("extra", extra);
        messages.add(message);
    }

    /** The caller's pending message of this type, to be accepted (action 2) or declined (3). */
    private JSONObject pendingMessage(Call call, int type) {
        String action = call.need("action");
        if (!"2".equals(action) && !"3".equals(action)) {
            throw new ApiError(4000, "action must be 2 or 3");
        }
        for (JSONObject message : messages) {
            if (message.getString("message_id").equals(call.need("message_id")) && message.getIntValue("type") == type
                    && message.getJSONObject("extra").getString("to_user_id").equals(call.userId())) {
                if (message.getIntValue("deal_status") != 1) {
                    throw new ApiError(4009, "this invitation was already answered");
                }
                return message;
            }
        }
        throw new ApiError(4004, "no such invitation");
    }

    /** A device of the caller's home shared with another account, pending until it accepts. */
    private JSONObject shareDevice(Call call) {
        JSONObject device = device(call);
        JSONObject to = users.get(call.need("share_to_user_id"));
        if (to == null || to == call.user) {
            throw new ApiError(4004, "account does not exist");
        }
        JSONObject share = new JSONObject();
        String id = newId();
        share.put("id", id);
        share.put("home_id", device.getString("home_id"));
        share.put("home_device_id", device.getString("id"));
        share.put("third_dev_id", device.getString("third_dev_id"));
        // The device cloud's share record, or this one's where the cloud gave none.
        share.put("member_id", call.get("member_id").matches("0?") ? id : call.get("member_id"));
        share.put("from_user_id", call.userId());
        share.put("to_user_id", to.getString("user_id"));
        share.put("status", 1);
        shares.put(id, share);
        JSONObject extra = new JSONObject();
        extra.put("type", 2);
        for (String key : Arrays.asList("home_id", "home_device_id", "third_dev_id")) {
            extra.put(key, share.getString(key));
        }
        extra.put("share_id", id);
        extra.put("share_deal_status", "1");
        addMessage(to.getString("user_id"), call.user, 3, "Device share",
                call.user.getString("nickname") + " shares " + device.getString("name") + " with you", extra);
        return share;
    }

    private Object removeShare(Call call) {
        device(call);
        if (!shares.values().removeIf(s -> s.getString("home_device_id").equals(call.get("home_device_id"))
                && s.getString("member_id").equals(call.get("member_id")))) {
            throw new ApiError(4004, "no such share");
        }
        return null;
    }

    /** A model as the help guide lists it, with the guide from reference.json. */
    private JSONObject helpModel(JSONObject model) {
        JSONObject view = new JSONObject();
        for (String key : Arrays.asList("id", "name", "name_for_show", "pic")) {
            view.put(key, model.get(key));
        }
        view.put("help_guide", reference.getJSONObject("help_guide"));
        return view;
    }

    // ---------------------------------------------------------------- device upkeep and firmware

    private void registerDeviceRoutes() {
        // Consumables and components of a robot (named by its device cloud id): its product's
        // parts, each with the minutes the robot has worked (its work records) since the part was
        // last reset, and a component's cleaning interval, which the user may change.
        signedIn("api/v1/device/consumables", call -> parts(deviceByThirdId(call, call.need("dev_id"))));
        signedIn("api/v1/device/consumables/reset", call -> resetPart(call, "consumables"));
        signedIn("api/v1/device/component/reset", call -> resetPart(call, "component"));
        signedIn("api/v1/device/component/cleaning-time", call -> {
            JSONObject device = deviceByThirdId(call, call.need("dev_id"));
            String name = part(device, "component", call.need("name"));
            keptMap(device, "component_cleaning_hours").put(name, Integer.parseInt(call.need("cleaning_hours")));
            return null;
        });

        // The HEPA filter: the robot's screens report the minutes worked since the last report; a
        // reminder is due every cleaning interval, and asks for a new filter once the filter has
        // worked its life. A tip (cleaned, or seen) waits for the next interval; a reset is a new filter.
        signedIn("api/v1/device/hepa/record", call -> {
            JSONObject device = device(call);
            device.put("hepa_used_minutes", device.getIntValue("hepa_used_minutes") + Integer.parseInt(call.need("work_time")));
            device.put("hepa_last_sync_time", Long.parseLong(call.need("third_create_time")));
            return hepaRemind(device, productOf(device));
        });
        signedIn("api/v1/device/hepa/tip", call -> {
            JSONObject device = device(call);
            device.put("hepa_tip_minutes", device.getIntValue("hepa_used_minutes"));
            return hepaRemind(device, productOf(device));
        });
        signedIn("api/v1/device/hepa/reset", call -> {
            JSONObject device = device(call);
            device.put("hepa_used_minutes", 0);
            device.put("hepa_tip_minutes", 0);
            return hepaRemind(device, productOf(device));
        });

        // The pet water fountain: days left of its filter's life and until its next cleaning,
        // counted from their last resets; the cleaning reminder's interval is the user's.
        signedIn("v5/home/device-detail-info", call -> {
            JSONObject view = device(call).clone();
            long now = Long.parseLong(now());
            view.put("filter_element_remainder", Math.max(0, view.getIntValue("filter_element_design_life")
                    - (now - view.getLongValue("filter_element_reset_time")) / 86400));
            view.put("cleaning_remainder", Math.max(0, view.getIntValue("cleaning_remind_days")
                    - (now - view.getLongValue("cleaning_reset_time")) / 86400));
            return view;
        });
        signedIn("v1/home/device-filter-element-reset", call -> {
            device(call).put("filter_element_reset_time", Long.parseLong(now()));
            return null;
        });
        signedIn("v1/home/device-cleaning-reset-or-remind-set", call -> {
            JSONObject device = device(call);
            if ("cleaning_reset".equals(call.get("action_type"))) {
                device.put("cleaning_reset_time", Long.parseLong(now()));
            } else if ("cleaning_remind_set".equals(call.get("action_type"))) {
                device.put("cleaning_remind_days", Integer.parseInt(call.need("remind_days")));
            } else {
                throw new ApiError(4000, "unknown action_type");
            }
            return null;
        });

        // What the robots report: working-state logs and forbidden-zone maps are kept as sent, a
        // camera robot's data points on the device.
        Route keepReport = call -> {
            JSONObject report = new JSONObject();
            copyParams(call, report);
            report.put("user_id", call.userId());
            report.put("received_at", now());
            logs.add(report);
            return null;
        };
        signedIn("api/v1/device/working-status", keepReport);
        signedIn("api/v1/device/map/forbid/upload", keepReport);
        signedIn("api/v1/device/state/report", call -> {
            JSONObject dps = keptMap(deviceByThirdId(call, call.need("device_id")), "dps");
            for (Object entry : JSON.parseArray(call.need("dp"))) {
                dps.putAll((JSONObject) entry);
            }
            return null;
        });
        // The camera SDK's binding of a device that the app has removed: its devices by that id go too.
        signedIn("api/v1/device/brirolin/unbind", call -> {
            String thirdDevId = call.need("device_id");
            while (devices.values().stream().anyMatch(d -> thirdDevId.equals(d.getString("third_dev_id")))) {
                devices.remove(deviceByThirdId(call, thirdDevId).getString("id"));
            }
            return null;
        });

        // Firmware releases come from reference.json, by product (model or device cloud product
        // id) and version; the newest of a firmware line answers the device's check.
        open(FIRMWARE_CHECK, call -> {
            JSONObject newest = null;
            for (Object entry : reference.getJSONArray("firmware")) {
                JSONObject release = (JSONObject) entry;
                if (call.need("firmware_id").equals(release.getString("firmware_id"))
                        && (newest == null || compareVersions(release.getString("version"), newest.getString("version")) > 0)) {
                    newest = release;
                }
            }
            JSONObject view = new JSONObject();
            if (newest != null) {
                view.put("version", newest.getString("version"));
                view.put("remark", newest.getString("description"));
                view.put("name", newest.getString("name"));
            }
            return view;
        });
        open("api/v1/ota/config", call -> release(call.need("third_product_id_tuya"), call.need("ota_version")));
        open("api/v1/ota/upgrade-desc", call -> {
            JSONObject release = release(call.need("third_product_id"), call.need("firmware_version"));
            if (release == null) {
                return null;
            }
            JSONObject view = new JSONObject();
            view.put("upgrade_desc", release.getString("description"));
            return view;
        });
        // A firmware that needs a newer app than the caller's (its version_code) asks for an upgrade.
        open("api/v1/app/upgrade-tip", call -> {
            JSONObject release = release(call.need("third_product_id"), call.need("firmware_version"));
            JSONObject tip = new JSONObject();
            boolean needed = release != null && compareVersions(call.get("version_code"), release.getString("min_app_version")) < 0;
            tip.put("need_upgrade", needed ? 1 : 0);
            if (needed) {
                tip.put("upgrade_desc", "Firmware " + release.getString("version") + " needs app version "
                        + release.getString("min_app_version") + " or newer.");
                tip.put("android_upgrade_url", reference.getJSONObject("version").getString("upgrade_url"));
            }
            return tip;
        });
    }

    /** A bound device takes the fields its screens read from its product, and starts its upkeep counts. */
    private void takeProductFields(JSONObject model, JSONObject device) {
        for (String key : PRODUCT_FIELDS_OF_DEVICE) {
            if (model.containsKey(key)) {
                device.put(key, absolute(model.get(key)));
            }
        }
        if (model.containsKey("filter_element_design_life")) {
            device.put("filter_element_reset_time", Long.parseLong(now()));
            device.put("cleaning_reset_time", Long.parseLong(now()));
            device.put("cleaning_remind_days", model.getIntValue("cleaning_remind_days"));
        }
        hepaRemind(device, model);
    }

    private JSONObject hepaRemind(JSONObject device, JSONObject model) {
        int used = device.getIntValue("hepa_used_minutes");
        boolean hasHepa = model != null && model.containsKey("hepa_clean_hours");
        JSONObject remind = new JSONObject();
        remind.put("hepa_should_remind", hasHepa
                && used - device.getIntValue("hepa_tip_minutes") >= model.getIntValue("hepa_clean_hours") * 60 ? 1 : 0);
        remind.put("hepa_remind_type", hasHepa && used >= model.getIntValue("hepa_change_hours") * 60 ? 2 : 1);
        device.put("hepa_change_remind_info", remind);
        return remind;
    }

    private JSONObject productOf(JSONObject device) {
        return product(device.getString("third_product_id_tuya"), device.getString("device_model_id"));
    }

    /** A device named by its device cloud id, in a home of the caller. */
    private JSONObject deviceByThirdId(Call call, String thirdDevId) {
        for (JSONObject device : devices.values()) {
            if (thirdDevId.equals(device.getString("third_dev_id"))) {
                call.params.put("home_device_id", device.getString("id"));
                return device(call);
            }
        }
        throw new ApiError(4004, "no such device");
    }

    /** A map kept on the device under this key, made when first asked for. */
    private static JSONObject keptMap(JSONObject device, String key) {
        if (device.getJSONObject(key) == null) {
            device.put(key, new JSONObject());
        }
        return device.getJSONObject(key);
    }

    private int workedMinutes(JSONObject device) {
        int minutes = 0;
        for (JSONObject record : workRecords) {
            if (device.getString("third_dev_id").equals(record.getString("third_dev_id"))) {
                minutes += record.getIntValue("work_time");
            }
        }
        return minutes;
    }

    private JSONObject parts(JSONObject device) {
        JSONObject model = productOf(device);
        int worked = workedMinutes(device);
        JSONObject data = new JSONObject();
        for (String kind : Arrays.asList("consumables", "component")) {
            JSONArray list = new JSONArray();
            JSONArray names = model == null ? null : model.getJSONArray(kind);
            for (Object name : names == null ? new JSONArray() : names) {
                JSONObject part = (JSONObject) absolute(reference.getJSONObject("device_parts").getJSONObject((String) name));
                part.put("worked_time", worked - keptMap(device, kind + "_reset_minutes").getIntValue((String) name));
                if (keptMap(device, "component_cleaning_hours").containsKey(name)) {
                    part.put("cleaning_hours", keptMap(device, "component_cleaning_hours").getIntValue((String) name));
                }
                list.add(part);
            }
            data.put(kind, list);
        }
        return data;
    }

    /** The name of one of the device's parts of this kind. */
    private String part(JSONObject device, String kind, String name) {
        JSONObject model = productOf(device);
        if (model == null || model.getJSONArray(kind) == null || !model.getJSONArray(kind).contains(name)) {
            throw new ApiError(4004, "no such part: " + name);
        }
        return name;
    }

    private Object resetPart(Call call, String kind) {
        JSONObject device = deviceByThirdId(call, call.need("dev_id"));
        keptMap(device, kind + "_reset_minutes").put(part(device, kind, call.need("name")), workedMinutes(device));
        return null;
    }

    // ---------------------------------------------------------------- firmware

    /** The release of this product (model or device cloud product id) and version, or null. */
    private JSONObject release(String product, String version) {
        for (Object entry : reference.getJSONArray("firmware")) {
            JSONObject release = (JSONObject) entry;
            if ((product.equals(release.getString("model")) || product.equals(release.getString("third_product_id")))
                    && version.equals(release.getString("version"))) {
                return release;
            }
        }
        return null;
    }

    /** Dotted versions compared number by number ("1.10" after "1.9"); what is not a digit separates. */
    private static int compareVersions(String a, String b) {
        String[] left = a.replaceAll("[^0-9]+", ".").replaceAll("^\\.+", "").split("\\.");
        String[] right = b.replaceAll("[^0-9]+", ".").replaceAll("^\\.+", "").split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long r = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return Long.compare(l, r);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- web pages

    /**
     * The app's web pages (h5/ next to reference.json): the version reply names them by page in
     * h5_pages_map_configs, with client_h5_md5_cache, a digest of the map and the pages, which
     * tells the app when to take the map again.
     */
    private void withPages(JSONObject version) {
        JSONObject pages = (JSONObject) absolute(version.getJSONObject("h5_pages_map_configs"));
        version.put("h5_pages_map_configs", pages);
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            md5.update(version.getJSONObject("h5_pages_map_configs").toJSONString().getBytes(StandardCharsets.UTF_8));
            for (String page : Arrays.asList("about.html", "agreement.html", "feedback.html", "help.html")) {
                try (InputStream in = Server.class.getResourceAsStream("h5/" + page)) {
                    md5.update(readAll(in));
                }
            }
            version.put("client_h5_md5_cache", String.format("%032x", new java.math.BigInteger(1, md5.digest())));
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page or picture under h5/, from the class path; false when there is none. */
    private boolean servePage(HttpExchange ex, String path) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream(path)) {
            if (in == null) {
                return false;
            }
            reply(ex, 200, path.endsWith(".png") ? "image/png" : "text/html", readAll(in));
            return true;
        }
    }

    /** A copy in which each address under h5/ (a page or picture of this server) is made whole. */
    private Object absolute(Object value) {
        if (value instanceof String && ((String) value).startsWith("h5/")) {
            return url() + value;
        }
        if (value instanceof JSONObject) {
            JSONObject copy = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                copy.put(e.getKey(), absolute(e.getValue()));
            }
            return copy;
        }
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (Object item : (JSONArray) value) {
                copy.add(absolute(item));
            }
            return copy;
        }
        return value;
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

    // ---------------------------------------------------------------- the CoolKit platform's keys

    /*
     * The user's keys on the CoolKit device platform (COOLKIT_USER_INFO). The platform token is
     * the caller's own token, by which the platform's stand-in (com.quatator.coolkit) asks this
     * server for the user's devices; the region is the area of the account's country.
     */
    {
        signedIn("api/v1/user/coolkit/info", call -> {
            JSONObject keys = new JSONObject();
            keys.put("apikey", UUID.nameUUIDFromBytes(("coolkit" + call.userId()).getBytes(StandardCharsets.UTF_8)).toString());
            keys.put("at", call.get("access_token"));
            keys.put("rt", UUID.randomUUID().toString().replace("-", ""));
            keys.put("at_expire_at", System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000);
            keys.put("region", "cn");
            for (Object entry : countries()) {
                if (((JSONObject) entry).getString("iso_2code").equals(call.user.getString("account_location"))) {
                    keys.put("region", ((JSONObject) entry).getString("area").toLowerCase());
                }
            }
            return keys;
        });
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
        // Register (1), register-and-login (12) and binding (8) may name a new account; every other
        // scene is for an existing one.
        if (scene != 1 && scene != 12 && scene != 8 && findUser(account) == null) {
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

    private JSONObject userBy(String key, String value) {
        for (JSONObject user : users.values()) {
            if (value.equals(user.getString(key))) {
                return user;
            }
        }
        return null;
    }

    /** The account as its sign-in gave it: its fields and the caller's access token. */
    private JSONObject accountWithToken(Call call) {
        JSONObject view = account(call.user);
        view.put("access_token", call.get("access_token"));
        return view;
    }

    /** The account leaves its homes (a home left without members goes) and is deleted. */
    private void removeAccount(String userId) {
        for (JSONObject home : new ArrayList<>(homes.values())) {
            leaveHome(home.getString("id"), userId);
        }
        users.remove(userId);
        passwords.remove(userId);
        tokens.values().removeIf(userId::equals);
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
            if (member.getString("user_id").equals(user.getString("user_id")) && joined(member)) {
                homeCount++;
            }
        }
        view.put("home_number", homeCount);
        view.putIfAbsent("email", "");
        view.putIfAbsent("mobile", "");
        view.putAll(reference.getJSONObject("service_contact"));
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
            if (member.getString("home_id").equals(call.get("home_id")) && member.getString("user_id").equals(call.userId())
                    && joined(member)) {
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
        member.put("home_status", 2);
        members.put(id, member);
        return member;
    }

    /** A member who has joined: not one only invited (home_status 1) or who declined (3). */
    private static boolean joined(JSONObject member) {
        return member.getIntValue("home_status") == 2;
    }

    /** The caller leaves the home; a home without members is deleted with its devices. */
    private void leaveHome(String homeId, String userId) {
        members.values().removeIf(m -> m.getString("home_id").equals(homeId) && m.getString("user_id").equals(userId));
        boolean empty = members.values().stream().noneMatch(m -> m.getString("home_id").equals(homeId) && joined(m));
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
