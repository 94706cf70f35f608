package com.quatator.robotlife.device.base.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a map record; the JSON keys are the ones in the annotations, not the getter names.
 */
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
     * An int field, so Gson leaves it at 0 when the key is absent.
     */
    @SerializedName("tsp")
    private int tsp;
    /**
     * The JSON key is capitalised "Ver", unlike the other keys.
     */
    @SerializedName("Ver")
    private String ver;

    public String getDevice_name() {
        return this.device_name;
    }

    /**
     * The JSON "name" field is exposed as getMapName and setMapName.
     */
    public String getMapName() {
        return this.name;
    }

    public String getModel() {
        return this.model;
    }

    public String getProduct_key() {
        return this.product_key;
    }

    /**
     * size and sizePA arrive as strings, so they have to be parsed before any arithmetic.
     */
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

    public void setDevice_name(String str) {
        this.device_name = str;
    }

    public void setMapName(String str) {
        this.name = str;
    }

    public void setModel(String str) {
        this.model = str;
    }

    public void setProduct_key(String str) {
        this.product_key = str;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public void setSizePA(String str) {
        this.sizePA = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setTsp(int tsp) {
        this.tsp = tsp;
    }

    public void setVer(String str) {
        this.ver = str;
    }
}
