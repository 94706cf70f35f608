// Stand-in for the device SDK's social account bind contract.
package com.tuya.smart.bind.api;

import android.app.Activity;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public interface ITuyaSocialLoginBindManager {
    void alexaBind(Activity activity, String homeId, ITuyaResultCallback<Boolean> callback);
    void googleBind(Activity activity, String homeId, ITuyaResultCallback<Boolean> callback);
}
