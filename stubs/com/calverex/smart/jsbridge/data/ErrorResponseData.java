// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

public class ErrorResponseData extends ResponseData {
    public static final int RESPONSE_WEB_CONTAINER_INVALID = 1;
    public static final int RESPONSE_ARGS_INVALID = 2;
    public static final int REQUEST_SERVER_FAIL = 3;
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
}
