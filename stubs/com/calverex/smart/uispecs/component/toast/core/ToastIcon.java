// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.toast.core;

public class ToastIcon {
    public <R> R getResId() { return null; }
}
