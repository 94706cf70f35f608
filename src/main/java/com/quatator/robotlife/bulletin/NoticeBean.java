/*
 * Serializable holder for a notice response: a status int, a message and one Data entry that
 * AdDialog renders. Data keeps every value as a String, including codes that AdDialog compares
 * with "1" and "2" and a type that it parses as an integer for logging. Each field has a getter
 * and setter pair, some with underscore names such as getButtun_type for buttunType. The Data
 * fields are also public, so both routes reach the same values.
 */
package com.quatator.robotlife.bulletin;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    private Data data;
    private String message;
    private int status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The setters store values without checks, so null or empty strings reach AdDialog unchanged.
     */
    public static class Data implements Serializable {

        public String id;
        /**
         * AdDialog treats "1" specially in its picture layout and passes Integer.parseInt of this
         * value to its event logging.
         */
        public String type;
        public String pic;
        public String title;
        public String content;
        /**
         * In AdDialog, "1" hides the action button and "2" makes it only dismiss.
         */
        public String buttunType;
        public String buttunText;
        /**
         * In AdDialog, "1" opens redirectUrl and "2" opens redirectPic, each in AndroidH5Activity.
         * Any other value does nothing.
         */
        public String redirectType;
        public String redirectUrl;
        public String redirectPic;
        public String onceEveryDays;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButtun_type() {
            return buttunType;
        }

        public void setButtun_type(String buttunType) {
            this.buttunType = buttunType;
        }

        public String getButtun_text() {
            return buttunText;
        }

        public void setButtun_text(String buttunText) {
            this.buttunText = buttunText;
        }

        public String getRedirect_type() {
            return redirectType;
        }

        public void setRedirect_type(String redirectType) {
            this.redirectType = redirectType;
        }

        public String getRedirect_pic() {
            return redirectPic;
        }

        public void setRedirect_pic(String redirectPic) {
            this.redirectPic = redirectPic;
        }

        public String getRedirect_url() {
            return redirectUrl;
        }

        public void setRedirect_url(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getOnce_every_days() {
            return onceEveryDays;
        }

        public void setOnce_every_days(String onceEveryDays) {
            this.onceEveryDays = onceEveryDays;
        }
    }
}
