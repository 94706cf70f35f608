// Stand-in for the device SDK class FamilyDialogUtils (skeleton)
package com.tuya.smart.uispecs.component.util;

public class FamilyDialogUtils {
}
