/*
 * Mutable holder of one room's cleaning settings: pass count, fan level, water tank level, name,
 * id and a selection flag. It does not implement Serializable and holds no logic.
 */
package com.quatator.robotlife.bean;

public class HouseInfoBean {
    private int cleanTimes;
    /**
     * Levels are bytes, so an int above 127 must be cast and wraps to a negative value; for
     * example, (byte) 200 is -56.
     */
    private byte fanLevel;
    private byte waterTankLevel;
    private String houseName;
    private boolean isSelect;
    private int id;


    public HouseInfoBean(int id, int cleanTimes, byte fanLevel, byte waterTankLevel, String houseName, boolean isSelect) {
        this.id = id;
        this.cleanTimes = cleanTimes;
        this.fanLevel = fanLevel;
        this.waterTankLevel = waterTankLevel;
        this.houseName = houseName;
        this.isSelect = isSelect;
    }

    /**
     * Leaves isSelect at its default false. Use the six-argument constructor or setSelect to start
     * selected.
     */
    public HouseInfoBean(int id, int cleanTimes, byte fanLevel, byte waterTankLevel, String houseName) {
        this.id = id;
        this.cleanTimes = cleanTimes;
        this.fanLevel = fanLevel;
        this.waterTankLevel = waterTankLevel;
        this.houseName = houseName;
    }

    public int getCleanTimes() {
        return cleanTimes;
    }

    public byte getFanLevel() {
        return fanLevel;
    }

    public byte getWaterTankLevel() {
        return waterTankLevel;
    }

    public String getHouseName() {
        return houseName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCleanTimes(int cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    public void setFanLevel(byte fanLevel) {
        this.fanLevel = fanLevel;
    }

    public void setWaterTankLevel(byte waterTankLevel) {
        this.waterTankLevel = waterTankLevel;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
