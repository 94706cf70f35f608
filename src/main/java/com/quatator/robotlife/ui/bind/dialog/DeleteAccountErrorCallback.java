/*
 * Network error callback that passes the error code and response text straight to
 * DeleteThirdAccountDialog's static error display.
 */
package com.quatator.robotlife.ui.bind.dialog;

import com.quatator.library.framwork.net.callback.IError;

/**
 * 删除第三方账号时错误回调
 */
public final class DeleteAccountErrorCallback implements IError {
    public DeleteAccountErrorCallback() {}

    @Override
    public final void onError(int code, String response) {
        DeleteThirdAccountDialog.showError(code, response);
    }

    public DeleteAccountErrorCallback(int ignored) {}
}
