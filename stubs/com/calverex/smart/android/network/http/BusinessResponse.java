// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.http;

public class BusinessResponse {
    public static final String CLOUD_UNAVAILABLE = "CLOUD_UNAVAILABLE";
    public String errorCode;
    public String errorMsg;
    private String apiName;

    public BusinessResponse() { }

    public BusinessResponse(String errorCode, String errorMsg, String apiName) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.apiName = apiName;
    }

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getApiName() { return apiName; }
}
