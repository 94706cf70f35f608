// Stand-in for the IoT SDK's device binding answer bean.
package com.tg.data.http.entity;

public class BindDeviceBean {
    public String uuid;
    public String name;

    @Override public String toString() { return "BindDeviceBean{uuid=" + uuid + ", name=" + name + "}"; }
}
