// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.android.universal.base;

public class ThingPluginResult<T> {
    public int errorCode;
    public String errorMsg;
    public Object data;
    public static class ExtBean { }
    public Object innerError;
}
