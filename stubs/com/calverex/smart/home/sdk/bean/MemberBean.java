// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

public class MemberBean {
    public <R> R getMemberId() { return null; }
    public int getUid() { return 0; }
    public int getAccount() { return 0; }
}
