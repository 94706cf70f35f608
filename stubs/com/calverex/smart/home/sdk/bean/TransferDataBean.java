// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

/** Raw bytes that a device sent, with its id. */
public class TransferDataBean {
    private String devId;
    private byte[] data;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
}
