/*
 * Posts navigation-bar changes from bridge code to the UI thread. Each method wraps a call to the
 * component manager's doAction, addressed to the navigator component with a specific action id and
 * payload, and does nothing when the context is null.
 */
package com.tuya.smart.jsbridge.jscomponent.util;

import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class NavUtil {
    public static void setTitle(HybridContext context, String title) {
        // An empty or null title is dropped, so a page cannot clear the title through this call.
        if (context != null && !TextUtils.isEmpty(title)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_title_action, title);
                }
            });
        }
    }

    public static void setRightTitleWithAction(HybridContext context, String title, View.OnClickListener clickListener) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          // The payload is one two-element array, title first and
                                          // listener second, so this order must match what the
                                          // navigator action reads.
                                          Object[] data = new Object[]{
                                              title, clickListener
                                          };
                                          context.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_righturl_clickurl_action, data);
                                      }
                                  }
            );
        }
    }

    public static void setToolbarBgColor(HybridContext context, String color) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The color string is passed on unchecked, so null or malformed values reach
                    // the navigator action as they are.
                    context.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_toolbar_bg_color_action, color);
                }
            });
        }
    }
}
