// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

/** Bytes that the robot sent, with their type and device. */
public class SweeperByteData {
    private int type;
    private byte[] data;
    private String devId;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
}
