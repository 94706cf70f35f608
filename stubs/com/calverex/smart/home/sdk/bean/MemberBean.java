// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

/** A home member. */
public class MemberBean {
    private long memberId;
    private long uid;
    private String account;

    public long getMemberId() { return memberId; }
    public void setMemberId(long memberId) { this.memberId = memberId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
}
