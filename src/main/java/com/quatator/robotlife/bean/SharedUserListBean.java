package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The users a device is shared with.
 */
public class SharedUserListBean implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String homeId;
        private String homeDeviceId;
        private long memberId;
        private String thirdDevId;

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public String getHomeDeviceId() {
            return homeDeviceId;
        }

        public void setHomeDeviceId(String homeDeviceId) {
            this.homeDeviceId = homeDeviceId;
        }

        public long getMemberId() {
            return memberId;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public String getThirdDevId() {
            return thirdDevId;
        }

        public void setThirdDevId(String thirdDevId) {
            this.thirdDevId = thirdDevId;
        }
    }
}
