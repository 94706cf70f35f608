/*
 * Error callback that ignores the code and message and asks the held ProductListViewModel to retry
 * loading, passing the reloadFlag fixed at construction.
 */
package com.quatator.robotlife.ui.device.product_list;

import com.quatator.library.framwork.net.callback.IError;

public final class RetryErrorCallback implements IError {
    public final ProductListViewModel viewModel;
    public final boolean reloadFlag;

    public RetryErrorCallback(ProductListViewModel viewModel, boolean reloadFlag) {
        this.viewModel = viewModel;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public final void onError(int code, String message) {
        this.viewModel.retryInitData(this.reloadFlag);
    }
}
