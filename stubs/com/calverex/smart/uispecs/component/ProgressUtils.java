// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component;

import android.app.Activity;
import android.app.ProgressDialog;

/** A loading indicator over a page. */
public class ProgressUtils {
    private static ProgressDialog loading;

    public static synchronized void hideLoadingViewInPage() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public static synchronized void showLoadViewInPage(Activity activity, String message) {
        hideLoadingViewInPage();
        loading = new ProgressDialog(activity);
        loading.setMessage(message);
        loading.setCancelable(false);
        loading.show();
    }
}
