/*
 * Runnable whose run calls the static WebViewDialog.showNetworkError; neither constructor stores
 * anything, and the int argument is ignored.
 */
package com.quatator.robotlife.h5;

public final class WebViewDialogRunnable implements Runnable {
    public WebViewDialogRunnable() {
    }

    @Override
    public final void run() {
        WebViewDialog.showNetworkError();
    }

    public WebViewDialogRunnable(int i) {
    }
}
