package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * Devices of the second cloud.
 */
public class DeviceInfoListCoolkitBean implements Serializable {
    private List<DeviceInfoCoolkitBean> thingList;

    public List<DeviceInfoCoolkitBean> getThingList() {
        return thingList;
    }

    public void setThingList(List<DeviceInfoCoolkitBean> thingList) {
        this.thingList = thingList;
    }
}
