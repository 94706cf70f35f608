// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.google_flip.bean;

public class GoogleFlipAuthCodeBean {
    public String getAuthCode() { return null; }
}
