/*
 * Holder for one sharing invitation: sender and receiver user ids, the home and device involved,
 * the share id and its handling status, and a numeric type. Every value is a string except type.
 */
package com.quatator.robotlife.bean;

public class InviteMessageBean {

    private String to_user_id;
    private String home_id;
    private String home_status;
    private String home_device_id;
    private String from_user_id;
    private String share_deal_status;
    private String third_dev_id;
    private String share_id;
    /**
     * Stored as a primitive, so it reads 0 when never set.
     */
    private int type;

    public String getShare_deal_status() {
        return share_deal_status;
    }

    public void setShare_deal_status(String share_deal_status) {
        this.share_deal_status = share_deal_status;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public String getHome_status() {
        return home_status;
    }

    public void setHome_status(String home_status) {
        this.home_status = home_status;
    }

    public String getHome_device_id() {
        return home_device_id;
    }

    public void setHome_device_id(String home_device_id) {
        this.home_device_id = home_device_id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getThird_dev_id() {
        return third_dev_id;
    }

    public void setThird_dev_id(String third_dev_id) {
        this.third_dev_id = third_dev_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts a boxed Integer but stores an int, so passing null throws NullPointerException on
     * unboxing, while setType(2) stores 2.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
