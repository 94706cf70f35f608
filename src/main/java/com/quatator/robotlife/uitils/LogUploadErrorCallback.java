/*
 * Passes the code and message of a failed request, as an IError callback, unchanged to
 * LogUploadUtils.handleRequestError without inspecting them.
 */
package com.quatator.robotlife.uitils;

public final class LogUploadErrorCallback implements com.quatator.library.framwork.net.callback.IError {
    public LogUploadErrorCallback() {}

    public LogUploadErrorCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int code, String msg) {
        LogUploadUtils.handleRequestError(code, msg);
    }
}
