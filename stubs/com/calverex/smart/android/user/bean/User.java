// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.user.bean;

public class User {
    public <R> R getUid() { return null; }
    public String getNickName() { return null; }
}
