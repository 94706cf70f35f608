// Stand-in for the device SDK class PermissionOriginResultListener (skeleton)
package com.tuya.tyutils.callback;

public class PermissionOriginResultListener {
}
