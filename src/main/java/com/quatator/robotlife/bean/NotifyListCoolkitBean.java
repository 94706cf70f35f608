package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * Device messages, up to 1000 a request, after last_id.
 */
public class NotifyListCoolkitBean implements Serializable {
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
        private int last_id;
        private List<NotifyInfo> list;

        public int getLast_id() {
            return last_id;
        }

        public void setLast_id(int last_id) {
            this.last_id = last_id;
        }

        public List<NotifyInfo> getList() {
            return list;
        }

        public void setList(List<NotifyInfo> list) {
            this.list = list;
        }
    }

    public static class NotifyInfo implements Serializable {
        private String pic;
        private String title;
        private String content;
        private long addtime;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }
    }
}
