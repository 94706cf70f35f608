// Stand-in for the device SDK class PermissionUIRecyclerView (skeleton)
package com.tuya.smart.typermission.ui.dialog;

public class PermissionUIRecyclerView {
}
