// Stand-in for the device SDK class VideoInfo (skeleton)
package com.tuya.smart.tuyasmart_videocutter.bean;

public class VideoInfo {
}
