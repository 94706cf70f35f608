/*
 * Holds one date option for display: a description, a selection marker and an image resource id.
 */
package com.quatator.robotlife.bean;

public class DeviceDateBean {
    private String dateDesc;
    /**
     * A String rather than a boolean, so compare it by content with equals; it is null unless set.
     */
    private String isSelect;
    /**
     * Stays 0 unless the three-argument constructor or the setter sets it.
     */
    private int imageRes;

    public DeviceDateBean() {
    }

    public DeviceDateBean(String dateDesc, String isSelect) {
        this.dateDesc = dateDesc;
        this.isSelect = isSelect;
    }

    public DeviceDateBean(String dateDesc, String isSelect, int imageRes) {
        this.dateDesc = dateDesc;
        this.isSelect = isSelect;
        this.imageRes = imageRes;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
