/*
 * Holds device fields (id, model, name, product id, icon URL, type), user and home names, role and
 * iotPlatform ints, display flags and a HomeDeviceInfoBean reference, each behind a getter and
 * setter. The class is Serializable. Three boolean fields have no access modifier, so classes in
 * this package can read or write them directly without going through the setters.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

public class HomeDeviceFaultInfoBean implements Serializable {
    private String deviceIconUrl;
    private String deviceId;
    private String deviceModel;
    private String deviceName;
    private String deviceProductId;
    private int deviceType, role, iotPlatform;
    private String userIconUrl, userName;
    private String homeName;

    boolean showRedPoint;

    /**
     * For the field isShowTips the accessors are isShowTips and setShowTips, so introspection
     * names the property showTips, not isShowTips.
     */
    private boolean isShowTips;
    /**
     * Serializing an instance with a non-null value here succeeds only if that object's class is
     * also Serializable; otherwise it throws NotSerializableException.
     */
    private HomeDeviceInfoBean homeDeviceInfoBean;

    /**
     * The field is named isOnline, but its accessors isOnline and setOnline make the JavaBeans
     * property online.
     */
    boolean isOnline;
    boolean isP2P;

    /**
     * Sets nothing, so strings and the reference start null, ints start at 0 and booleans start
     * false.
     */
    public HomeDeviceFaultInfoBean() {
    }

    /**
     * For the field isP2P the accessors are isP2P and setP2P, and Introspector.decapitalize turns
     * P2P into p2P because only the first letter is lowered.
     */
    public boolean isP2P() {
        return isP2P;
    }

    public void setP2P(boolean p2P) {
        isP2P = p2P;
    }

    public int getIotPlatform() {
        return iotPlatform;
    }

    public void setIotPlatform(int iotPlatform) {
        this.iotPlatform = iotPlatform;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    /**
     * Returns the held reference itself, so changes made to that object also affect what this bean
     * holds.
     */
    public HomeDeviceInfoBean getHomeDeviceInfoBean() {
        return homeDeviceInfoBean;
    }

    public void setHomeDeviceInfoBean(HomeDeviceInfoBean homeDeviceInfoBean) {
        this.homeDeviceInfoBean = homeDeviceInfoBean;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
