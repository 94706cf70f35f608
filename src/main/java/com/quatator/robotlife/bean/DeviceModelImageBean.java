package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * Pictures of a device model for its screens: without a map, off the charging base, and for the carpet settings.
 */
public class DeviceModelImageBean implements Serializable {
    private String noMap;
    private String notOnChargingBase;
    private String avoidCarpet;
    private String carpetBooster;
    private String notCarpetBoost;

    public String getNoMap() {
        return noMap;
    }

    public void setNoMap(String noMap) {
        this.noMap = noMap;
    }

    public String getNotOnChargingBase() {
        return notOnChargingBase;
    }

    public void setNotOnChargingBase(String notOnChargingBase) {
        this.notOnChargingBase = notOnChargingBase;
    }

    public String getAvoidCarpet() {
        return avoidCarpet;
    }

    public void setAvoidCarpet(String avoidCarpet) {
        this.avoidCarpet = avoidCarpet;
    }

    public String getCarpetBooster() {
        return carpetBooster;
    }

    public void setCarpetBooster(String carpetBooster) {
        this.carpetBooster = carpetBooster;
    }

    public String getNotCarpetBoost() {
        return notCarpetBoost;
    }

    public void setNotCarpetBoost(String notCarpetBoost) {
        this.notCarpetBoost = notCarpetBoost;
    }
}
