/*
 * Registers three route keys with the module router and, when a key is routed, opens the activity
 * mapped to it with the given extras. The mapping lives in a static table filled once at class
 * load, and route looks the key up there. Unknown keys or a null context are ignored.
 */
package com.calverex.smart.google_flip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.google_flip.activity.GoogleAssistantBindStatusActivity;
import com.calverex.smart.google_flip.activity.GoogleAssistantBindingActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

@ThingRouter({
        GoogleRouter.ACTIVITY_GOOGLE_DP_LINK,
        GoogleRouter.ACTIVITY_GOOGLE_DP_LINK2,
        GoogleRouter.ACTIVITY_BING_GOOGLE
})
public class GoogleRouterModel extends ModuleApp {

    // Two keys lead to the same binding activity, and the third leads to the bind status activity.
    private static final Map<String, Class<? extends Activity>> activityMap = new HashMap<>();

    static {
        activityMap.put(GoogleRouter.ACTIVITY_GOOGLE_DP_LINK, GoogleAssistantBindingActivity.class);
        activityMap.put(GoogleRouter.ACTIVITY_GOOGLE_DP_LINK2, GoogleAssistantBindingActivity.class);
        activityMap.put(GoogleRouter.ACTIVITY_BING_GOOGLE, GoogleAssistantBindStatusActivity.class);

    }

    @Override
    public void route(Context context, String uri, Bundle bundle, int requestCode) {
        L.i("GoogleRouterModel", "route");
        // A key that is not in the table gives null, so nothing is started and no error is raised.
        Class<? extends Activity> cls = activityMap.get(uri);
        if (cls != null && context != null) {
            Intent intent = new Intent(context, cls);
            intent.putExtras(bundle);
            boolean isActivity = context instanceof Activity;
            // Android requires NEW_TASK when an activity is launched from a non-Activity context
            // such as the application context.
            if (!isActivity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A result is requested only from an Activity with a positive requestCode; a
            // requestCode of 0 or less falls through to a plain launch that returns no result.
            if (isActivity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
