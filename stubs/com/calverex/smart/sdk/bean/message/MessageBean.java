// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean.message;

public class MessageBean {
    public int getTime() { return 0; }
    public void setIcon(String a0) { }
    public void setMsgContent(String a0) { }
    public void setTime(long a0) { }
    public int getMsgType() { return 0; }
    public void setDateTime(String a0) { }
    public String getIcon() { return null; }
    public <R> R getMsgTypeContent() { return null; }
    public String getMsgContent() { return null; }
    public <R> R getDateTime() { return null; }
}
