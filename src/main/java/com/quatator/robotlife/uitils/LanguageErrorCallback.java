/*
 * Passes the code and message of a failed request, as an IError callback, straight to
 * LanguageStateManager.handleRequestError without inspecting them.
 */
package com.quatator.robotlife.uitils;

public final class LanguageErrorCallback implements com.quatator.library.framwork.net.callback.IError {
    public LanguageErrorCallback() {}

    public LanguageErrorCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int code, String msg) {
        LanguageStateManager.handleRequestError(code, msg);
    }
}
