/*
 * Forwards a network error callback's numeric code and result text to
 * HistoryClearRecordDetailViewModel.logCleaningMapError; both constructors do nothing.
 */
package com.quatator.robotlife.ui.device.history_clear_record_detail;

import com.quatator.library.framwork.net.callback.IError;

public final class HistoryClearRecordErrorCallback implements IError {
    public HistoryClearRecordErrorCallback() {}

    @Override
    public final void onError(int code, String result) {
        HistoryClearRecordDetailViewModel.logCleaningMapError(code, result);
    }

    public HistoryClearRecordErrorCallback(int unused) {}
}
