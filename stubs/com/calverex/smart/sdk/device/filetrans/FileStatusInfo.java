// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.device.filetrans;

/** Progress report of one file transfer. */
public class FileStatusInfo {
    public Status status;
    public int fileId;
    public int progress;
    public long fileSize;
    public ReqType reqType;
    public String filePath;
    public int fileType;
    public int speed;
}
