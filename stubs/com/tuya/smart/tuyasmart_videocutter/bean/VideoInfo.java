// Stand-in for the device SDK's video being cut: path, duration and thumbnail layout.
package com.tuya.smart.tuyasmart_videocutter.bean;

public class VideoInfo {
    public String mMediaPath;
    public long duration;
    public int thumbGap;
    public int thumbCount;
}
