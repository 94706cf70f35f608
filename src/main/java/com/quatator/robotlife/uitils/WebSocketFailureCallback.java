/*
 * Reports an IFailure event to WebSocketUtils.onWssFailure; the callback carries no data, so none
 * is forwarded.
 */
package com.quatator.robotlife.uitils;

public final class WebSocketFailureCallback implements com.quatator.library.framwork.net.callback.IFailure {
    public WebSocketFailureCallback() {}

    public WebSocketFailureCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IFailure
    public final void onFailure() {
        WebSocketUtils.onWssFailure();
    }
}
