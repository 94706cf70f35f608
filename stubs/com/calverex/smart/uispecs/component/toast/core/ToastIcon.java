// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.toast.core;

/** The icon a toast shows. */
public class ToastIcon {
    private int resId;

    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
}
