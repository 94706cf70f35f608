/*
 * Links one house id to a list of indices plus one chosen index; the constructor copies the list,
 * while the setter stores the caller's list as is.
 */
package com.quatator.robotlife.bean;

import java.util.ArrayList;
import java.util.List;

public class MapHouseIndexBean {
    private int houseId;
    /**
     * -1 means no index has been chosen; no constructor sets it, so it stays -1 until setIndex is
     * called.
     */
    private int index = -1;
    private List<Integer> indexList = new ArrayList<>();

    public MapHouseIndexBean(int houseId, List<Integer> indexList) {
        this.houseId = houseId;
        this.indexList.clear();
        this.indexList.addAll(indexList);
    }

    public int getHouseId() {
        return houseId;
    }

    public int getIndex() {
        return index;
    }

    public List<Integer> getIndexList() {
        return indexList;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }
}
