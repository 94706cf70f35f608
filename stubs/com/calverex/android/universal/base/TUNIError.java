// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.android.universal.base;

public class TUNIError {
    private int errorCode;
    private String errorMsg;
    private String desc;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
