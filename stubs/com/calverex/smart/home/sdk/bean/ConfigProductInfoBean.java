// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

public class ConfigProductInfoBean {
    public String getName() { return null; }
    public String getIcon() { return null; }
}
