// Stand-in for the device cloud's SMS alert service bean.
package com.tuya.smart.scene.model.action;

public class SMSServiceInfo extends ServiceInfo {
}
