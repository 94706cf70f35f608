// Stand-in for the device SDK class InnerRationaleCallbacks (skeleton)
package com.tuya.tyutils.callback;

public class InnerRationaleCallbacks {
}
