/*
 * Bundles the inputs for a Matter commissioning run: setup payload, connect or discovery result,
 * space id, token, timeout, Wi-Fi credentials, gateway id and an attach-to-Matter flag. Callers
 * fill a Builder and call build(), which copies every builder field through the private
 * constructor. The class exposes getters but no setters, so its values stay as they were when
 * built.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;

import java.io.Serializable;

public class CommissioningParameters implements Serializable {

    private SetupPayload setupPayload;
    @Deprecated
    private DiscoveryResult discoveryResult;
    private ConnectResult connectResult;
    private long spaceId;
    private String token;
    /**
     * Milliseconds, per the note (100000 = 100 s); build() always copies the builder's timeout,
     * which has the same default, so this initializer is overwritten.
     */
    private long timeOut = 100000;//100s
    private String ssid;
    private String password;
    private String gwId;
    /**
     * Copied from the builder's atm field; it is false unless atm(true) was called.
     */
    private boolean isAttachToMatter;

    public ConnectResult getConnectResult() {
        return connectResult;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getGwId() {
        return gwId;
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

    public boolean isAttachToMatter() {
        return isAttachToMatter;
    }

    /**
     * The only constructor is private, so instances come only from Builder.build().
     */
    private CommissioningParameters(Builder builder) {
        this.setupPayload = builder.setupPayload;
        this.discoveryResult = builder.discoveryResult;
        this.connectResult = builder.connectResult;
        this.spaceId = builder.spaceId;
        this.token = builder.token;
        this.timeOut = builder.timeOut;
        this.ssid = builder.ssid;
        this.password = builder.password;
        this.gwId = builder.gwId;
        this.isAttachToMatter = builder.atm;
    }

    /**
     * Token and password are masked; connectResult, gwId and the attach flag are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "CommissioningParameters{" +
                "setupPayload=" + setupPayload +
                ", discoveryResult=" + discoveryResult +
                ", spaceId=" + spaceId +
                ", token='***'" +
                ", timeOut=" + timeOut +
                ", ssid='" + ssid + '\'' +
                ", password='***'" +
                '}';
    }

    public static final class Builder {
        private SetupPayload setupPayload;
        @Deprecated
        private DiscoveryResult discoveryResult;
        private ConnectResult connectResult;
        private long spaceId;
        private String token;
        private long timeOut = 100000;//100s
        private String ssid;
        private String password;
        private String gwId;
        private boolean atm = false;

        public Builder() {
        }

        /**
         * Sets the value later read back through isAttachToMatter().
         */
        public Builder atm(boolean isAttachToMatter){
            this.atm = isAttachToMatter;
            return this;
        }

        public Builder setupPayload(SetupPayload setupPayload) {
            this.setupPayload = setupPayload;
            return this;
        }

        public Builder discoveryResult(DiscoveryResult discoveryResult){
            this.discoveryResult = discoveryResult;
            return this;
        }

        /**
         * Fills connectResult, which getConnectResult() returns; the method name differs from the
         * field name.
         */
        public Builder connectDeviceResult(ConnectResult connectResult){
            this.connectResult = connectResult;
            return this;
        }

        public Builder spaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * Stores the value as given with no unit conversion, unlike PairMatterBuilder.setTimeOut,
         * which multiplies by 1000; 30 s must be passed here as 30000.
         */
        public Builder timeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder ssid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder gwId(String gwId) {
            this.gwId = gwId;
            return this;
        }


        /**
         * Each call creates a new object from the builder's current fields, so one builder can
         * produce several parameter sets.
         */
        public CommissioningParameters build() {
            return new CommissioningParameters(this);
        }
    }
}
