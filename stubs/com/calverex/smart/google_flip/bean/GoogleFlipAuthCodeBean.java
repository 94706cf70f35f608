// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.google_flip.bean;

public class GoogleFlipAuthCodeBean {
    private String authCode;

    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
}
