// Stand-in for the device SDK's user account: no cloud sign-in here, so no user is signed in.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.User;

public class ITuyaUser {
    public User getUser() { return null; }

    public boolean isLogin() { return false; }

    public void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback) {
        callback.onError(Business.ERROR_MESSAGE, "SERVICE_NOT_AVAILABLE");
    }
}
