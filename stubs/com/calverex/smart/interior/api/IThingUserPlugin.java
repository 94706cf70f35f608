// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.interior.api;

public interface IThingUserPlugin {
    IThingUser getUserInstance();
    interface IThingUser { boolean isLogin(); com.calverex.smart.android.user.bean.User getUser(); void logout(com.calverex.smart.android.user.api.ILogoutCallback callback); }
}
