package com.quatator.library.framwork.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.ui.TestApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** The app's REST client against the API stand-in, its replies sorted by RequestCallbacks. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest extends TestApi {
    private final AtomicReference<Object> result = new AtomicReference<>();

    /** MyApplication sets the client up with the shared server's host. */
    @After
    public void tearDown() {
        // The region host as the splash switches it, again (the last test points it elsewhere).
        RetrofitUrlManager.getInstance().putDomain("douban", TestApi.server.url());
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
    public void paramsAndHeadersWithKeysBuiltAtRunTimeOutliveACollection() throws Exception {
        String index = String.valueOf(System.nanoTime() % 7);
        RestClient client = RestClient.builder().url(Config.URL.GET_LANGUAGE_LIST)
                .params("room_" + index, 1)
                .header("X-Room-" + index, "1")
                .build();
        for (int i = 0; i < 5; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertEquals(1, client.params.get("room_" + index));
        assertEquals("1", client.headers.get("X-Room-" + index));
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
        // A region host where nothing listens: a port that was free a moment ago.
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        RetrofitUrlManager.getInstance().putDomain("douban", "http://127.0.0.1:" + port + "/");
        RestClient.builder().url(Config.URL.GET_LANGUAGE_LIST)
                .success(data -> result.set("success"))
                .failureNew(msg -> result.set("failure"))
                .build().get();
        assertEquals("failure", await());
    }
}
