// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.nestedwebview;


public class NestedWebViewClient extends android.webkit.WebViewClient {
    public NestedWebViewClient(NestedContextWrap a0) { }
    public NestedWebViewClient() { }
}
