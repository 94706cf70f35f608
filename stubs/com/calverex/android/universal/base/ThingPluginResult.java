// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.android.universal.base;

public class ThingPluginResult<T> {
    public String errorMsg;
    public static class ExtBean { public String errorCode; public String errorMsg; }
    public ExtBean innerError;
    public T data;
    public int errorCode;
}
