/*
 * Lets page JavaScript observe connectivity changes. setStateObserver moves to the UI thread and
 * registers one NetworkConnectedChangeReceiver for CONNECTIVITY_ACTION. On each broadcast, the
 * receiver classifies the active network as "WIFI", "WWAN" or "NONE" and pushes the result to its
 * stored CompletionHandler as progress data, so the JavaScript callback can fire many times. A
 * later setStateObserver call points the same receiver at the new handler, and onHostDestroy
 * unregisters it.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.InvalidUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class NetJSComponent extends JSComponent implements LifecycleEventListener {

    private static final String WIFI = "WIFI";

    private static final String WWAN = "WWAN";

    private static final String NONE = "NONE";


    /**
     * One receiver per component, reused across calls; it holds only the handler from the most
     * recent setStateObserver.
     */
    private NetworkConnectedChangeReceiver mReceiver;

    public NetJSComponent(HybridContext eventSource) {
        super(eventSource);
    }



    @Override
    public String getName() {
        return "plugin.net";
    }

    @JavascriptInterface
    public void setStateObserver(Object data, final CompletionHandler<Object> handler) {
        if (mContext != null && mContext.getCurrentActivity() != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getNetworkStatusAndRegisterReceiver(handler);
                }
            });
        }  else {
            // Without a container or activity, nothing is registered and the error goes directly
            // to the handler.
            InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler, true);
        }

    }

    private void getNetworkStatusAndRegisterReceiver(CompletionHandler<Object> handle) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Subscribing to lifecycle events is what lets onHostDestroy unregister the receiver
        // later.
        mContext.addLifecycleEventListener(this);

        // Unregistering first keeps the same receiver object from being registered twice. The new
        // handler then replaces the old one, so the earlier JavaScript callback stops getting
        // updates.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver.mHandle = handle;
        } else {
            mReceiver = new NetworkConnectedChangeReceiver(handle);
        }

        // No status is sent from here; every status, including the first, reaches JavaScript only
        // through onReceive.
        mContext.registerReceiver(mReceiver, intentFilter);
    }


    public class NetworkConnectedChangeReceiver extends BroadcastReceiver {

        private CompletionHandler<Object> mHandle;

        public NetworkConnectedChangeReceiver(CompletionHandler<Object> handle) {
            mHandle = handle;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                doNetWorkChangeAction(context);
            }
        }

        /**
         * Null active network gives NONE, and disconnected also gives NONE. Connected WiFi gives
         * WIFI and connected mobile gives WWAN. A connected network of any other type still sends
         * a success response, but with no data set.
         */
        private void doNetWorkChangeAction(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            ResponseData data = ResponseDataUtil.buildResponse(true);
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        data.setData(WIFI);
                    } else if (
                            networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        data.setData(WWAN);
                    }
                } else {
                    data.setData(NONE);
                }
                // The response is converted with fastjson before being pushed, so JavaScript
                // receives a JSON object.
                mHandle.setProgressData(JSON.toJSON(data));
            } else {
                data.setData(NONE);
                mHandle.setProgressData(JSON.toJSON(data));
            }
        }

    }


    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostStop() {

    }

    @Override
    public void onHostDestroy() {
        // The mReceiver field keeps its reference after unregistering.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }
}
