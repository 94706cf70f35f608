// Stand-in for the IoT SDK's device match answer bean.
package com.tg.data.http.entity;

public class DeviceMatchBean {
    public String uuid;
    public int status;

    @Override public String toString() { return "DeviceMatchBean{uuid=" + uuid + ", status=" + status + "}"; }
}
