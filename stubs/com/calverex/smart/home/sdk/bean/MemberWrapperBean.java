// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

/** A member to add to a home or change, as its builder set it. */
public class MemberWrapperBean {
    private final String account;
    private final long homeId;
    private final String countryCode;
    private final boolean autoAccept;
    private final int role;
    private final String nickName;
    private final String headPic;

    private MemberWrapperBean(Builder b) {
        account = b.account;
        homeId = b.homeId;
        countryCode = b.countryCode;
        autoAccept = b.autoAccept;
        role = b.role;
        nickName = b.nickName;
        headPic = b.headPic;
    }

    public String getAccount() { return account; }
    public long getHomeId() { return homeId; }
    public String getCountryCode() { return countryCode; }
    public boolean isAutoAccept() { return autoAccept; }
    public int getRole() { return role; }
    public String getNickName() { return nickName; }
    public String getHeadPic() { return headPic; }

    public static class Builder {
        private String account;
        private long homeId;
        private String countryCode;
        private boolean autoAccept;
        private int role;
        private String nickName;
        private String headPic;

        public Builder setAccount(String account) { this.account = account; return this; }
        public Builder setHomeId(long homeId) { this.homeId = homeId; return this; }
        public Builder setCountryCode(String countryCode) { this.countryCode = countryCode; return this; }
        public Builder setAutoAccept(boolean autoAccept) { this.autoAccept = autoAccept; return this; }
        public Builder setRole(int role) { this.role = role; return this; }
        public Builder setNickName(String nickName) { this.nickName = nickName; return this; }
        public Builder setHeadPic(String headPic) { this.headPic = headPic; return this; }
        public MemberWrapperBean build() { return new MemberWrapperBean(this); }
    }
}
