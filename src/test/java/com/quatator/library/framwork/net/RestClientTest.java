package com.quatator.library.framwork.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.app.Latte;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.server.Server;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The app's REST client against the API stand-in, its replies sorted by RequestCallbacks. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    private Server server;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = Server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // as MyApplication.onCreate does, then the region host as the splash switches it
        SharedPrefs.setContext(app);
        UIUtils.setContext(app);
        Latte.init(app).withApiHost(server.url()).withLoaderDelayed(1000).configure();
        RetrofitUrlManager.getInstance().putDomain("douban", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusBean event) {
        result.set(event.getTag());
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        if (result.get() == null) {
            fail("no answer");
        }
        return result.get();
    }

    @Test
    public void aJsonSuccessGetsTheReplyParsedIntoItsBean() throws Exception {
        RestClient.builder().url(Config.URL.GET_LANGUAGE_LIST)
                .success(new JsonSuccess<CountryOrLanguageListBean>() {
                    @Override
                    public void onSuccess(CountryOrLanguageListBean data) {
                        result.set(data);
                    }
                })
                .error((code, msg) -> result.set("error " + code))
                .build().get();
        CountryOrLanguageListBean bean = (CountryOrLanguageListBean) await();
        assertEquals(200, bean.getStatus());
        assertEquals("en-US", bean.getData().get(0).getAbbr());
    }

    @Test
    public void theLoaderShowsUntilTheAnswerComes() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RestClient.builder().url(Config.URL.GET_LANGUAGE_LIST)
                .loader(screen)
                .success(data -> result.set(data))
                .build().get();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        assertTrue(((String) await()).contains("en-US"));
        assertFalse(loader.isShowing());
    }

    @Test
    public void aFailedStatusGoesToTheErrorCallbackWithTheServersMessage() throws Exception {
        RestClient.builder().url(Config.URL.CHECK_ACCOUNT_CAN_REGISTER)
                .success(data -> result.set("success"))
                .error((code, msg) -> result.set(code + " " + msg))
                .build().post();
        assertEquals("4000 account is required", await());
    }

    @Test
    public void anHttpErrorGoesToTheErrorCallbackWithItsCode() throws Exception {
        RestClient.builder().url("api/v1/not-served")
                .success(data -> result.set("success"))
                .error((code, msg) -> result.set("http " + code))
                .build().get();
        assertEquals("http 404", await());
    }

    @Test
    public void aSignedOutAnswerPostsLogOut() throws Exception {
        EventBus.getDefault().register(this);
        RestClient.builder().url(Config.URL.GET_USER_INFO_V4)
                .success(data -> result.set("success"))
                .error((code, msg) -> result.set("error " + code))
                .build().get();
        assertEquals("LOG_OUT", await());
    }

    @Test
    public void anUnreachableHostGoesToTheFailureCallbacks() throws Exception {
        server.stop();
        RestClient.builder().url(Config.URL.GET_LANGUAGE_LIST)
                .success(data -> result.set("success"))
                .failureNew(msg -> result.set("failure"))
                .build().get();
        assertEquals("failure", await());
    }
}
