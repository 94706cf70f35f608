// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper;

public interface IThingCloudConfigCallback {
    void onConfigSuccess(String a0);
    void onConfigError(String a0, String a1);
}
