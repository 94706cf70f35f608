// Stands in for the JPush SDK (cn.jpush.android), which no registry serves: no push service delivers here.
package cn.jpush.android.api;

import java.io.Serializable;

/** A pass-through message. */
public class CustomMessage implements Serializable {
    public String messageId;
    public String message;
    public String contentType;
    public String title;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', contentType='" + contentType
                + "', title='" + title + "', extra='" + extra + "'}";
    }
}
