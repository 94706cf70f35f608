// Stand-in for the device cloud's authorized platform entry.
package com.tuya.smart.social.auth.manager.api;

public class AuthorityBean {
    public String clientType;
    public String name;

    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
