/*
 * Holds one feedback message and derives display strings from its ctime, a count of seconds.
 * getDate and getTime each format ctime once, store the result in the public date or time field,
 * and return that stored string on later calls. Because a cache is only filled while its field is
 * null, setCtime after a first read does not change what those getters return, while assigning
 * date or time directly replaces it. isHe reports whether handUid was set.
 */
package com.dorsarel.lib.livi.base.entity.keep;

import com.dorsarel.util.DateUtils;

import java.util.Date;

public class TyFeedbackMsgBean {

    public String appVersion;
    public String content;
    public int isRead;
    public String feedbackCode;
    public String dialogImages;
    public int type;
    public String contentLang;
    public int isRevert;
    public String osVersion;
    public String contentTrans;
    public int ctime;
    public String model;
    public int id;
    public String dialogVideos;
    public int uidType;
    public String hdId;

    /**
     * Lists all nineteen data fields, including handUname, handUid and hdType declared below, but
     * not the cached date and time strings.
     */
    @Override
    public String toString() {
        return "TyFeedbackMsgBean{" +
                "appVersion='" + appVersion + '\'' +
                ", handUname='" + handUname + '\'' +
                ", hdId='" + hdId + '\'' +
                ", isRead=" + isRead +
                ", feedbackCode='" + feedbackCode + '\'' +
                ", dialogImages='" + dialogImages + '\'' +
                ", type=" + type +
                ", contentLang='" + contentLang + '\'' +
                ", content='" + content + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", isRevert=" + isRevert +
                ", contentTrans='" + contentTrans + '\'' +
                ", ctime=" + ctime +
                ", model='" + model + '\'' +
                ", id=" + id +
                ", dialogVideos='" + dialogVideos + '\'' +
                ", uidType=" + uidType +
                ", handUid='" + handUid + '\'' +
                ", hdType=" + hdType +
                '}';
    }

    public String handUname;
    public String handUid;
    public int hdType;

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getContentLang() {
        return contentLang;
    }

    public String getContentTrans() {
        return contentTrans;
    }

    public int getCtime() {
        return ctime;
    }

    // ctime is in seconds; the formatted value is computed once and cached
    public String getDate() {
        // A null check rather than a flag, so setting date back to null forces a fresh format on
        // the next call.
        if (date == null) {
            // The 1000L literal makes the multiply run in long arithmetic, so large ctime values
            // do not overflow int; for example ctime 86400 becomes 86400000 ms, one day after the
            // epoch, and is shown in yyyy-MM-dd form.
            date = DateUtils.formatDate(new Date(ctime * 1000L), "yyyy-MM-dd");

        }
        return date;
    }

    /**
     * Public caches for getDate and getTime; they start null and are not tied to ctime once
     * filled.
     */
    public String date;
    public String time;

    public String getDialogImages() {
        return dialogImages;
    }

    public String getDialogVideos() {
        return dialogVideos;
    }

    public String getFeedbackCode() {
        return feedbackCode;
    }

    public String getHandUid() {
        return handUid;
    }

    public String getHandUname() {
        return handUname;
    }

    public String getHdId() {
        return hdId;
    }

    public int getHdType() {
        return hdType;
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsRevert() {
        return isRevert;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getTime() {
        if (time == null) {
            // Same seconds-to-milliseconds step as getDate, formatted with a 24-hour HH:mm pattern
            // and cached in time.
            time = DateUtils.formatDate(new Date(ctime * 1000L), "HH:mm");

        }
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUidType() {
        return uidType;
    }

    /**
     * Only tests for null, so an empty handUid still yields true.
     */
    public boolean isHe() {
        return handUid != null;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentLang(String contentLang) {
        this.contentLang = contentLang;
    }

    public void setContentTrans(String contentTrans) {
        this.contentTrans = contentTrans;
    }

    /**
     * Does not clear date or time, so set ctime before the first getDate or getTime call, or reset
     * those fields to null afterwards.
     */
    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDialogImages(String dialogImages) {
        this.dialogImages = dialogImages;
    }

    public void setDialogVideos(String dialogVideos) {
        this.dialogVideos = dialogVideos;
    }

    public void setFeedbackCode(String feedbackCode) {
        this.feedbackCode = feedbackCode;
    }

    public void setHandUid(String handUid) {
        this.handUid = handUid;
    }

    public void setHandUname(String handUname) {
        this.handUname = handUname;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsRevert(int isRevert) {
        this.isRevert = isRevert;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUidType(int uidType) {
        this.uidType = uidType;
    }
}
