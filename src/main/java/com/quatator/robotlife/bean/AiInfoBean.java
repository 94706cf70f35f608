package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * The AI customer service: data.data.aiInfo.
 */
public class AiInfoBean implements Serializable {
    private int status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private Info data;

        public Info getData() {
            return data;
        }

        public void setData(Info data) {
            this.data = data;
        }
    }

    public static class Info implements Serializable {
        private AiInfo aiInfo;

        public AiInfo getAiInfo() {
            return aiInfo;
        }

        public void setAiInfo(AiInfo aiInfo) {
            this.aiInfo = aiInfo;
        }
    }

    public static class AiInfo implements Serializable {
        private String chatUrl;
        private int aiSwitch;

        public String getChatUrl() {
            return chatUrl;
        }

        public void setChatUrl(String chatUrl) {
            this.chatUrl = chatUrl;
        }

        public int getAiSwitch() {
            return aiSwitch;
        }

        public void setAiSwitch(int aiSwitch) {
            this.aiSwitch = aiSwitch;
        }
    }
}
