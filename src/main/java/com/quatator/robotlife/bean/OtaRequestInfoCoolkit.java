package com.quatator.robotlife.bean;

/**
 * What an OTA query sends for one device: its id, model, firmware version and PN.
 */
public class OtaRequestInfoCoolkit {
    private String deviceid;
    private String model;
    private String version;
    private String pn;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
