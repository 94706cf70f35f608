/*
 * Mutable result of a pair-key request: the MAC, the pair key, an error code and a success flag.
 * It has only the default constructor, so the strings start as null and success as false until the
 * setters run.
 */
package com.calverex.sdk.beaconmesh.bean;

import androidx.annotation.NonNull;

/**
 * @Title: PairKeyResultBean
 * @Package com.calverex.sdk.beaconmesh.bean
 */
public class PairKeyResultBean {

    private String mac;

    private String pairKey;

    private String errorCode;

    private boolean success;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMac() {
        return mac;
    }

    public String getPairKey() {
        return pairKey;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPairKey(String pairKey) {
        this.pairKey = pairKey;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field; the strings are quoted, the success flag is not.
        return "PairKeyResultBean{" +
                "mac='" + mac + '\'' +
                ", pairKey='" + pairKey + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", success=" + success +
                '}';
    }
}
