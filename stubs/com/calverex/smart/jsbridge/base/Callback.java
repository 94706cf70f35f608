// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base;

public interface Callback {
    void invoke(Object... args);
}
