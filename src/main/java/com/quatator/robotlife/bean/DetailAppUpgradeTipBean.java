/*
 * Models an app-upgrade tip response: a status, a message and a data entry with an Android upgrade
 * URL, a banner, an upgrade description and an int need_upgrade flag. The entry adds two helpers
 * that callers can use instead of reading the raw fields.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

public class DetailAppUpgradeTipBean implements Serializable {

    private DataEntity data;
    private String message;
    private int status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity implements Serializable {

        private String android_upgrade_url;
        private String banner;
        private int need_upgrade;
        private String upgrade_desc;

        public void setAndroid_upgrade_url(String android_upgrade_url) {
            this.android_upgrade_url = android_upgrade_url;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setNeed_upgrade(int need_upgrade) {
            this.need_upgrade = need_upgrade;
        }

        public void setUpgrade_desc(String upgrade_desc) {
            this.upgrade_desc = upgrade_desc;
        }

        public String getAndroid_upgrade_url() {
            return android_upgrade_url;
        }

        public String getBanner() {
            return banner;
        }

        public int getNeed_upgrade() {
            return need_upgrade;
        }

        public String getUpgrade_desc() {
            return upgrade_desc;
        }

        /**
         * True only when need_upgrade is exactly 1; 0 (the default when unset) or any other value,
         * such as 2, gives false.
         */
        public boolean shouldShow() {
            return need_upgrade == 1;
        }

        /**
         * Returns upgrade_desc unchanged, so it is null when no description was set.
         */
        public String getDisplayContent() {
            return upgrade_desc;
        }
    }
}
