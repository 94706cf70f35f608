// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.connecthelper;

public class WiFiBroadcastReceiver {
    public WiFiBroadcastReceiver(String a0, Object a1) { }
    public WiFiBroadcastReceiver() { }
}
