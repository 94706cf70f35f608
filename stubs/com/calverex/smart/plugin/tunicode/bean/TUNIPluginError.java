// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.plugin.tunicode.bean;

public class TUNIPluginError {
    public String getMsg() { return null; }
    public int getCode() { return code; }
    private int code;
}
