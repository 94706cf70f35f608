/*
 * Module entry registered under the "mall_user_center" route. It does two things: it clears the
 * cached mall state in MallHelper when the user logs out, and it opens the user-center mall page
 * in a web view activity. route only acts on routes found in the static map. The user-center route
 * is dropped quietly when MallHelper has no user-center URL.
 */
package com.calverex.smart.thingmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;

@ThingRouter("mall_user_center")
public class MallModuleApp extends ModuleApp {
    private static final HashMap<String, Class<? extends Activity>> activityMap;

    static {
        activityMap = new HashMap();
        activityMap.put("mall_user_center", WebViewActivity.class);
    }

    @Override
    public void invokeEvent(String event, Bundle bundle) {
        // A global user event whose "login" flag is false or missing is treated as logged out, and
        // the cached mall data is wiped.
        if (TextUtils.equals("global_user_event", event) && !bundle.getBoolean("login", false)) {
            MallHelper.instance.clear();
        }

    }

    @Override
    public void route(Context context, String route, Bundle extras, int requestCode) {
        if (activityMap.containsKey(route)) {
            Class<? extends Activity> clz = (Class)activityMap.get(route);
            if (null != clz) {
                Intent intent = new Intent(context, clz);
                boolean fromActivity = context instanceof Activity;
                if (!fromActivity) {
                    // Needed to start an activity from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                intent.putExtras(extras);
                // The target URL is checked after the extras are copied, so an empty URL abandons
                // the navigation before anything is started.
                if (TextUtils.equals("mall_user_center", route)) {
                    if (TextUtils.isEmpty(MallHelper.instance.userCenterMallUrl)) {
                        return;
                    }

                    intent.putExtra("Uri", MallHelper.instance.userCenterMallUrl);
                }

                // A result is only requested when the caller is an Activity and requestCode is
                // positive. For example, requestCode 0 or -1 falls back to a plain startActivity.
                if (fromActivity && requestCode > 0) {
                    ((Activity)context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }

            }
        }
    }
}
