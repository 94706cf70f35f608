// Stand-in for the device SDK class UpgradeInfoBean (skeleton)
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
}
