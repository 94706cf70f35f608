// Stand-in for the device SDK class SMSServiceInfo (skeleton)
package com.tuya.smart.scene.model.action;

public class SMSServiceInfo {
}
