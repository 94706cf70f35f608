// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.user.bean;

public class User {
    public String getNickName() { return null; }
    public String getUid() { return uid; }
    private String uid;
    public void setUid(String uid) { this.uid = uid; }
}
