// Stand-in for the device cloud's scene service package bean.
package com.tuya.smart.scene.model.action;

public class ServiceInfo {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
