/*
 * ISuccess callback that hands the response object to LogUploadUtils.logSuccess.
 */
package com.quatator.library.utils;

import com.quatator.library.framwork.net.callback.ISuccess;

public final class LogUploadSuccessCallback implements ISuccess {
    @Override public final void onSuccess(Object response) {
        LogUploadUtils.logSuccess(response);
    }
}
