// Stand-in for the device SDK's permission panel dialog: reports focus regain so the panel can refresh.
package com.tuya.smart.typermission.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

public class PermissionUIDialog extends Dialog {
    public interface onWindowFocusChangedListener {
        void onRefresh();
    }

    private final Activity activity;
    private onWindowFocusChangedListener focusListener;

    public PermissionUIDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnWindowFocusChangedListener(onWindowFocusChangedListener listener) { focusListener = listener; }

    /** Drops the focus listener so the panel no longer refreshes. */
    public void removeObserver() { focusListener = null; }

    public boolean isActivityFront() { return !activity.isFinishing() && activity.hasWindowFocus(); }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && focusListener != null) focusListener.onRefresh();
    }
}
