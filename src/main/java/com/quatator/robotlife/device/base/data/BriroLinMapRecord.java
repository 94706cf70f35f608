/*
 * Gson model of one map record; each field is filled from the JSON key in its SerializedName, and
 * keys missing from the JSON leave the strings null and tsp 0. The "name" key is read and written
 * through getMapName and setMapName rather than a getName pair.
 */
package com.quatator.robotlife.device.base.data;

import com.google.gson.annotations.SerializedName;

public class BriroLinMapRecord {
    @SerializedName("device_name")
    private String device_name;
    @SerializedName("model")
    private String model;
    @SerializedName("name")
    private String name;
    @SerializedName("product_key")
    private String product_key;
    @SerializedName("size")
    private String size;
    @SerializedName("sizePA")
    private String sizePA;
    @SerializedName("status")
    private String status;
    /**
     * The only numeric field, so Gson fails on a tsp value that is not a number.
     */
    @SerializedName("tsp")
    private int tsp;
    /**
     * This key starts with a capital V, so the JSON key must match that case exactly.
     */
    @SerializedName("Ver")
    private String ver;

    public String getDevice_name() {
        return this.device_name;
    }

    public String getMapName() {
        return this.name;
    }

    public String getModel() {
        return this.model;
    }

    public String getProduct_key() {
        return this.product_key;
    }

    public String getSize() {
        return this.size;
    }

    public String getSizePA() {
        return this.sizePA;
    }

    public String getStatus() {
        return this.status;
    }

    public int getTsp() {
        return this.tsp;
    }

    public String getVer() {
        return this.ver;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setMapName(String name) {
        this.name = name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizePA(String sizePA) {
        this.sizePA = sizePA;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTsp(int tsp) {
        this.tsp = tsp;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
