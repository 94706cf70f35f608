// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.databus;

import com.calverex.smart.jsbridge.base.Callback;

public class SimpleDataBus {
    public <R> R registerCallback(boolean a0, Callback a1) { return null; }
    public void removeCallBack(boolean a0) { }
}
