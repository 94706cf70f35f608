/*
 * Holds one notification message: id, title, content, avatar, type, handling status and time, plus
 * an ExtraEntity with the sender, receiver, home, share and device identifiers carried with it. It
 * is a plain value holder. Every field, in both classes, has a getter and setter named after it,
 * underscores included. Nothing is validated or derived.
 */
package com.quatator.robotlife.bean;

public class NotifyInfoBean {

    /**
     * Null until setExtra is called; there is no constructor that fills it, so check it before
     * reading its fields.
     */
    private ExtraEntity extra;
    private int message_id;
    private String title;
    /**
     * Stored exactly as given; no unit conversion or formatting happens here.
     */
    private long addtime;
    private String content;
    private String avatar;
    private int type;
    /**
     * Numeric status that defaults to 0 until set; its codes are not interpreted in this class.
     */
    private int deal_status;

    public long getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getDeal_status() {
        return deal_status;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Nested payload of identifiers, all kept as strings except type.
     */
    public static class ExtraEntity {

        private String from_user_id;
        private String home_id;
        /**
         * home_status and share_deal_status are strings, unlike the int deal_status of the outer
         * message, so compare them as text.
         */
        private String home_status;
        private String share_deal_status;
        private String share_id;
        private String to_user_id;
        private String third_dev_id;
        private String third_home_id_tuya;
        /**
         * Separate from the outer message's type field; both default to 0.
         */
        private int type;
        private String home_device_id;

        public String getFrom_user_id() {
            return from_user_id;
        }

        public String getHome_id() {
            return home_id;
        }

        public String getHome_status() {
            return home_status;
        }

        public String getShare_deal_status() {
            return share_deal_status;
        }

        public String getShare_id() {
            return share_id;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public int getType() {
            return type;
        }

        public void setFrom_user_id(String from_user_id) {
            this.from_user_id = from_user_id;
        }

        public void setHome_id(String home_id) {
            this.home_id = home_id;
        }

        public void setHome_status(String home_status) {
            this.home_status = home_status;
        }

        public void setShare_deal_status(String share_deal_status) {
            this.share_deal_status = share_deal_status;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        /**
         * Takes a boxed Integer and unboxes it into the int field, so passing null throws a
         * NullPointerException.
         */
        public void setType(Integer type) {
            this.type = type;
        }

        public String getThird_dev_id() {
            return third_dev_id;
        }

        public String getThird_home_id_tuya() {
            return third_home_id_tuya;
        }
        public String getHome_device_id() {
            return home_device_id;
        }

        public void setHome_device_id(String home_device_id) {
            this.home_device_id = home_device_id;
        }


        public void setThird_dev_id(String third_dev_id) {
            this.third_dev_id = third_dev_id;
        }

        public void setThird_home_id_tuya(String third_home_id_tuya) {
            this.third_home_id_tuya = third_home_id_tuya;
        }

    }
}
