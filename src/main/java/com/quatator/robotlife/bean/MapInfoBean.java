/*
 * Carries one map record in one of two shapes: map bytes with a timestamp (as a Byte list and as
 * arrays, plus an optional file URL), or an id, state and name summary with string forms of id and
 * name. Whichever shape a constructor builds, the fields of the other shape stay null or zero. All
 * arrays and lists are held by reference.
 */
package com.quatator.robotlife.bean;

import java.util.ArrayList;
import java.util.List;

public class MapInfoBean {

    private long id;
    private String name;
    private String fileUrl;
    private String idString;
    private String mapNameString;
    private long time;
    private int state;
    /**
     * Starts as an empty list, but the first two constructors replace it with the caller's list,
     * which may be null; the third keeps the empty list.
     */
    private List<Byte> data = new ArrayList<>();

    private byte[] mapData;
    private byte[] forbiddenData;

    public MapInfoBean(long mapID, long dateTime, List<Byte> mapDataList, byte[] mapData, byte[] forbidData) {
        this.id = mapID;
        this.time = dateTime;
        this.data = mapDataList;
        this.mapData = mapData;
        this.forbiddenData = forbidData;
    }

    /**
     * Same as the first constructor plus fileUrl, which the other constructors leave null.
     */
    public MapInfoBean(long mapID, long dateTime, List<Byte> mapDataList, byte[] mapData, byte[] forbidData, String fileUrl) {
        this.id = mapID;
        this.time = dateTime;
        this.data = mapDataList;
        this.mapData = mapData;
        this.forbiddenData = forbidData;
        this.fileUrl = fileUrl;
    }

    /**
     * Summary form: no time or map bytes, so getTime returns 0 and getMapData and getForbiddenData
     * return null.
     */
    public MapInfoBean(long id, int state, String name, String idString, String mapNameString) {
        this.id = id;
        this.state = state;
        this.name = name;
        this.idString = idString;
        this.mapNameString = mapNameString;
    }

    public List<Byte> getData() {
        return data;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public byte[] getForbiddenData() {
        return forbiddenData;
    }

    public long getId() {
        return id;
    }

    public String getIdString() {
        return idString;
    }

    public byte[] getMapData() {
        return mapData;
    }

    public String getMapNameString() {
        return mapNameString;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public void setData(List<Byte> data) {
        this.data = data;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setForbiddenData(byte[] forbiddenData) {
        this.forbiddenData = forbiddenData;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setMapData(byte[] mapData) {
        this.mapData = mapData;
    }

    public void setMapNameString(String mapNameString) {
        this.mapNameString = mapNameString;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
