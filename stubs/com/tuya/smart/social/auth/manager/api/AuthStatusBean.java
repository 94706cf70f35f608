// Stand-in for the device cloud's platform authorization state.
package com.tuya.smart.social.auth.manager.api;

public class AuthStatusBean {
    public int status;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
