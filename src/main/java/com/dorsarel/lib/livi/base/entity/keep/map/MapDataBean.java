/*
 * Carries one map record as public state: ints such as map_width and charge_x, strings such as
 * map_pix and path_point, arrays such as roomInfo and paintAreaId, and a list of integers. Every
 * field is public and also has a getter and setter, so callers may read or write either way and
 * both reach the same value. No method checks, converts or cross-validates values, except haveMap,
 * which is stored as an int but exposed as a boolean. Arrays and the list are stored and returned
 * by reference, not copied.
 */
package com.dorsarel.lib.livi.base.entity.keep.map;

import java.util.List;

public class MapDataBean {
    /**
     * A new instance starts with 0 in every int and null in every String, array and list, so
     * isHaveMap() returns false until a value is set.
     */
    public int map_ox;
    public int map_oy;
    public int map_width;
    public int map_height;
    public int map_resolution;
    /**
     * Separate from len, lz4len and map_lz4len; nothing here keeps these counts consistent with
     * each other or with the length of map_pix.
     */
    public int map_len;
    /**
     * A String, while the similarly named type below is an int; no code converts between them.
     */
    public String map_type;
    public String map_pix;
    public int map_id;
    public String name;
    public String time;
    public String source;
    public int type;
    public int version;
    /**
     * Independent of path_point; setting one never changes the other.
     */
    public String point;
    public String pix;
    public int direction;
    public int len;
    public int lz4len;
    /**
     * Not checked against the length of startIndex or path_point.
     */
    public int path_count;
    public int path_lz4len;
    public String path_point;
    /**
     * Null until set; the class never checks its length or contents.
     */
    public int[] startIndex;
    public String cleanType;
    public String cleanStatus;
    public String cleanOverTime;
    /**
     * An int, separate from the String field fbCleanArea; nothing converts between them.
     */
    public int cleanArea;
    public int cleanTime;
    public int cleanTimes;
    /**
     * Null until set; elements may be null, and the array itself is shared with whoever set or
     * read it.
     */
    public RoomInfoBean[] roomInfo;
    /**
     * Raw int storage behind isHaveMap and setHaveMap; writing this public field directly bypasses
     * the 0/1 normalisation in the setter.
     */
    public int haveMap;
    public String fbCleanArea;
    public String fbMopArea;
    public int map_lz4len;
    public int charge_x;
    public int charge_y;
    public int charge_angle;
    /**
     * The class does not check that paintName, paintYCleanMode and paintAreaId have the same
     * length.
     */
    public int[] paintName;
    public String paintData;
    public int init_flag;
    /**
     * Boxed Integer elements, so the list can hold null entries; unboxing such an entry would
     * throw NullPointerException.
     */
    public List<Integer> customizeOrder;
    public int[] paintYCleanMode;
    public int[] paintAreaId;
    public String virtual_wall;//虚拟墙

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPix() {
        return pix;
    }

