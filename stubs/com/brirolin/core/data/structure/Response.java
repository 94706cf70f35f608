// Stand-in for the IoT SDK's backend answer envelope: ok flag, code, message and data.
package com.brirolin.core.data.structure;

public class Response<T> {
    private int ok;
    private int code;
    private String msg;
    private T data;

    public int getOk() { return ok; }
    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
