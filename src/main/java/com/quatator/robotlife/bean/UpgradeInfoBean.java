/*
 * Response wrapper holding an int status, a message and a nested DataEntity with version and
 * upgrade details; it only stores values and performs no checks.
 */
package com.quatator.robotlife.bean;

/**
 * Neither this class nor DataEntity implements Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException.
 */
public class UpgradeInfoBean {

    private DataEntity data;
    private String message;
    private int status;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an outer instance; accessor names keep the
     * underscores of the field names exactly.
     */
    public static class DataEntity {

        private int client_source;
        private String description;
        private int is_force_update;
        private int latest_version_code;
        private String latest_version_desc;
        private int product;
        private String upgrade_url;

        public int getClient_source() {
            return client_source;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returned as a raw int; no conversion to a boolean happens here, so callers decide how to
         * read it.
         */
        public int getIs_force_update() {
            return is_force_update;
        }

        public int getLatest_version_code() {
            return latest_version_code;
        }

        public String getLatest_version_desc() {
            return latest_version_desc;
        }

        public int getProduct() {
            return product;
        }

        /**
         * Null when unset, like every String field here, while the int fields default to 0.
         */
        public String getUpgrade_url() {
            return upgrade_url;
        }

        public void setClient_source(int client_source) {
            this.client_source = client_source;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIs_force_update(int is_force_update) {
            this.is_force_update = is_force_update;
        }

        public void setLatest_version_code(int latest_version_code) {
            this.latest_version_code = latest_version_code;
        }

        public void setLatest_version_desc(String latest_version_desc) {
            this.latest_version_desc = latest_version_desc;
        }

        public void setProduct(int product) {
            this.product = product;
        }

        public void setUpgrade_url(String upgrade_url) {
            this.upgrade_url = upgrade_url;
        }
    }
}
