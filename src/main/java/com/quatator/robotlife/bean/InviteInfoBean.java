package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * What sharing an invitation link needs: the link, its code, title and description.
 */
public class InviteInfoBean implements Serializable {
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
        private String wxShareJumpUrl;
        private String wxShareCode;
        private String wxShareTitle;
        private String wxShareDescription;

        public String getWxShareJumpUrl() {
            return wxShareJumpUrl;
        }

        public void setWxShareJumpUrl(String wxShareJumpUrl) {
            this.wxShareJumpUrl = wxShareJumpUrl;
        }

        public String getWxShareCode() {
            return wxShareCode;
        }

        public void setWxShareCode(String wxShareCode) {
            this.wxShareCode = wxShareCode;
        }

        public String getWxShareTitle() {
            return wxShareTitle;
        }

        public void setWxShareTitle(String wxShareTitle) {
            this.wxShareTitle = wxShareTitle;
        }

        public String getWxShareDescription() {
            return wxShareDescription;
        }

        public void setWxShareDescription(String wxShareDescription) {
            this.wxShareDescription = wxShareDescription;
        }
    }
}
