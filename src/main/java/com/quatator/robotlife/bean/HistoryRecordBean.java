/*
 * Holds the same ten field names as GryroscopeHistoryClearDetailBean, with plain getters and
 * setters only, but stores startTime and endTime as long. It does not implement Serializable.
 */
package com.quatator.robotlife.bean;

import java.util.List;

public class HistoryRecordBean {


    /**
     * As a long, this holds values beyond the int range, so copying it into
     * GryroscopeHistoryClearDetailBean's int fields needs a narrowing cast that drops the high
     * bits.
     */
    private long startTime;
    private String devId;
    private int datatype;
    private boolean hasNext;
    private int mapId;
    private String startRow;
    private int subRecordId;
    private int status;
    private long endTime;
    private List<String> dataList;

    public long getStartTime() {
        return startTime;
    }

    public String getDevId() {
        return devId;
    }

    public int getDatatype() {
        return datatype;
    }

    /**
     * The getter is named isHasNext, so the JavaBeans property is hasNext; it is false until set.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public int getMapId() {
        return mapId;
    }

    public String getStartRow() {
        return startRow;
    }

    public int getSubRecordId() {
        return subRecordId;
    }

    public int getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setSubRecordId(int subRecordId) {
        this.subRecordId = subRecordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores the given list reference, and getDataList returns that same object, so changes made
     * elsewhere show through.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
