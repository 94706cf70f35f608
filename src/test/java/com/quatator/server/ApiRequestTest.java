package com.quatator.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.RestCreator;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.bean.HomeListBean;
import com.quatator.robotlife.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;

/**
 * The app's requests end to end: the library's RestClient, set up by MyApplication, sends to the
 * local API stand-in the way the app routes them (the "douban" domain set to the region host), and
 * RequestCallbacks hands each reply on as a bean, an error or a sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private static Server server;
    private static HttpUrl routedBefore;

    @BeforeClass
    public static void startServer() throws IOException {
        server = Server.start(0);
        routedBefore = RetrofitUrlManager.getInstance().fetchDomain("douban");
    }

    /** Robolectric keeps the app's statics for the next test class: routing goes back as it was. */
    @AfterClass
    public static void stopServer() {
        server.stop();
        RetrofitUrlManager.getInstance().putDomain("douban",
                routedBefore != null ? routedBefore.toString() : RestCreator.RetrofitHolder.host);
    }

    @Before
    public void pointAppAtServer() {
        RetrofitUrlManager.getInstance().putDomain("douban", server.url());
        SharedPrefs.getInstance().setAccessToken("");
    }

    @Test
    public void successReplyReachesJsonSuccessAsItsBean() {
        AtomicReference<CountryOrLanguageListBean> reply = new AtomicReference<>();
        RestClient.builder().url(Config.URL.GET_COUNTRY_LIST)
                .success(new JsonSuccess<CountryOrLanguageListBean>() {
                    @Override
                    public void onSuccess(CountryOrLanguageListBean bean) {
                        reply.set(bean);
                    }
                }).build().get();

        CountryOrLanguageListBean.DataEntity china = await(reply).getData().get(0);
        assertEquals("CN", china.getIso_2code());
        assertEquals(server.url(), china.getArea_url());
    }

    @Test
    public void failedStatusGoesToErrorCallbackWithServersMessage() {
        AtomicReference<String> error = new AtomicReference<>();
        RestClient.builder().url(Config.URL.LOGIN_WITH_PASSWORD_V5)
                .params("account", "nobody@example.com")
                .params("password", "secret")
                .success(response -> fail("an unknown account signed in"))
                .error((code, msg) -> error.set(code + " " + msg))
                .build().post();

        assertEquals("4010 account not registered", await(error));
    }

    @Test
    public void signedOutCallLogsOutAndSignedInCallCarriesToken() {
        LogOutListener listener = new LogOutListener();
        EventBus.getDefault().register(listener);
        try {
            RestClient.builder().url(Config.URL.GET_HOME_LIST_V2)
                    .success(response -> fail("answered without a token"))
                    .build().post();
            assertEquals("LOG_OUT", await(listener.tag));
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        String account = "new@example.com";
        AtomicReference<Object> sent = new AtomicReference<>();
        RestClient.builder().url(Config.URL.SEND_CAPTCHA_V5)
                .params("account", account).params("scene", 12)
                .success(sent::set).build().post();
        await(sent);
        AtomicReference<UserInfoBean> user = new AtomicReference<>();
        RestClient.builder().url(Config.URL.REGISTER_AND_LOGIN_WITH_CAPTCHA)
                .params("account", account).params("captcha", server.captcha(account))
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        user.set(bean);
                    }
                }).build().post();
        SharedPrefs.getInstance().setAccessToken(await(user).getData().getAccess_token());

        AtomicReference<HomeListBean> homes = new AtomicReference<>();
        RestClient.builder().url(Config.URL.GET_HOME_LIST_V2)
                .success(new JsonSuccess<HomeListBean>() {
                    @Override
                    public void onSuccess(HomeListBean bean) {
                        homes.set(bean);
                    }
                }).build().post();
        assertEquals(0, await(homes).getData().size());
    }

    public static class LogOutListener {
        final AtomicReference<String> tag = new AtomicReference<>();

        @Subscribe
        public void onEvent(EventBusBean event) {
            tag.set(event.getTag());
        }
    }

    /** Runs the main looper, where Retrofit delivers replies, until the value arrives. */
    private static <T> T await(AtomicReference<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no reply within 10 s", value.get());
        return value.get();
    }
}
