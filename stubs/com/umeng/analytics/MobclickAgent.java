// Stands in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: records nothing.
package com.umeng.analytics;

import android.content.Context;

/** Analytics is not available here: events are dropped. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
