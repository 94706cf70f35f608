// Stand-in for the robot SDK's log upload service: no server here, so an upload answers "not connected".
package com.dorsarel.api;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.util.MainHandler;

public final class LogUploadApi {

    private static final LogUploadApi INSTANCE = new LogUploadApi();

    private LogUploadApi() {
    }

    public static LogUploadApi get() {
        return INSTANCE;
    }

    public void upload(String log, ResultCallback<Boolean> callback) {
        MainHandler.mainHandler.post(() -> callback.callback(FirmwareApi.CODE_NOT_CONNECTED, "not connected", Boolean.FALSE));
    }
}
