// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.nestedwebview;

import android.app.Activity;
import com.calverex.smart.jsbridge.jscomponent.databus.SimpleDataBus;

public class NestedContextWrap {
    public NestedContextWrap(String a0, Object a1, Activity a2, SimpleDataBus a3) { }
    public NestedContextWrap() { }
}
