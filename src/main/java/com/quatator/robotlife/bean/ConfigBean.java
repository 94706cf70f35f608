package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * App settings from the server: default home backgrounds and device names.
 */
public class ConfigBean implements Serializable {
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
        private List<String> home_default_bg_config_list;
        private List<String> home_device_default_name_config_list;

        public List<String> getHome_default_bg_config_list() {
            return home_default_bg_config_list;
        }

        public void setHome_default_bg_config_list(List<String> home_default_bg_config_list) {
            this.home_default_bg_config_list = home_default_bg_config_list;
        }

        public List<String> getHome_device_default_name_config_list() {
            return home_device_default_name_config_list;
        }

        public void setHome_device_default_name_config_list(List<String> home_device_default_name_config_list) {
            this.home_device_default_name_config_list = home_device_default_name_config_list;
        }
    }
}
