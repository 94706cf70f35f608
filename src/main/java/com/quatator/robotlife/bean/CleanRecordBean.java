/*
 * Mutable data holder for one clean record: an id, file-related strings, a time value and three
 * boolean flags, all filled through setters. With only the default constructor, unset strings stay
 * null, id and time stay 0, and every flag stays false.
 */
package com.quatator.robotlife.bean;

public class CleanRecordBean {

    private int id;
    private String bucket;
    private String extend;
    private String file;
    private String fileName;
    /**
     * A long value; this class fixes no unit for it.
     */
    private long time;
    /**
     * The accessors are isDelete and setDelete, so bean tools see the property as delete, not
     * isDelete; isShowDate likewise appears as showDate.
     */
    private boolean isDelete;
    private boolean isShowDate;
    private boolean editStatus;

    public String getBucket() {
        return bucket;
    }

    public String getExtend() {
        return extend;
    }

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public boolean isShowDate() {
        return isShowDate;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
