/*
 * Abstract listener over IDevListener: subclasses must handle add, remove, a status change that
 * carries an RSSI value, and a richer DP update with an optional map and an online flag. The
 * interface's other callbacks are left as empty no-ops.
 */
package com.calverex.smart.sdk.api;

import androidx.annotation.Nullable;

import java.util.Map;

public abstract class IDevExtendListener implements IDevListener {

    public abstract void onAdded(String devId);

    @Override
    public abstract void onRemoved(String devId);

    public abstract void onStatusChanged(String devId, boolean online, int rssi);

    @Override
    public void onStatusChanged(String devId, boolean online) {
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
    }

    @Override
    public void onDevInfoUpdate(String devId) {
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
    }

    /**
     * map may be null, so implementations must check it before reading.
     */
    public abstract void onDpUpdate(String devId, String dpStr, @Nullable Map<String, Long> map, int deviceOnLine);
}
