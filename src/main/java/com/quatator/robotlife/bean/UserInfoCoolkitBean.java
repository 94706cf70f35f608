package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * The user's keys for the second device cloud: api key, access and refresh tokens, and region.
 */
public class UserInfoCoolkitBean implements Serializable {
    private int status;
    private String message;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String apikey;
        private String at;
        private String rt;
        private long at_expire_at;
        private String region;

        public String getApikey() {
            return apikey;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public String getRt() {
            return rt;
        }

        public void setRt(String rt) {
            this.rt = rt;
        }

        public long getAt_expire_at() {
            return at_expire_at;
        }

        public void setAt_expire_at(long at_expire_at) {
            this.at_expire_at = at_expire_at;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
