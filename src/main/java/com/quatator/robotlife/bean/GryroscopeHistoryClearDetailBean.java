/*
 * Holds one record as mutable properties with plain accessors and no logic: device and map ids,
 * status, sub-record id, datatype, a startRow string, a hasNext flag, a string list, and start and
 * end times. The field names are the same ten as in HistoryRecordBean, but startTime and endTime
 * here are int.
 */
package com.quatator.robotlife.bean;

import java.util.List;

public class GryroscopeHistoryClearDetailBean {

    /**
     * As an int, startTime cannot hold a value above 2147483647, while HistoryRecordBean stores
     * the same two fields as long.
     */
    private int startTime;
    private String devId;
    private int datatype;
    private String startRow;
    private int mapId;
    private int status;
    private boolean hasNext;
    private int subRecordId;
    private int endTime;
    private List<String> dataList;

    public int getStartTime() {
        return startTime;
    }

    public String getDevId() {
        return devId;
    }

    public int getDatatype() {
        return datatype;
    }

    public String getStartRow() {
        return startRow;
    }

    public int getMapId() {
        return mapId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Named isHasNext, so JavaBeans introspection reports the property as hasNext; it is false
     * until set.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public int getSubRecordId() {
        return subRecordId;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * bean; it is null until setDataList is called.
     */
    public List<String> getDataList() {
        return dataList;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setSubRecordId(int subRecordId) {
        this.subRecordId = subRecordId;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
