// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.bean;

/** One map file from the robot: its kind and its bytes as upper-case hex text. */
public class SweeperP2PBean {
    private String data;
    private int type;
    private String devId;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
}
