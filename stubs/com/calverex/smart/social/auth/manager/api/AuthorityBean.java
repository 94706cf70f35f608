// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

/** A platform the account is linked with. */
public class AuthorityBean {
    private String clientType;
    private String platformName;

    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public String getPlatformName() { return platformName; }
    public void setPlatformName(String platformName) { this.platformName = platformName; }
}
