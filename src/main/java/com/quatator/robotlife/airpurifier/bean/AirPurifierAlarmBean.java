/*
 * Holds one alarm entry for the air purifier in public fields set by the constructor, with a
 * getter for each; note that the constructor takes tag before type.
 */
package com.quatator.robotlife.airpurifier.bean;

public class AirPurifierAlarmBean {
    public String title;
    public String type;
    public long detailType;
    public long tag;

    public AirPurifierAlarmBean(String title, long tag, String type, long detailType) {
        this.title = title;
        this.type = type;
        this.detailType = detailType;
        this.tag = tag;
    }

    public long getDetailType() {
        return detailType;
    }

    public long getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
