// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.dsbridge;

public class CompletionHandler<T> {
    public void complete() { }
    public void complete(Object a0) { }
    public void setProgressData(Object a0) { }
}
