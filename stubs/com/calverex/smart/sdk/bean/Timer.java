// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

/** One scheduled action of a device. */
public class Timer {
    private String timerId;
    private String date;
    private String dpId;
    private String loops;
    private boolean open;
    private String time;
    private String value;
    private boolean appPush;
    private String remark;
    private int status;

    public String getTimerId() { return timerId; }
    public void setTimerId(String timerId) { this.timerId = timerId; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getDpId() { return dpId; }
    public void setDpId(String dpId) { this.dpId = dpId; }
    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isAppPush() { return appPush; }
    public void setAppPush(boolean appPush) { this.appPush = appPush; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
