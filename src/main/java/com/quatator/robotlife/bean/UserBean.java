package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * A user found by account, as sharing a device needs them.
 */
public class UserBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private long user_id;
        private int country_id;
        private String email;
        private String mobile;
        private int shareType;
        private String third_reg_uuid;

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public int getCountry_id() {
            return country_id;
        }

        public void setCountry_id(int country_id) {
            this.country_id = country_id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getThird_reg_uuid() {
            return third_reg_uuid;
        }

        public void setThird_reg_uuid(String third_reg_uuid) {
            this.third_reg_uuid = third_reg_uuid;
        }
    }
}
