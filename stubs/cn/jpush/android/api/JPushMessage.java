// Stands in for the JPush SDK (cn.jpush.android), which no registry serves: no push service delivers here.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/** The outcome of an alias, tag or mobile-number operation. */
public class JPushMessage implements Serializable {
    private String alias;
    private Set<String> tags;
    private int errorCode;
    private int sequence;
    private String mobileNumber;
    private boolean tagCheckStateResult;
    private String checkTag;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getCheckTag() {
        return checkTag;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode + ", sequence=" + sequence
                + ", mobileNumber='" + mobileNumber + "'}";
    }
}
