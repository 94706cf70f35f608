// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.toast.api;

public interface IThingToast {
    void show();

    void cancel();
}
