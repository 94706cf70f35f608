// Stand-in for the device SDK class LimitTimeCallBack (skeleton)
package com.tuya.smart.typermission.ui.callback;

public class LimitTimeCallBack {
}
