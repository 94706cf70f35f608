// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.user.bean;

/** The signed-in account. */
public class User {
    private String uid;
    private String nickName;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
}
