// Stand-in for the device SDK class TYPermission (skeleton)
package com.tuya.tyutils.typermission;

public class TYPermission {
}
