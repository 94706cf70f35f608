/*
 * Applies a remote configuration reply to the running app. On success it switches the API and
 * open-API hosts through EnvironmentProxy, stores region, websocket and static URLs in
 * preferences, and updates the static and upload-log fields of CoreApiUrl. It then logs the
 * resulting environment and passes the open-API value to an optional consumer. Both error
 * callbacks run the base handling first and then only log.
 */
package com.brirolin.core.backend.service.ep;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.brirolin.core.backend.service.api.CoreApiUrl;
import com.brirolin.core.backend.service.http.ClientObserver;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.ServerHub;

public final class RemoteConfigObserver extends ClientObserver<ServerHub> {
    /**
     * May be null, in which case success simply skips the hand-off.
     */
    public final Consumer openApiConsumer;
    public RemoteConfigObserver(final Consumer openApiConsumer) {this.openApiConsumer = openApiConsumer;}

    @Override
    public void onOtherError(String error) {
        super.onOtherError(error);
        TaggedLogger.concatAndLog("[requireRemoteConfiguration] onOtherError ", error, "_Environment_Proxy_");
    }

    @Override
    public void onResponseError(int errorCode, String errorInfo) {
        super.onResponseError(errorCode, errorInfo);
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration] onResponseError " + errorCode + " , " + errorInfo);
    }

    @Override
    public void onSuccess(ServerHub serverHub) {
        // A reply that succeeded but carried no data stops here, so the consumer is never called
        // and the current hosts stay as they are.
        if (serverHub == null) {
            TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration] error");
            return;
        }
        String hubUrl = serverHub.getApi();
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration] onSuccess " + serverHub);
        // An empty value keeps the current host rather than clearing it; the same holds for the
        // open-API, websocket and H5 values below.
        if (!TextUtils.isEmpty(hubUrl)) {
            EnvironmentProxy.updateHost(hubUrl);
        }
        if (!TextUtils.isEmpty(serverHub.getOpenapi())) {
            EnvironmentProxy.updateOpenApiHost(serverHub.getOpenapi());
        }
        // Unlike the other fields, the region is written without an emptiness check.
        PreferenceUtil.setString(GlobalApplicationContext.application(), "pre_ep_region", serverHub.getRegion());
        if (!TextUtils.isEmpty(serverHub.getReg())) {
            PreferenceUtil.setString(GlobalApplicationContext.application(), "pre_websocket_url", serverHub.getReg());
        }
        // The upload-log URL is only taken when an H5 URL is present, and it is then copied from
        // getStat() without its own check.
        if (!TextUtils.isEmpty(serverHub.getH5())) {
            PreferenceUtil.setString(GlobalApplicationContext.application(), "pre_static_url", serverHub.getH5());
            CoreApiUrl.TG_STATIC = serverHub.getH5();
            CoreApiUrl.TG_UPLOAD_LOG = serverHub.getStat();
            TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration]ApiUrl.TG_STATIC = " + CoreApiUrl.TG_STATIC);
            TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration]ApiUrl.TG_UPLOAD_LOG = " + CoreApiUrl.TG_UPLOAD_LOG);

            // a custom H5 host set through the dev tools overrides the remote one
            String customH5Host = PreferenceUtil.getString(GlobalApplicationContext.application(), "DEV_TOOLS_CUSTOM_H5_HOST");
            // This runs after the remote H5 URL has been saved, so the preference keeps the remote
            // value while CoreApiUrl.TG_STATIC uses the custom one.
            if (!TextUtils.isEmpty(customH5Host)) {
                CoreApiUrl.TG_STATIC = customH5Host;
                TGLog.d("[requireRemoteConfiguration]ApiUrl.TG_STATIC fixed to = " + CoreApiUrl.TG_STATIC);
            }
        }
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration][onSuccess] ===== Current-Environment-Config ======");
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration][onSuccess]       TG_HUB = " + CoreApiUrl.TG_HUB);
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration][onSuccess]       TG_HOST = " + CoreApiUrl.TG_HOST);
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration][onSuccess]       TG_OPEN_API_HOST = " + CoreApiUrl.TG_OPEN_API_HOST);
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration][onSuccess]       TG_STATIC = " + CoreApiUrl.TG_STATIC);
        TGLog.i("_Environment_Proxy_", "[requireRemoteConfiguration][onSuccess]       TG_UPLOAD_LOG = " + CoreApiUrl.TG_UPLOAD_LOG);

        // Runs last, after every host and URL above has been updated, and passes the raw open-API
        // value, which may be empty.
        if (openApiConsumer != null) {
            openApiConsumer.accept(serverHub.getOpenapi());
        }
    }
}
