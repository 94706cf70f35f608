// Stand-in for the device SDK class VoiceServiceInfo (skeleton)
package com.tuya.smart.scene.model.action;

public class VoiceServiceInfo {
}
