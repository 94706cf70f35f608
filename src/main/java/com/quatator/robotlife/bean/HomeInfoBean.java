/*
 * Serializable holder for one home record as delivered in a payload, with plain getters and
 * setters and no logic of its own. Coordinates, counts and timestamps other than last_work_time
 * are kept as strings, so callers parse them when they need numbers. The nested Creator describes
 * the home's creator by avatar and account.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

public class HomeInfoBean implements Serializable {

    private String id;
    private String name;
    /**
     * Latitude and longitude stay strings; nothing here checks their format or range.
     */
    private String lat;
    private String lon;
    private String geo_name;
    private String status;
    private Creator creator;
    private String role;
    private String head_pic;
    private String created_by;
    private String updated_at;
    private String created_at;
    /**
     * Kept apart from id; the class never copies one into the other.
     */
    private String home_id;
    /**
     * Unit and number pair for showing last_work_time. They are stored as given, not derived from
     * last_work_time here.
     */
    private String last_work_time_show_unit;
    private int last_work_time_show_num;
    private long last_work_time;
    private String third_home_id_tuya;
    private String third_home_user_id_tuya;
    /**
     * Counts arrive as strings, so an empty or non-numeric value is stored as is.
     */
    private String member_number;
    private String device_number;

    public String getThird_home_id_tuya() {
        return third_home_id_tuya;
    }

    public void setThird_home_id_tuya(String third_home_id_tuya) {
        this.third_home_id_tuya = third_home_id_tuya;
    }

    public String getThird_home_user_id_tuya() {
        return third_home_user_id_tuya;
    }

    public void setThird_home_user_id_tuya(String third_home_user_id_tuya) {
        this.third_home_user_id_tuya = third_home_user_id_tuya;
    }

    public String getMember_number() {
        return member_number;
    }

    public void setMember_number(String member_number) {
        this.member_number = member_number;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getGeo_name() {
        return geo_name;
    }

    public void setGeo_name(String geo_name) {
        this.geo_name = geo_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Creator getCreator() {
        return creator;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public String getLast_work_time_show_unit() {
        return last_work_time_show_unit;
    }

    public void setLast_work_time_show_unit(String last_work_time_show_unit) {
        this.last_work_time_show_unit = last_work_time_show_unit;
    }

    public int getLast_work_time_show_num() {
        return last_work_time_show_num;
    }

    public void setLast_work_time_show_num(int last_work_time_show_num) {
        this.last_work_time_show_num = last_work_time_show_num;
    }

    public long getLast_work_time() {
        return last_work_time;
    }

    public void setLast_work_time(long last_work_time) {
        this.last_work_time = last_work_time;
    }

    /**
     * Non-static inner class, so code that creates one needs an enclosing HomeInfoBean, as in
     * home.new Creator(). Java serialization of a Creator also writes that enclosing instance,
     * which works because HomeInfoBean is Serializable.
     */
    public class Creator implements Serializable {

        private String avatar;
        private String account;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
