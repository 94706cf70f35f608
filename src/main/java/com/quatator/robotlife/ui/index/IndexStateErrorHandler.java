/*
 * Network error callback that passes code and message to IndexViewModel.logNoticeError.
 */
package com.quatator.robotlife.ui.index;

import com.quatator.library.framwork.net.callback.IError;

final class IndexStateErrorHandler implements IError {
    IndexStateErrorHandler() {
    }

    @Override
    public void onError(int code, String msg) {
        IndexViewModel.logNoticeError(code, msg);
    }
}
