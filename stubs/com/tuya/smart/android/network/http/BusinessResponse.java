// Stand-in for the device cloud's response envelope.
package com.tuya.smart.android.network.http;

public class BusinessResponse {
    public static final String RESULT_UNAVAILABLE = "SERVICE_NOT_AVAILABLE";
    public String errorCode;
    public String errorMsg;
    public String apiName;

    public BusinessResponse(String apiName, String errorCode, String errorMsg) {
        this.apiName = apiName;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getApiName() { return apiName; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public boolean isSuccess() { return false; }
}
