// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.user.model;

public interface IUser {
    boolean isLogin();
}
