package com.calverex.smart.thingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.plugin.NetJSComponent;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.ui.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall: its user center route (registered at the app's start) opens the mall's web page, which
 * gets the bundle's script plugins; signing out drops the mall; the mall tab's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest extends TestApi {
    private static final String USER_CENTER = "https://mall.example/user";
    @Before
    public void acceptTerms() {
        MyApplication.getInstances().initApp();
        MallHelper.instance.clear();
    }

    private static void network(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void userCenterOpensMallPageWithPluginsUntilSignOut() {
        // the address comes with the cloud's mall settings
        MallHelper.instance.userCenterMallUrl = USER_CENTER;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host, "mall_user_center")));
        Intent toPage = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toPage.getComponent().getClassName());
        assertEquals(USER_CENTER, toPage.getStringExtra("Uri"));

        // the page loads the address, and its script reaches the network plugin while the page lives
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, toPage).setup();
        WebView view = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(USER_CENTER, shadowOf(view).getLastLoadedUrl());
        List<Object> states = new ArrayList<>();
        ((NetJSComponent) shadowOf(view).getJavascriptInterface("plugin.net")).setStateObserver(null, new CompletionHandler<Object>() {
            @Override
            public void setProgressData(Object data) { states.add(((JSONObject) data).get("data")); }
        });
        ShadowLooper.idleMainLooper();
        network(ConnectivityManager.TYPE_WIFI);
        page.pause().stop().destroy();
        network(-1);
        assertEquals(List.of("WIFI"), states);

        // signing out drops the mall: the route opens nothing
        BizBundleInitializer.onLogout(host);
        UrlRouter.execute(UrlRouter.makeBuilder(host, "mall_user_center"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void mallTabShowsTheMallHomePage() {
        MallHelper.instance.isHomeTabShowMall = true;
        MallHelper.instance.homeTabMallUrl = "https://mall.example/home";
        MallTabGetter tab = new MallTabGetter();
        Fragment fragment = tab.getFragment();
        assertTrue(fragment instanceof MallFragment);
        assertSame(fragment, tab.getFragment());

        AppCompatActivity shell = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("https://mall.example/home", shadowOf((WebView) fragment.getView()).getLastLoadedUrl());
    }
}
