// Stand-in for the robot SDK's OTA callback: progress and result of a firmware upgrade.
package com.dorsarel.upgrade;

/**
 * Progress and result of a firmware upgrade, each report tagged with the OTA type it belongs to.
 */
public interface OtaCallback {

    void onSuccess(int otaType);

    void onProgress(int otaType, int progress);

    void onFailureWithText(int otaType, String code, OtaMessage message);

    void onFailure(int otaType, String code, String errMsg);

    void onTimeout(int otaType);
}
