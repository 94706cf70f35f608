package com.quatator.robotlife.ui.device.product_list;

import com.quatator.library.framwork.net.callback.IError;

/**
 * Forwards any network error code and message to ProductListViewModel.logBriroLinNameAndPicError.
 */
public final class BriroLinNameAndPicErrorCallback implements IError {
    public BriroLinNameAndPicErrorCallback() {}

    @Override
    public final void onError(int code, String message) {
        ProductListViewModel.logBriroLinNameAndPicError(code, message);
    }

    // The argument is ignored.
    public BriroLinNameAndPicErrorCallback(int i) {}
}
