/*
 * Describes a device through public fields, with its identity based only on the serial number sn.
 */
package com.welveto.custom.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirolin.base.toolkit.NotProguard;

/**
 * Desc: udp device
 */
@NotProguard
public class UDPDevice {

    public String ip;
    public String sn;
    public int state;
    public String p2pid;
    public String setwifi;

    @Override
    public boolean equals(@Nullable Object obj) {
        // ip, state, p2pid and setwifi are ignored, so a HashSet keeps one entry per sn.
        if (!(obj instanceof UDPDevice)) {
            return false;
        }
        UDPDevice device = (UDPDevice) obj;
        // TextUtils.equals treats two null sn values as equal.
        return TextUtils.equals(device.sn, sn);
    }

    @Override
    public int hashCode() {
        // A null sn hashes to 0, which agrees with equals treating null sn values as equal.
        return sn == null ? 0 : sn.hashCode();
    }

    @Override
    public String toString() {
        return "UDPDevice{" +
                "sn='" + sn + '\'' +
                ", ip='" + ip + '\'' +
                ", state=" + state +
                ", p2pid='" + p2pid + '\'' +
                ", setwifi='" + setwifi + '\'' +
                '}';
    }
}
