// Stand-in for the device SDK class ServiceInfo (skeleton)
package com.tuya.smart.scene.model.action;

public class ServiceInfo {
}
