/*
 * Network failure callback that carries no data and only triggers DeleteThirdAccountDialog's
 * static request-failure handler.
 */
package com.quatator.robotlife.ui.bind.dialog;

import com.quatator.library.framwork.net.callback.IFailure;

public final class DeleteAccountFailureCallback implements IFailure {
    public DeleteAccountFailureCallback() {}

    @Override
    public final void onFailure() {
        DeleteThirdAccountDialog.onRequestFailure();
    }

    public DeleteAccountFailureCallback(int ignored) {}
}
