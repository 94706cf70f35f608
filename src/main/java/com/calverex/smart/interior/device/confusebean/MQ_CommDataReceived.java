/*
 * A plain mutable holder with no validation, made of a data string, a device id and an int
 * protocol, each exposed through a getter and a setter.
 */
package com.calverex.smart.interior.device.confusebean;

public class MQ_CommDataReceived {

    private String data;
    private String devId;
    private int protocol;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        // protocol is quoted in the output even though it is an int, for example protocol='3'.
        return "MQ_CommDataReceived{" +
                "data='" + data + '\'' +
                ", devId='" + devId + '\'' +
                ", protocol='" + protocol + '\'' +
                '}';
    }
}
