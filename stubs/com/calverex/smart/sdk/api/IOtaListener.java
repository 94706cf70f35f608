// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.OTAErrorMessageBean;

public interface IOtaListener {
    void onStatusChanged(int a0, int a1);
    void onFailure(int a0, String a1, String a2);
    void onFailureWithText(int a0, String a1, OTAErrorMessageBean a2);
    void onProgress(int a0, int a1);
    void onSuccess(int a0);
    void onTimeout(int a0);
}
