package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * One page of the message list.
 */
public class NotifyListBaen implements Serializable {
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
        private int total_page;
        private int wait_to_deal_num;
        private List<NotifyInfoBean> list;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getWait_to_deal_num() {
            return wait_to_deal_num;
        }

        public void setWait_to_deal_num(int wait_to_deal_num) {
            this.wait_to_deal_num = wait_to_deal_num;
        }

        public List<NotifyInfoBean> getList() {
            return list;
        }

        public void setList(List<NotifyInfoBean> list) {
            this.list = list;
        }
    }
}
