// Stand-in for the device SDK's clip range in milliseconds.
package com.tuya.smart.tuyasmart_videocutter.bean;

public class ClipInfo {
    public long startClipMillSec;
    public long endClipMillSec;
}
