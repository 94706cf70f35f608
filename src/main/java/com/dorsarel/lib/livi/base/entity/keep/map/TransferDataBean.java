/*
 * Holds one transfer record: two string identifiers, a data type, a map id, start and end times, a
 * status, a hasNext flag, a raw byte array and a list of strings. All fields are public with
 * getters and setters, and no method validates or links them.
 */
package com.dorsarel.lib.livi.base.entity.keep.map;

import java.util.List;

public class TransferDataBean {
    public String devId;
    public String startRow;
    public int datatype;
    public int mapId;
    public int startTime;
    /**
     * Defaults to false on a new instance.
     */
    public boolean hasNext;
    public int subRecordId;
    /**
     * Not checked against startTime, so an end before the start is accepted.
     */
    public int endTime;
    public int status;
    /**
     * Left out of toString, so its output never contains the byte contents; the array is stored
     * and returned by reference.
     */
    public byte[] data;

    /**
     * Declared above the field it assigns, which Java allows because a field's scope covers the
     * whole class body; the list is kept by reference, not copied.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public List<String> dataList;

    @Override
    public String toString() {
        // Quotes the two String fields and prints dataList through the list's own toString; a null
        // string or list prints as null.
        return "TransferDataBean{" +
                "devId='" + devId + '\'' +
                ", startRow='" + startRow + '\'' +
                ", datatype=" + datatype +
                ", mapId=" + mapId +
                ", startTime=" + startTime +
                ", hasNext=" + hasNext +
                ", subRecordId=" + subRecordId +
                ", endTime=" + endTime +
                ", status=" + status +
                ", dataList=" + dataList +
                '}';
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getStartRow() {
        return startRow;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getSubRecordId() {
        return subRecordId;
    }

    public void setSubRecordId(int subRecordId) {
        this.subRecordId = subRecordId;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getDataList() {
        return dataList;
    }
}
