// Stands in for the JPush SDK (cn.jpush.android), which no registry serves: no push service delivers here.
package cn.jpush.android.api;

import android.os.Bundle;

import java.io.Serializable;

/** A command result from the push service. */
public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;
    public transient Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
