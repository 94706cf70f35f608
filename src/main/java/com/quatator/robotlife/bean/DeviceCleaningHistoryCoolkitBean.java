/*
 * Holds a list of cleaning history entries, each with an id, logs, an operation time, a request
 * and a user agent, all kept as strings with plain getters and setters.
 */
package com.quatator.robotlife.bean;

import java.util.List;

public class DeviceCleaningHistoryCoolkitBean {
    /**
     * Null until set, not an empty list.
     */
    private List<CleaningHistoryInfo> histories;

    public List<CleaningHistoryInfo> getHistories() {
        return histories;
    }

    public void setHistories(List<CleaningHistoryInfo> histories) {
        this.histories = histories;
    }

    public static class CleaningHistoryInfo {

        private String cleaningId;

        private String cleaningLogs;

        public String getCleaningId() {
            return cleaningId;
        }

        public String getCleaningLogs() {
            return cleaningLogs;
        }

        /**
         * opsTime is returned as stored text; no parsing or ordering happens here.
         */
        public String getOpsTime() {
            return opsTime;
        }

        public String getRequest() {
            return request;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setCleaningId(String cleaningId) {
            this.cleaningId = cleaningId;
        }

        public void setCleaningLogs(String cleaningLogs) {
            this.cleaningLogs = cleaningLogs;
        }

        public void setOpsTime(String opsTime) {
            this.opsTime = opsTime;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        /**
         * Declared after the accessors that use them; field order has no effect on behaviour.
         */
        private String opsTime;
        private String request;
        private String userAgent;


    }
}
