// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.base.toast;

import android.widget.Toast;

public class ToastNougat {
    public static void hook(Toast a0) { }
}
