// Stand-in for the device SDK class ClipInfo (skeleton)
package com.tuya.smart.tuyasmart_videocutter.bean;

public class ClipInfo {
}
