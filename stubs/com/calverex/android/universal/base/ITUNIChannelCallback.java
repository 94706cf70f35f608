// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.android.universal.base;

public interface ITUNIChannelCallback<T> {
    void invoke(String a0);
}
