// Stand-in for the device SDK's Google account link callback.
package com.tuya.smart.social.auth.manager.api.google;

import androidx.annotation.NonNull;

import com.tuya.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

public interface ITuyaGoogleFlipDpLink {
    void onSuccess(@NonNull GoogleDpLinkBean googleFlipAuthCodeBean);
    void onFailure(@NonNull String errorCode, @NonNull String errorMsg);
}
