/*
 * Pairs a map byte list with a list of house ids; the constructor copies both inputs into its own
 * lists, while the setters replace them with the caller's list by reference.
 */
package com.quatator.robotlife.bean;

import java.util.ArrayList;
import java.util.List;

public class MapHouseBean {

    private List<Byte> mapByteList = new ArrayList<>();
    private List<Integer> houseId = new ArrayList<>();

    /**
     * Throws if either list is null, because addAll rejects a null collection.
     */
    public MapHouseBean(List<Byte> mapByteList, List<Integer> houseId) {
        this.mapByteList.clear();
        this.mapByteList.addAll(mapByteList);
        this.houseId.clear();
        this.houseId.addAll(houseId);
    }

    public List<Integer> getHouseId() {
        return houseId;
    }

    public List<Byte> getMapByteList() {
        return mapByteList;
    }

    public void setHouseId(List<Integer> houseId) {
        this.houseId = houseId;
    }

    public void setMapByteList(List<Byte> mapByteList) {
        this.mapByteList = mapByteList;
    }
}
