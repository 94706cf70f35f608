// Stand-in for the device cloud's de-authorization answer.
package com.tuya.smart.social.auth.manager.api;

public class UnAuthorizeBean {
    public boolean success;

    public boolean getSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
}
