/*
 * Holds version information as a plain mutable bean: vCode, vMinCode, dCode and dMinCode are ints,
 * vName, desc, type, downloadUrl and size are strings, and addTime is a long. Nothing here
 * compares or validates these values; callers read the public fields or the accessors, and
 * toString prints all ten for logging.
 */
package com.dorsarel.lib.livi.base.entity.keep;

public class DorsarelVersionBean {

    public int vCode;
    public int vMinCode;
    public String vName;
    public int dCode;
    public int dMinCode;
    public String desc;
    public String type;
    public String downloadUrl;
    /**
     * Held as text rather than a number, so any arithmetic on it needs parsing first, which can
     * fail on non-numeric content.
     */
    public String size;
    public long addTime;

    @Override
    public String toString() {
        return "DorsarelVersionBean{" +
                "vCode=" + vCode +
                ", vMinCode=" + vMinCode +
                ", vName='" + vName + '\'' +
                ", dCode=" + dCode +
                ", dMinCode=" + dMinCode +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", size='" + size + '\'' +
                ", addTime=" + addTime +
                '}';
    }

    public long getAddTime() {
        return addTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * Accessor names keep the field's lowercase first letter (getdCode, getvCode and so on), so
     * callers must use these exact spellings.
     */
    public int getdCode() {
        return dCode;
    }

    public int getdMinCode() {
        return dMinCode;
    }

    public int getvCode() {
        return vCode;
    }

    public int getvMinCode() {
        return vMinCode;
    }

    public String getvName() {
        return vName;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setdCode(int dCode) {
        this.dCode = dCode;
    }

    public void setdMinCode(int dMinCode) {
        this.dMinCode = dMinCode;
    }

    public void setvCode(int vCode) {
        this.vCode = vCode;
    }

    public void setvMinCode(int vMinCode) {
        this.vMinCode = vMinCode;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }
}
