/*
 * Describes a map for the map management list: id, name and timestamp, together with either a
 * decoded Bitmap and raw bytes or a Byte list with width and height. Each of the four constructors
 * fills one combination. None of them sets state, so it is 0 until setState is called. Lists,
 * arrays and the bitmap are stored by reference, not copied.
 */
package com.quatator.robotlife.bean;

import android.graphics.Bitmap;

import java.util.List;

public class MapManageDataBean {
    private long dateTime;
    /**
     * Width and height are set only by the first constructor or the setters; the bitmap
     * constructors leave both at 0.
     */
    private int mapWidth;
    private int mapHeight;
    private int state;
    private long mapId;
    private String mapName;
    private Bitmap bitmap;
    private List<Byte> mapData;
    /**
     * Raw map bytes as a plain array, separate from the Byte list in mapData; each constructor
     * fills one or the other, never both.
     */
    private byte[] mapOriginalData;
    private byte[] forbiddenData;
    private String fileUrl;

    /**
     * List form: bitmap, original bytes, forbidden data and file URL all stay null.
     */
    public MapManageDataBean(long mapId, String mapName, long dateTime, int mapWidth, int mapHeight, List<Byte> mapData) {
        this.mapId = mapId;
        this.mapName = mapName;
        this.dateTime = dateTime;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.mapData = mapData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public byte[] getForbiddenData() {
        return forbiddenData;
    }

    public List<Byte> getMapData() {
        return mapData;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public long getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public byte[] getMapOriginalData() {
        return mapOriginalData;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getState() {
        return state;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setForbiddenData(byte[] forbiddenData) {
        this.forbiddenData = forbiddenData;
    }

    public void setMapData(List<Byte> mapData) {
        this.mapData = mapData;
    }

    public void setMapHeight(int mapHeight) {
        this.mapHeight = mapHeight;
    }

    public void setMapId(long mapId) {
        this.mapId = mapId;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapOriginalData(byte[] mapOriginalData) {
        this.mapOriginalData = mapOriginalData;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Bitmap form with raw map bytes, forbidden-data bytes and a file URL; mapData stays null.
     */
    public MapManageDataBean(long mapId, String mapName, long dateTime, Bitmap bitmap, byte[] mapOriginalData, byte[] forbiddenData, String fileUrl) {
        this.mapId = mapId;
        this.mapName = mapName;
        this.dateTime = dateTime;
        this.bitmap = bitmap;
        this.mapOriginalData = mapOriginalData;
        this.forbiddenData = forbiddenData;
        this.fileUrl = fileUrl;
    }
    /**
     * Same as the constructor above without fileUrl, which stays null.
     */
    public MapManageDataBean(long mapId, String mapName, long dateTime, Bitmap bitmap, byte[] mapOriginalData, byte[] forbiddenData) {
        this.mapId = mapId;
        this.mapName = mapName;
        this.dateTime = dateTime;
        this.bitmap = bitmap;
        this.mapOriginalData = mapOriginalData;
        this.forbiddenData = forbiddenData;
    }
    /**
     * Bitmap plus Byte list; mapOriginalData, forbiddenData and fileUrl stay null.
     */
    public MapManageDataBean(long mapId, String mapName, long dateTime, Bitmap bitmap, List<Byte> mapData) {
        this.mapId = mapId;
        this.mapName = mapName;
        this.dateTime = dateTime;
        this.bitmap = bitmap;
        this.mapData = mapData;
    }
}
