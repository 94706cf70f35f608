/*
 * Reports an IFailure event to LogUploadUtils.handleRequestFailure; the callback carries no data,
 * so none is forwarded.
 */
package com.quatator.robotlife.uitils;

public final class LogUploadFailureCallback implements com.quatator.library.framwork.net.callback.IFailure {
    public LogUploadFailureCallback() {}

    public LogUploadFailureCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IFailure
    public final void onFailure() {
        LogUploadUtils.handleRequestFailure();
    }
}
