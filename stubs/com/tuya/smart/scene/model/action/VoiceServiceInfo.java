// Stand-in for the device cloud's phone call alert service bean.
package com.tuya.smart.scene.model.action;

public class VoiceServiceInfo extends ServiceInfo {
}
