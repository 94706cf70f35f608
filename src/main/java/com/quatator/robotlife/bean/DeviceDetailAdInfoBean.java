/*
 * Models a response envelope with a status code, a message and a data member. The data member
 * holds one entry of picture, redirect, display-limit and goods-id fields. None of the fields are
 * annotated, so a parser binds JSON keys to them by exact field or property names. The class only
 * stores values: nothing here checks status or reads data.
 */
package com.quatator.robotlife.bean;

public class DeviceDetailAdInfoBean {

    /**
     * Null when the response has no data key, so callers must check before reading DataEntity
     * fields.
     */
    private DataEntity data;
    private String message;
    /**
     * A primitive int, so an absent status key reads as 0 rather than null.
     */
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
     * A static nested class, so the parser can create it without an enclosing
     * DeviceDetailAdInfoBean. Unlike the device beans, it does not implement Serializable.
     */
    public static class DataEntity {

        private String id;
        /**
         * Held as a single String, so any list inside it must be split by the caller.
         */
        private String device_model_id_list;
        private String pic;
        private String redirect_pic;
        private String redirect_type;
        private String redirect_url;
        /**
         * once_every_days and display_upper_limit are Strings, so any numeric use needs parsing
         * first and must handle null.
         */
        private String once_every_days;
        private String display_upper_limit;
        private String points_goods_id;

        public String getDevice_model_id_list() {
            return device_model_id_list;
        }

        public String getDisplay_upper_limit() {
            return display_upper_limit;
        }

        public String getId() {
            return id;
        }

        public String getOnce_every_days() {
            return once_every_days;
        }

        public String getPic() {
            return pic;
        }

        public String getPoints_goods_id() {
            return points_goods_id;
        }

        public String getRedirect_pic() {
            return redirect_pic;
        }

        public String getRedirect_type() {
            return redirect_type;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setDevice_model_id_list(String device_model_id_list) {
            this.device_model_id_list = device_model_id_list;
        }

        public void setDisplay_upper_limit(String display_upper_limit) {
            this.display_upper_limit = display_upper_limit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOnce_every_days(String once_every_days) {
            this.once_every_days = once_every_days;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPoints_goods_id(String points_goods_id) {
            this.points_goods_id = points_goods_id;
        }

        public void setRedirect_pic(String redirect_pic) {
            this.redirect_pic = redirect_pic;
        }

        public void setRedirect_type(String redirect_type) {
            this.redirect_type = redirect_type;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }
    }
}
