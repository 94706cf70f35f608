/*
 * Serializable wrapper pairing an int status and message with a DataEntity that carries the
 * account profile, login identifiers, support contacts and usage totals. Both classes are plain
 * getter and setter holders with no validation, so unset strings read as null, ints as 0 and
 * booleans as false. Because both implement Serializable, the whole object can be written with
 * Java serialization, provided every value reachable from it is serializable too.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared in either class, so any change to the fields alters the computed
 * id and earlier serialized copies no longer read back.
 */
public class UserInfoBean implements Serializable {

    private DataEntity data;
    private String message;
    /**
     * Envelope status, separate from the status field inside DataEntity; setting one does not
     * touch the other.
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
     * Every field is non-transient, so serializing the bean writes all of them, the token and
     * password strings included, alongside the profile data.
     */
    public static class DataEntity implements Serializable {

        /**
         * Held as a plain String with no expiry or format checks in this class.
         */
        private String access_token;
        private String avatar;
        private String country_name;
        private String email;
        private String mobile;
        /**
         * Stored apart from mobile; nothing here joins the two into one number.
         */
        private String mobile_international_code;
        private String nickname;
        private int status;
        private String third_reg_uuid;
        private String third_uuid_oppo;
        private String third_uuid_tuya;
        private String user_id;
        private String service_contact_phone; //客服电话
        private String service_contact_email;
        private String service_qrcode_url;
        private String service_phone_work_time;
        private String account_location;
        private String third_password; //第三方密码
        private String google_sub; //google登录使用
        private String apple_openid; //apple登录使用
        /**
         * Typed as Object, so any value can be stored; serialization succeeds only if the stored
         * value is null or itself Serializable, otherwise NotSerializableException is thrown.
         */
        private Object birth_day;
        private int gender;
        private boolean needToSetPassword; //是否要设置密码的提示
        /**
         * The three totals are kept as strings, so any arithmetic or comparison on them needs
         * parsing by the caller first.
         */
        private String total_area;
        private String total_num;
        private String total_time;
        private boolean needToInviteComment; //是否要邀请用户评论

        public String getAccess_token() {
            return access_token;
        }

        public String getAccount_location() {
            return account_location;
        }

        public String getApple_openid() {
            return apple_openid;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns the stored object as is; callers must check its runtime type before casting.
         */
        public Object getBirth_day() {
            return birth_day;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Gender is a raw int; no mapping to labels happens in this class.
         */
        public int getGender() {
            return gender;
        }

        public String getGoogle_sub() {
            return google_sub;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile_international_code() {
            return mobile_international_code;
        }

        public String getNickname() {
            return nickname;
        }

        public String getService_contact_email() {
            return service_contact_email;
        }

        public String getService_contact_phone() {
            return service_contact_phone;
        }

        public String getService_phone_work_time() {
            return service_phone_work_time;
        }

        public String getService_qrcode_url() {
            return service_qrcode_url;
        }

        public int getStatus() {
            return status;
        }

        public String getThird_password() {
            return third_password;
        }

        public String getThird_reg_uuid() {
            return third_reg_uuid;
        }

        public String getThird_uuid_oppo() {
            return third_uuid_oppo;
        }

        public String getThird_uuid_tuya() {
            return third_uuid_tuya;
        }

        public String getTotal_area() {
            return total_area;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getTotal_time() {
            return total_time;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Boolean getters use the is prefix rather than get, so code that finds properties by
         * accessor name must expect isNeedToInviteComment and isNeedToSetPassword.
         */
        public boolean isNeedToInviteComment() {
            return needToInviteComment;
        }

        public boolean isNeedToSetPassword() {
            return needToSetPassword;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setAccount_location(String account_location) {
            this.account_location = account_location;
        }

        public void setApple_openid(String apple_openid) {
            this.apple_openid = apple_openid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Accepts any object without checks; the serialization rule noted on the field applies to
         * whatever is passed here.
         */
        public void setBirth_day(Object birth_day) {
            this.birth_day = birth_day;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGoogle_sub(String google_sub) {
            this.google_sub = google_sub;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobile_international_code(String mobile_international_code) {
            this.mobile_international_code = mobile_international_code;
        }

        public void setNeedToInviteComment(boolean needToInviteComment) {
            this.needToInviteComment = needToInviteComment;
        }

        public void setNeedToSetPassword(boolean needToSetPassword) {
            this.needToSetPassword = needToSetPassword;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setService_contact_email(String service_contact_email) {
            this.service_contact_email = service_contact_email;
        }

        public void setService_contact_phone(String service_contact_phone) {
            this.service_contact_phone = service_contact_phone;
        }

        public void setService_phone_work_time(String service_phone_work_time) {
            this.service_phone_work_time = service_phone_work_time;
        }

        public void setService_qrcode_url(String service_qrcode_url) {
            this.service_qrcode_url = service_qrcode_url;
        }

        /**
         * Sets only the inner profile status, not the envelope status held by UserInfoBean.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setThird_password(String third_password) {
            this.third_password = third_password;
        }

        public void setThird_reg_uuid(String third_reg_uuid) {
            this.third_reg_uuid = third_reg_uuid;
        }

        public void setThird_uuid_oppo(String third_uuid_oppo) {
            this.third_uuid_oppo = third_uuid_oppo;
        }

        public void setThird_uuid_tuya(String third_uuid_tuya) {
            this.third_uuid_tuya = third_uuid_tuya;
        }

        public void setTotal_area(String total_area) {
            this.total_area = total_area;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public void setTotal_time(String total_time) {
            this.total_time = total_time;
        }

        /**
         * Stored as a String, unlike the int status fields, so an id is kept exactly as given,
         * leading zeros included.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
