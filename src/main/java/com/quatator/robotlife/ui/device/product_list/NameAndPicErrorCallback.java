/*
 * Implements IError by passing every error's code and message, unchanged, to the static method
 * ProductListViewModel.logNameAndPicError.
 */
package com.quatator.robotlife.ui.device.product_list;

import com.quatator.library.framwork.net.callback.IError;

public final class NameAndPicErrorCallback implements IError {
    public NameAndPicErrorCallback() {}

    @Override
    public final void onError(int code, String message) {
        ProductListViewModel.logNameAndPicError(code, message);
    }

    // The argument is ignored.
    public NameAndPicErrorCallback(int i) {}
}
