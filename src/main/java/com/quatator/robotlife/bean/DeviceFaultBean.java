package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * A fault or reminder shown on a device card: its id, text and advice.
 */
public class DeviceFaultBean implements Serializable {
    private String id;
    private String desc;
    private String tip;
    private boolean hideFaultIcon;

    public DeviceFaultBean() {
    }

    public DeviceFaultBean(String id, String desc) {
        this(id, desc, "");
    }

    public DeviceFaultBean(String id, String desc, String tip) {
        this.id = id;
        this.desc = desc;
        this.tip = tip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isHideFaultIcon() {
        return hideFaultIcon;
    }

    public void setHideFaultIcon(boolean hideFaultIcon) {
        this.hideFaultIcon = hideFaultIcon;
    }
}
