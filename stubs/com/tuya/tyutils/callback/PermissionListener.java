// Stand-in for the device SDK class PermissionListener (skeleton)
package com.tuya.tyutils.callback;

public class PermissionListener {
}
