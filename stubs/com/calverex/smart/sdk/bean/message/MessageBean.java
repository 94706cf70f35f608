// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean.message;

/** A message in the message centre. */
public class MessageBean {
    private long time;
    private String icon;
    private String msgContent;
    private int msgType;
    private String msgTypeContent;
    private String dateTime;

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public void setMsgTypeContent(String msgTypeContent) { this.msgTypeContent = msgTypeContent; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
}
