/*
 * Hands the response object of a successful request, as an ISuccess callback, unchanged to
 * LogUploadUtils.handleRequestSuccess, which does any interpretation.
 */
package com.quatator.robotlife.uitils;

public final class LogUploadSuccessCallback implements com.quatator.library.framwork.net.callback.ISuccess {
    public LogUploadSuccessCallback() {}

    public LogUploadSuccessCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.ISuccess
    public final void onSuccess(Object response) {
        LogUploadUtils.handleRequestSuccess(response);
    }
}
