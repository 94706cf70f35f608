// Stand-in for the device SDK's web toolbar right menu state.
package com.tuya.smart.jsbridge.runtime;

import android.view.View;

class OptionMenu {
    final boolean status;
    final String title;
    final boolean needNotification;
    final View.OnClickListener listener;

    OptionMenu(boolean status, String title, boolean needNotification, View.OnClickListener listener) {
        this.status = status;
        this.title = title;
        this.needNotification = needNotification;
        this.listener = listener;
    }
}
