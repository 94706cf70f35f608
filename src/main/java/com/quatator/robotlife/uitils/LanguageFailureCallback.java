/*
 * Reports an IFailure event to LanguageStateManager.handleRequestFailure; the callback carries no
 * data, so none is forwarded.
 */
package com.quatator.robotlife.uitils;

public final class LanguageFailureCallback implements com.quatator.library.framwork.net.callback.IFailure {
    public LanguageFailureCallback() {}

    public LanguageFailureCallback(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IFailure
    public final void onFailure() {
        LanguageStateManager.handleRequestFailure();
    }
}
