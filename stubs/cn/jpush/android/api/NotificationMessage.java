// Stands in for the JPush SDK (cn.jpush.android), which no registry serves: no push service delivers here.
package cn.jpush.android.api;

import java.io.Serializable;

/** A notification as it arrived. */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String inAppMsgTitle;
    public String inAppMsgContentBody;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='"
                + notificationExtras + "'}";
    }
}
