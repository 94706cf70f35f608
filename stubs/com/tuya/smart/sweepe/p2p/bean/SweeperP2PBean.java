// Stand-in for the device SDK's sweeper file data: its type and hex content.
package com.tuya.smart.sweepe.p2p.bean;

public class SweeperP2PBean {
    private int type;
    private String data;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
