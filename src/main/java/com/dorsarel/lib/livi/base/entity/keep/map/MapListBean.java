/*
 * Wraps a list of MapDataBean records; toString prints each element with Object's default
 * class-name-and-hash form, since MapDataBean does not override it.
 */
package com.dorsarel.lib.livi.base.entity.keep.map;

import java.util.List;

public class MapListBean {
    public List<MapDataBean> maps;

    @Override
    public String toString() {
        // A null maps list prints as "maps=null" rather than throwing.
        return "MapListBean{" +
                "maps=" + maps +
                '}';
    }

    public List<MapDataBean> getMaps() {
        return maps;
    }

    public void setMaps(List<MapDataBean> maps) {
        this.maps = maps;
    }
}
