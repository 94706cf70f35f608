/*
 * Mutable holder for a device MAC, a device random value and an encrypted value. The constructor
 * sets all three together and the setters can change each later. Values are stored as given,
 * without checks or copying.
 */
package com.calverex.sdk.beaconmesh.bean;

import androidx.annotation.NonNull;

/**
 * @Title: BeaconMeshPairKeyGetInfo
 */
public class BeaconMeshPairKeyGetInfo {
    private String mac ;
    private String deviceRandom ;
    private String encryptValue ;

    public BeaconMeshPairKeyGetInfo(String mac, String deviceRandom, String encryptValue) {
        this.mac = mac;
        this.deviceRandom = deviceRandom;
        this.encryptValue = encryptValue;
    }

    public String getDeviceRandom() {
        return deviceRandom;
    }

    public String getEncryptValue() {
        return encryptValue;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceRandom(String deviceRandom) {
        this.deviceRandom = deviceRandom;
    }

    public void setEncryptValue(String encryptValue) {
        this.encryptValue = encryptValue;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all three fields in single quotes; a null field appears as 'null'.
        return "BeaconMeshPairKeyGetInfo{" +
                "mac='" + mac + '\'' +
                ", deviceRandom='" + deviceRandom + '\'' +
                ", encryptValue='" + encryptValue + '\'' +
                '}';
    }
}
