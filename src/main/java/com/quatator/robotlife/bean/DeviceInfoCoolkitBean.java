package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * A device of the second cloud: its state (itemData.params) and timers.
 */
public class DeviceInfoCoolkitBean implements Serializable {
    private ItemData itemData;

    public ItemData getItemData() {
        return itemData;
    }

    public void setItemData(ItemData itemData) {
        this.itemData = itemData;
    }

    public static class ItemData implements Serializable {
        private String deviceid;
        private boolean online;
        private Extra extra;
        private Params params;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public Extra getExtra() {
            return extra;
        }

        public void setExtra(Extra extra) {
            this.extra = extra;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }
    }

    public static class Extra implements Serializable {
        private String model;
        private String uiid;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUiid() {
            return uiid;
        }

        public void setUiid(String uiid) {
            this.uiid = uiid;
        }
    }

    public static class Params implements Serializable {
        private int wstate;
        private List<Timers> timers;
        private OnlyDevice only_device;

        public int getWstate() {
            return wstate;
        }

        public void setWstate(int wstate) {
            this.wstate = wstate;
        }

        public List<Timers> getTimers() {
            return timers;
        }

        public void setTimers(List<Timers> timers) {
            this.timers = timers;
        }

        public OnlyDevice getOnly_device() {
            return only_device;
        }

        public void setOnly_device(OnlyDevice only_device) {
            this.only_device = only_device;
        }
    }

    public static class OnlyDevice implements Serializable {
        private String ota;

        public String getOta() {
            return ota;
        }

        public void setOta(String ota) {
            this.ota = ota;
        }
    }

    public static class Timers implements Serializable {
        private String mId;
        private String type;
        private String coolkit_timer_type;
        private String at;
        private String localAt;
        private int enabled;
        private DoParams doParams;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoolkit_timer_type() {
            return coolkit_timer_type;
        }

        public void setCoolkit_timer_type(String coolkit_timer_type) {
            this.coolkit_timer_type = coolkit_timer_type;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public String getLocalAt() {
            return localAt;
        }

        public void setLocalAt(String localAt) {
            this.localAt = localAt;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public DoParams getDoParams() {
            return doParams;
        }

        public void setDoParams(DoParams doParams) {
            this.doParams = doParams;
        }
    }

    public static class DoParams implements Serializable {
        private int mode;
        private int wind;
        private int sweep;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getWind() {
            return wind;
        }

        public void setWind(int wind) {
            this.wind = wind;
        }

        public int getSweep() {
            return sweep;
        }

        public void setSweep(int sweep) {
            this.sweep = sweep;
        }
    }
}
