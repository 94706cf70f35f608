/*
 * Serializable response wrapper with status, message and a DataEntity describing the latest client
 * version, its upgrade link and further page configuration. It carries the same version fields as
 * the DataEntity in UpgradeInfoBean plus area_url, client_h5_md5_cache and h5_pages_map_configs,
 * and like it only holds values.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changes to the fields change the computed id and break
 * reading earlier serialized copies.
 */
public class VersionInfoBean implements Serializable {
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

    public static class DataEntity implements Serializable {

        private String area_url;
        private String client_h5_md5_cache;
        private int client_source;
        private String description;
        /**
         * Serializing DataEntity also serializes this object, so its runtime value must be null or
         * implement Serializable, otherwise NotSerializableException is thrown.
         */
        private H5PagesMapConfigsBean h5_pages_map_configs;
        /**
         * Kept as a raw int; how to read it is left to callers.
         */
        private int is_force_update;
        private int latest_version_code;
        private String latest_version_desc;
        private int product;
        private String upgrade_url;

        public String getArea_url() {
            return area_url;
        }

        public String getClient_h5_md5_cache() {
            return client_h5_md5_cache;
        }

        public int getClient_source() {
            return client_source;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns the held instance, not a copy, so changes made through it show up in this
         * entity.
         */
        public H5PagesMapConfigsBean getH5_pages_map_configs() {
            return h5_pages_map_configs;
        }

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

        public String getUpgrade_url() {
            return upgrade_url;
        }

        public void setArea_url(String area_url) {
            this.area_url = area_url;
        }

        public void setClient_h5_md5_cache(String client_h5_md5_cache) {
            this.client_h5_md5_cache = client_h5_md5_cache;
        }

        public void setClient_source(int client_source) {
            this.client_source = client_source;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Stores the reference as given; null is accepted and later read back as null.
         */
        public void setH5_pages_map_configs(H5PagesMapConfigsBean h5_pages_map_configs) {
            this.h5_pages_map_configs = h5_pages_map_configs;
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

        /**
         * Stored as given with no format check, and may be null.
         */
        public void setUpgrade_url(String upgrade_url) {
            this.upgrade_url = upgrade_url;
        }
    }
}
