// Stand-in for the device SDK's JavaScript bridge success answer.
package com.tuya.smart.jsbridge.data;

public class ResponseData {
    private boolean success;
    private Object data;

    public boolean getSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
