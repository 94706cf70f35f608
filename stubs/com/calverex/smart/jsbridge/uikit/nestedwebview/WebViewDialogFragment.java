// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.nestedwebview;

public class WebViewDialogFragment {
    public static class Builder { }
    public <R> R setOnDismissListener(OnDismissListener a0) { return null; }
    public interface OnDismissListener { }
}
