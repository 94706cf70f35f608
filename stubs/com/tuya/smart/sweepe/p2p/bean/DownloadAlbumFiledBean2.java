// Stand-in for the device SDK class DownloadAlbumFiledBean2 (skeleton)
package com.tuya.smart.sweepe.p2p.bean;

public class DownloadAlbumFiledBean2 {
}
