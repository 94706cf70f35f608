package com.calverex.smart.jsbridge.jscomponent.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The web bridge's plugins as a page's script calls them: key-value store and network state. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgePluginTest {

    @Test
    public void kvStoresReadsAndRemovesAndRefusesBadArguments() throws Exception {
        KVJSComponent kv = new KVJSComponent(new HybridContext(Robolectric.buildActivity(Activity.class).setup().get()));
        assertTrue(kv.set(new org.json.JSONObject("{\"k\":\"lang\",\"v\":\"en\"}")).isSuccess());
        assertEquals("en", kv.get("lang").getData());
        assertTrue(kv.remove("lang").isSuccess());
        assertEquals("", kv.get("lang").getData());

        ResponseData noValue = kv.set(new org.json.JSONObject("{\"k\":\"lang\"}"));
        assertEquals(ErrorResponseData.RESPONSE_ARGS_INVALID, ((ErrorResponseData) noValue).getErrorCode());
        assertEquals(ErrorResponseData.RESPONSE_ARGS_INVALID, ((ErrorResponseData) kv.get("")).getErrorCode());
        assertEquals(ErrorResponseData.RESPONSE_ARGS_INVALID, ((ErrorResponseData) kv.remove(3)).getErrorCode());
    }

    @Test
    public void netObserverReportsEachConnectivityChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> progress = new ArrayList<>();
        new NetJSComponent(new HybridContext(activity)).setStateObserver(null, new CompletionHandler<Object>() {
            @Override
            public void setProgressData(Object data) { progress.add(data); }
        });
        ShadowLooper.idleMainLooper();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(3, progress.size());
        assertEquals("WIFI", ((JSONObject) progress.get(0)).get("data"));
        assertEquals("WWAN", ((JSONObject) progress.get(1)).get("data"));
        assertEquals("NONE", ((JSONObject) progress.get(2)).get("data"));
    }

    @Test
    public void netObserverWithoutPageAnswersContainerInvalid() {
        List<Object> done = new ArrayList<>();
        new NetJSComponent(new HybridContext(null)).setStateObserver(null, new CompletionHandler<Object>() {
            @Override
            public void complete(Object data) { done.add(data); }
        });
        JSONObject answer = (JSONObject) done.get(0);
        assertFalse(answer.getBooleanValue("success"));
        assertEquals(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, answer.getIntValue("errorCode"));
    }
}
