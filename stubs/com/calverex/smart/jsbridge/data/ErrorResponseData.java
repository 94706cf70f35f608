// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

public class ErrorResponseData {
    public static final String RESPONSE_WEB_CONTAINER_INVALID = "RESPONSE_WEB_CONTAINER_INVALID";
    public static final String RESPONSE_ARGS_INVALID = "RESPONSE_ARGS_INVALID";
    public void setErrorCode(Object a0) { }
    public void setErrorMsg(String a0) { }
    public void setSuccess(boolean a0) { }
    public static final String REQUEST_SERVER_FAIL = "REQUEST_SERVER_FAIL";
}
