// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.nestedwebview;

public class WebViewDialogFragment {
    public <R> R setOnDismissListener(android.content.DialogInterface.OnDismissListener a0) { return null; }
}
