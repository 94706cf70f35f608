// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.dsbridge;

import android.content.Context;
import android.util.AttributeSet;

/** The SDK's script-bridge web view: objects are handed to the page under their namespace. */
public class DWebView extends android.webkit.WebView {
    public DWebView(Context context) { super(context); }
    public DWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace);
    }
}