    public void setPix(String pix) {
        this.pix = pix;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getLz4len() {
        return lz4len;
    }

    public void setLz4len(int lz4len) {
        this.lz4len = lz4len;
    }

    public int getPath_count() {
        return path_count;
    }

    public void setPath_count(int path_count) {
        this.path_count = path_count;
    }

    public int getPath_lz4len() {
        return path_lz4len;
    }

    public void setPath_lz4len(int path_lz4len) {
        this.path_lz4len = path_lz4len;
    }

    public String getPath_point() {
        return path_point;
    }

    public void setPath_point(String path_point) {
        this.path_point = path_point;
    }

    /**
     * Returns the stored array itself, so writes into the result change this object.
     */
    public int[] getStartIndex() {
        return startIndex;
    }

    /**
     * Keeps the caller's array, so later edits by the caller show through this object.
     */
    public void setStartIndex(int[] startIndex) {
        this.startIndex = startIndex;
    }

    public String getCleanType() {
        return cleanType;
    }

    public void setCleanType(String cleanType) {
        this.cleanType = cleanType;
    }

    public String getCleanStatus() {
        return cleanStatus;
    }

    public void setCleanStatus(String cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public String getCleanOverTime() {
        return cleanOverTime;
    }

    public void setCleanOverTime(String cleanOverTime) {
        this.cleanOverTime = cleanOverTime;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public void setCleanArea(int cleanArea) {
        this.cleanArea = cleanArea;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public int getCleanTimes() {
        return cleanTimes;
    }

    public void setCleanTimes(int cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    /**
     * Returns the live array; replacing an element here replaces it for every holder of this bean.
     */
    public RoomInfoBean[] getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean[] roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Treats any nonzero stored value as true, so a raw 2 written to the public field reads back
     * as true.
     */
    public boolean isHaveMap() {
        return haveMap != 0;
    }

    /**
     * Normalises to 1 or 0, so setHaveMap(isHaveMap()) turns a raw 2 into 1.
     */
    public void setHaveMap(boolean haveMap) {
        // Starts at 0 so that a false argument stores 0 without a separate branch.
        int i = 0;
        if (haveMap) {
            i = 1;
        }
        this.haveMap = i;
    }

    public int getMap_ox() {
        return map_ox;
    }

    public void setMap_ox(int map_ox) {
        this.map_ox = map_ox;
    }

    public int getMap_oy() {
        return map_oy;
    }

    public void setMap_oy(int map_oy) {
        this.map_oy = map_oy;
    }

    public int getMap_width() {
        return map_width;
    }

    public void setMap_width(int map_width) {
        this.map_width = map_width;
    }

    public int getMap_height() {
        return map_height;
    }

    public void setMap_height(int map_height) {
        this.map_height = map_height;
    }

    public String getMap_type() {
        return map_type;
    }

    public void setMap_type(String map_type) {
        this.map_type = map_type;
    }

    public String getMap_pix() {
        return map_pix;
    }

    public void setMap_pix(String map_pix) {
        this.map_pix = map_pix;
    }

    public int getMap_resolution() {
        return map_resolution;
    }

    public void setMap_resolution(int map_resolution) {
        this.map_resolution = map_resolution;
    }

    public int getMap_len() {
        return map_len;
    }

    public void setMap_len(int map_len) {
        this.map_len = map_len;
    }

    public String getFbCleanArea() {
        return fbCleanArea;
    }

    public void setFbCleanArea(String fbCleanArea) {
        this.fbCleanArea = fbCleanArea;
    }

    /**
     * Separate from lz4len and path_lz4len; each length must be kept in step by whoever fills this
     * bean.
     */
    public int getMap_lz4len() {
        return map_lz4len;
    }

    public void setMap_lz4len(int map_lz4len) {
        this.map_lz4len = map_lz4len;
    }

    public String getFbMopArea() {
        return fbMopArea;
    }

    public void setFbMopArea(String fbMopArea) {
        this.fbMopArea = fbMopArea;
    }

    public int getCharge_x() {
        return charge_x;
    }

    public void setCharge_x(int charge_x) {
        this.charge_x = charge_x;
    }

    public int getCharge_y() {
        return charge_y;
    }

    public void setCharge_y(int charge_y) {
        this.charge_y = charge_y;
    }

    public int getCharge_angle() {
        return charge_angle;
    }

    public void setCharge_angle(int charge_angle) {
        this.charge_angle = charge_angle;
    }

    /**
     * Returns the stored array itself rather than a copy.
     */
    public int[] getPaintName() {
        return paintName;
    }

    public void setPaintName(int[] paintName) {
        this.paintName = paintName;
    }

    public String getPaintData() {
        return paintData;
    }

    public void setPaintData(String paintData) {
        this.paintData = paintData;
    }

    public int getInit_flag() {
        return init_flag;
    }

    public void setInit_flag(int init_flag) {
        this.init_flag = init_flag;
    }

    /**
     * Returns the live list; adding or removing through it changes this bean.
     */
    public List<Integer> getCustomizeOrder() {
        return customizeOrder;
    }

    /**
     * Stores the given list reference, so later changes by the caller are visible here.
     */
    public void setCustomizeOrder(List<Integer> customizeOrder) {
        this.customizeOrder = customizeOrder;
    }

    public int[] getPaintYCleanMode() {
        return paintYCleanMode;
    }

    public void setPaintYCleanMode(int[] paintYCleanMode) {
        this.paintYCleanMode = paintYCleanMode;
    }

    /**
     * Same array as the public field, so index positions match only if the setter of each paint
     * array keeps them aligned.
     */
    public int[] getPaintAreaId() {
        return paintAreaId;
    }

    public void setPaintAreaId(int[] paintAreaId) {
        this.paintAreaId = paintAreaId;
    }

    public String getVirtual_wall() {
        return virtual_wall;
    }

    public void setVirtual_wall(String virtual_wall) {
        this.virtual_wall = virtual_wall;
    }
}
