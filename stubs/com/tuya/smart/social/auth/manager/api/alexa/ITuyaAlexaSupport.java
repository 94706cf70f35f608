// Stand-in for the device SDK's Alexa support callback.
package com.tuya.smart.social.auth.manager.api.alexa;

import androidx.annotation.NonNull;

import com.tuya.smart.social.auth.manager.api.bean.AlexaBindResultBean;

public interface ITuyaAlexaSupport {
    void onSuccess(@NonNull AlexaBindResultBean bindResult);
    void onFailure(@NonNull String errorCode, @NonNull String errorMsg);
}
