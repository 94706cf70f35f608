// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.plugin.tunicode.bean;

public class TUNIPluginError {
    public <R> R getCode() { return null; }
    public <R> R getMsg() { return null; }
}
