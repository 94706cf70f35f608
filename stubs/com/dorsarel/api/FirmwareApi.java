// Stand-in for the robot SDK's firmware cloud API: no cloud here, so every query answers "not connected".
package com.dorsarel.api;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.util.MainHandler;

import java.util.List;

public final class FirmwareApi {

    public static final int CODE_NOT_CONNECTED = -1;

    private FirmwareApi() {
    }

    public static FirmwareApi forDevice(Object owner) {
        return new FirmwareApi();
    }

    /** Answers on the main thread with CODE_NOT_CONNECTED and no list. */
    public void getVersionList(String devId, ResultCallback<List> callback) {
        MainHandler.mainHandler.post(() -> callback.callback(CODE_NOT_CONNECTED, "not connected", null));
    }
}
