// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

public class ErrorResponseData extends ResponseData {
    public static final String RESPONSE_WEB_CONTAINER_INVALID = "RESPONSE_WEB_CONTAINER_INVALID";
    public static final String RESPONSE_ARGS_INVALID = "RESPONSE_ARGS_INVALID";
    public static final String REQUEST_SERVER_FAIL = "REQUEST_SERVER_FAIL";
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
}
