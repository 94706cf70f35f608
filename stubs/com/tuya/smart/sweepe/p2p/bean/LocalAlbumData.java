// Stand-in for the device SDK class LocalAlbumData (skeleton)
package com.tuya.smart.sweepe.p2p.bean;

public class LocalAlbumData {
}
