// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.webcontainer_api;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;

public interface UrlActiveListener {
    void onPageFinished(String a0);
    void onPageStarted(String a0, Bitmap a1);
    void onReceivedError(int a0, String a1, String a2);
    void onReceivedSslError(SslErrorHandler a0, SslError a1);
    void onRenderProcessGone(RenderProcessGoneDetail a0);
}
