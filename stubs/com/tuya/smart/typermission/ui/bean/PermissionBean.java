// Stand-in for the device SDK class PermissionBean (skeleton)
package com.tuya.smart.typermission.ui.bean;

public class PermissionBean {
}
