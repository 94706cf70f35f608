/*
 * Chainable, mutable set of pairing inputs (setup payload, Wi-Fi credentials, timeout, token,
 * gateway id, space id) plus the MatterActivatorCallback to notify. Each setter returns this so
 * calls can be chained, and the getters read the values back. Unlike CommissioningParameters,
 * there is no separate build step: this object itself is handed on.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.MatterActivatorCallback;

import java.io.Serializable;

public class PairMatterBuilder implements Serializable {
    private SetupPayload setupPayload;
    private String ssid;
    private String password;
    /**
     * Held in milliseconds; the 100000 default applies until setTimeOut is called.
     */
    private long timeOut = 100000;//100s
    private String token;
    /**
     * Returned by getListener and stays null unless setListener is called.
     */
    private MatterActivatorCallback mListener;
    private String gwId;
    private long spaceId;

    public String getGwId() {
        return gwId;
    }

    public MatterActivatorCallback getListener() {
        return mListener;
    }

    public String getPassword() {
        return password;
    }

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public PairMatterBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public PairMatterBuilder setListener(MatterActivatorCallback listener) {
        mListener = listener;
        return this;
    }

    public PairMatterBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public PairMatterBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public PairMatterBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public PairMatterBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    /**
     * Takes seconds and stores milliseconds, so setTimeOut(30) makes getTimeOut() return 30000; a
     * very large argument overflows the long multiplication.
     */
    public PairMatterBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut*1000;
        return this;
    }

    public PairMatterBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Masks password and token; the listener is not printed.
     */
    @Override
    public String toString() {
        return "PairMatterBuilder{" +
                "setupPayload=" + setupPayload +
                ", ssid='" + ssid + '\'' +
                ", password='***'" +
                ", timeOut=" + timeOut +
                ", token='***'" +
                ", gwId='" + gwId + '\'' +
                ", spaceId=" + spaceId +
                '}';
    }
}
