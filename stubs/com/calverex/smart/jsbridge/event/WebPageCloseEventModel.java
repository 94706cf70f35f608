// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.event;

public class WebPageCloseEventModel {
    public WebPageCloseEventModel(String a0) { }
    public WebPageCloseEventModel() { }
}
