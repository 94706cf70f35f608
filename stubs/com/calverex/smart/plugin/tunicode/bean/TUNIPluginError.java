// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.plugin.tunicode.bean;

public class TUNIPluginError {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
