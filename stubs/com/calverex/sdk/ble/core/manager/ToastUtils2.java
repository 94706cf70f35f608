// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.ble.core.manager;

public class ToastUtils2 {
}
