/*
 * IFailureNew callback that hands the failure message to LogUploadUtils.logFailure.
 */
package com.quatator.library.utils;

import com.quatator.library.framwork.net.callback.IFailureNew;

public final class LogUploadFailureCallback implements IFailureNew {
    @Override public final void onFailureNew(String msg) {
        LogUploadUtils.logFailure(msg);
    }
}
