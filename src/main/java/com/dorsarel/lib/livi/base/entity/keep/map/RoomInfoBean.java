/*
 * Describes one room entry, the element type of MapDataBean's roomInfo array, with ten public
 * fields and a getter and setter for each; no method checks or converts a value.
 */
package com.dorsarel.lib.livi.base.entity.keep.map;

public class RoomInfoBean {
    public int clean;
    public int count;
    public int direction;
    /**
     * The only String field, null until set, while each int field starts at 0.
     */
    public String diyname;
    public int fan;
    public int id;
    public int mop;
    /**
     * An int, unlike diyname, and nothing maps between the two.
     */
    public int name;
    /**
     * Not checked for uniqueness, so two rooms in one array may carry the same value.
     */
    public int order;
    public int spray;


    public int getClean() {
        return clean;
    }

    public void setClean(int clean) {
        this.clean = clean;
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

    public String getDiyname() {
        return diyname;
    }

    public void setDiyname(String diyname) {
        this.diyname = diyname;
    }

    public int getFan() {
        return fan;
    }

    public void setFan(int fan) {
        this.fan = fan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMop() {
        return mop;
    }

    public void setMop(int mop) {
        this.mop = mop;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSpray() {
        return spray;
    }

    public void setSpray(int spray) {
        this.spray = spray;
    }
}
