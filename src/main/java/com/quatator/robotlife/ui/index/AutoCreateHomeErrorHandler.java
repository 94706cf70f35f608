package com.quatator.robotlife.ui.index;

import com.quatator.library.framwork.net.callback.IError;
import com.quatator.robotlife.uitils.AutoCreateHomeHelper;

/**
 * Finishes the auto-create-home flow when the request returns an error.
 */
final class AutoCreateHomeErrorHandler implements IError {
    AutoCreateHomeErrorHandler() {
    }

    @Override
    public void onError(int code, String msg) {
        // Any error code ends the flow; code and message are ignored.
        AutoCreateHomeHelper.finish();
    }
}
