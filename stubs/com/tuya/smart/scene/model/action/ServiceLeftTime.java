// Stand-in for the device SDK class ServiceLeftTime (skeleton)
package com.tuya.smart.scene.model.action;

public class ServiceLeftTime {
}
