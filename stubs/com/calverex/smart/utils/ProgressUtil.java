// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** A loading dialog for web pages. */
public class ProgressUtil {
    private static Dialog loading;

    public static synchronized void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public static synchronized void showLoading(Context context, String message) {
        hideLoading();
        loading = getSimpleProgressDialog(context, message);
        loading.show();
    }

    public static Dialog getSimpleProgressDialog(Context context, String message) {
        ProgressDialog d = new ProgressDialog(context);
        d.setMessage(message);
        d.setCancelable(false);
        return d;
    }
}
