package com.quatator.robotlife.ui;

import static org.junit.Assert.fail;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarel.session.DeviceManager;
import com.quatator.coolkit.CoolkitServer;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestCreator;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.server.Server;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * For the screen tests: the API stand-in that the app is pointed at (before the application is
 * made), a second client of it that sets up accounts and homes, and a wait on the main looper.
 * A test class that extends it is pointed at the stand-in before its tests and leaves nothing of
 * the app's for the next class after them.
 */
public class TestApi {
    public static final String PASSWORD = "Abcd1234";
    public static Server server;
    public static CoolkitServer coolkit;

    /**
     * One server for the whole run: the app's REST client keeps the first host it is given. The
     * region host goes to the client as the splash sets it. Retrofit hands replies to the main
     * looper only on Android, which it tells by the VM's name.
     */
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        // A fresh install for each test class: the app's preference holders keep the preferences
        // of the first application they meet, which in one sandbox is an earlier test's, with its
        // user info, current home and device. The next application gives them its own.
        SharedPrefs.instance = null;
        SharedPrefs.appContext = null;
        SharePrefsUtils.INSTANCE = null;
        // Nor do the screens of earlier test classes, never destroyed, hear this one's events (a
        // share accepted reloads every message page that the bus knows, each with its own calls).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (server == null) {
            server = Server.start(0);
        }
        System.setProperty(MyApplication.API_HOST_PROPERTY, server.url());
        RetrofitUrlManager.getInstance().putDomain("douban", server.url());
    }

    /**
     * Points the app at the CoolKit platform's stand-in, one for the run: the app's device socket
     * stays open to it (and trusts its certificate) from one test class to the next.
     */
    public static void startCoolkit() throws Exception {
        if (coolkit == null) {
            coolkit = CoolkitServer.start(0, server.url());
        }
        System.setProperty(Config.Host.PROPERTY, coolkit.url());
        System.setProperty("javax.net.ssl.trustStore", coolkit.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "coolkit");
    }

    /**
     * A test leaves the next test of its class no calls in flight (an earlier test's home list,
     * answered then, would make that user's home the current one), nor its last CoolKit sign-in
     * and thing request, within a second of which, on the looper's clock, the app turns away the
     * next user's.
     */
    @After
    public void endTest() {
        RestCreator.OKHttpHolder.OK_HTTP_CLIENT.dispatcher().cancelAll();
        WebSocketUtils.getInstance().lastConnectTime = 0;
        TuyaDeviceHandleUtils.getInstance().resetLastRequestTimeCoolkit();
    }

    @AfterClass
    public static void stop() {
        System.clearProperty(Config.Host.PROPERTY);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty(MyApplication.API_HOST_PROPERTY);
        // The next test class starts with no robot SDK session, as the SDK's own tests leave none:
        // a robot that the home tab opened would stay its current device. Nor with the home tab's
        // camera SDK token check in flight: its answer went with this test's looper, and the check
        // would wait for it for good.
        DeviceManager.instance = null;
        BrirolinCommonUtils.tokenConfiguring = false;
        BrirolinCommonUtils.lastRequestTime = 0;
        // The screens' double-tap guard keeps its last tap on the looper's clock, which the next
        // test starts again: a tap of an earlier test would turn away the next one's first.
        DoubleUtils.lastClickTime = 0;
        // Calls still in flight would answer the next test class: one that the server turns away
        // for want of a token signs its user out.
        RestCreator.OKHttpHolder.OK_HTTP_CLIENT.dispatcher().cancelAll();
    }

    /**
     * Runs the main looper (50 ms of its clock at a time) until the probe gives a value: at least
     * 500 turns, and on a slow or busy machine (a new sandbox loads its classes on the way) as many
     * as 30 s allow.
     */
    public static <T> T await(String what, Supplier<T> probe) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        for (int i = 0; i < 500 || System.nanoTime() < deadline; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        fail("not reached: " + what);
        return null;
    }

    /** The main screen of this account and home, opened as the app opens it: its home tab. */
    public static IndexFragment homeTab(String token, String home) {
        SharedPrefs.getInstance().setAccessToken(token);
        SharedPrefs.getInstance().setCurHomeId(home);
        SharedPrefs.getInstance().setNewCurHomeId(home);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        return (IndexFragment) main.fragments.get(main.pageTypes.indexOf(MainActivity.TYPE_HOME));
    }

    /** A form POST; the reply as JSON ({status, message, data}). */
    public static JSONObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static boolean passwordWorks(String email, String password) throws Exception {
        return post("api/v5/user/login/password", "account", email, "password", password).getIntValue("status") == 200;
    }

    /**
     * Registers the account with PASSWORD and signs it in: its access token. The server is shared
     * by the run, so an account that is there already is another test's, with its homes and devices.
     */
    public static String signUp(String email) throws Exception {
        post("api/v5/captcha/send", "account", email, "scene", "1");
        JSONObject registered = post("api/v5/user/register", "account", email, "captcha", server.captcha(email), "password", PASSWORD);
        if (registered.getIntValue("status") != 200) {
            fail(email + " not registered (another test's account?): " + registered.getString("message"));
        }
        return post("api/v5/user/login/password", "account", email, "password", PASSWORD)
                .getJSONObject("data").getString("access_token");
    }
}
