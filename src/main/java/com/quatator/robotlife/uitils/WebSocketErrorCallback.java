/*
 * Passes the code and message of a failed request, as an IError callback, unchanged to
 * WebSocketUtils.onWssError without inspecting them.
 */
package com.quatator.robotlife.uitils;

public final class WebSocketErrorCallback implements com.quatator.library.framwork.net.callback.IError {
    public WebSocketErrorCallback() {}

    public WebSocketErrorCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int code, String msg) {
        WebSocketUtils.onWssError(code, msg);
    }
}
