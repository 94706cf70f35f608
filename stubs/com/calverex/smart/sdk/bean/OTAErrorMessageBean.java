// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class OTAErrorMessageBean {
    public String title;
    public String getText() { return null; }
    public int text;
}
