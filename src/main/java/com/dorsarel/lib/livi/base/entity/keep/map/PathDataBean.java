/*
 * Carries one path record in public fields, each with a getter and setter, and no logic of its
 * own. Several field names match MapDataBean fields, but nothing here copies or links values
 * between the two classes, and type is a String here where MapDataBean's type is an int.
 */
package com.dorsarel.lib.livi.base.entity.keep.map;

public class PathDataBean {
    public int path_id;
    /**
     * Not checked against the length of startIndex or point.
     */
    public int count;
    public int direction;
    public int lz4len;
    public String point;
    /**
     * Held by reference: getStartIndex returns this same array and setStartIndex keeps the
     * caller's array, so edits on either side are shared.
     */
    public int[] startIndex;
    public String type;
    public int version;
    public int init_flag;
    /**
     * Ties this path to a map only by number; no lookup or check runs against any MapDataBean.
     */
    public int map_id;

    public int getPath_id() {
        return path_id;
    }

    public void setPath_id(int path_id) {
        this.path_id = path_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getLz4len() {
        return lz4len;
    }

    public void setLz4len(int lz4len) {
        this.lz4len = lz4len;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int[] getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int[] startIndex) {
        this.startIndex = startIndex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getInit_flag() {
        return init_flag;
    }

    public void setInit_flag(int init_flag) {
        this.init_flag = init_flag;
    }

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }
}
