// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.device.filetrans;

/** One file to send to the device. */
public class FileInfoModel {
    public int fileId;
    public String fileName;
    public long fileSize;
    public int fileType;
}
