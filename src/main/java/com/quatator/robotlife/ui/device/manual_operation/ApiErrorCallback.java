/*
 * Hands error codes and messages from the network framework's IError callback to the
 * manual-operation screen's failure logger.
 */
package com.quatator.robotlife.ui.device.manual_operation;

import com.quatator.library.framwork.net.callback.IError;

final class ApiErrorCallback implements IError {
    ApiErrorCallback() {
    }

    @Override
    public final void onError(int i, String str) {
        DeviceNewManualOperationActivity.logApiFailure(i, str);
    }
}
