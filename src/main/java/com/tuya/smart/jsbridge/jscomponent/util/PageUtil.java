/*
 * Runs page-level actions for bridge calls on the UI thread against the context's current
 * activity. These actions open a URL in an external app, route an app URL through UrlRouter,
 * finish the activity, or send a navigator action with no payload. Exceptions thrown inside the
 * posted actions are swallowed, so callers get no signal of failure.
 */
package com.tuya.smart.jsbridge.jscomponent.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class PageUtil {
    public static void openExternalLink(HybridContext context, String url) {
        // Inside the posted action, any failure, such as no app handling the URI, is caught and
        // ignored.
        if (!TextUtils.isEmpty(url)
            && context != null
            && context.getCurrentActivity() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getCurrentActivity().startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });

        }
    }

    public static void openRouter(HybridContext context, String url) {
        if (!TextUtils.isEmpty(url)
            && context != null
            && context.getCurrentActivity() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String targetUrl;
                    if(!url.startsWith("tuyasmartiot") && !url.startsWith("tuyasmartlifeiot")){
                        targetUrl=url.replaceFirst("^(?i)tuyasmart", UrlRouter.getScheme());
                    }else{
                        targetUrl=url;
                    }
                    try {
                        UrlRouter.execute(context.getCurrentActivity(), targetUrl);
                    } catch (Exception e) {

                    }
                }
            });

        }
    }

    public static void finishActivity(HybridContext context) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (context.getCurrentActivity() != null) {
                        context.getCurrentActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Despite the parameter name, any navigator action id can be passed, and it is sent with a
     * null payload.
     */
    public static void setHidden(HybridContext context, int navigator_hide_toolbar_action) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.getComponentManager().doAction(R.id.navigator_component, navigator_hide_toolbar_action, null);
                }
            });
        }
    }
}
