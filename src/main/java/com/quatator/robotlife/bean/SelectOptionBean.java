package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * One choice of a list: key (the data point, where the choice sets one), value (the text shown)
 * and param (what is sent).
 */
public class SelectOptionBean implements Serializable {
    private String key;
    private String value;
    private String param;
    /** Whether the row is ticked; the loop list sends one flag a day. */
    private boolean checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public SelectOptionBean() {
    }

    public SelectOptionBean(String key, String value, String param) {
        this.key = key;
        this.value = value;
        this.param = param;
    }
}
