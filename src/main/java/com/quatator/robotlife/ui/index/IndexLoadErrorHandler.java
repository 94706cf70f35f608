/*
 * Network error callback that passes code and message to IndexViewModel.logRemoveDeviceError.
 */
package com.quatator.robotlife.ui.index;

import com.quatator.library.framwork.net.callback.IError;

final class IndexLoadErrorHandler implements IError {
    IndexLoadErrorHandler() {
    }

    @Override
    public void onError(int code, String msg) {
        IndexViewModel.logRemoveDeviceError(code, msg);
    }
}
