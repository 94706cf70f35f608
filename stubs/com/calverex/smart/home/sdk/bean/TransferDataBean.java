// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

public class TransferDataBean {
    public String getDevId() { return null; }
    public <R> R getData() { return null; }
}
