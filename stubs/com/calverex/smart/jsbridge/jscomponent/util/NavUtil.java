// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

import android.view.View.OnClickListener;

public class NavUtil {
    public static void setTitle(Object a0, String a1) { }
    public static void setToolbarBgColor(Object a0, String a1) { }
    public static void setRightTitleWithAction(Object a0, String a1, OnClickListener a2) { }
}
