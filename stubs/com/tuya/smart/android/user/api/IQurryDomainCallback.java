// Stand-in for the device SDK's domain query callback.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String domain);
    void onError(String errorMsg, String errorCode);
}
