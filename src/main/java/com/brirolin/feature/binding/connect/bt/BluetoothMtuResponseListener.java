/*
 * Relays each MTU negotiation result, both the status code and the Integer value reported with it,
 * to BluetoothConnect.onMtuResponse; the int constructor argument is discarded.
 */
package com.brirolin.feature.binding.connect.bt;

import com.inuker.bluetooth.library.connect.response.BleMtuResponse;

/**
 * Adapter for {@code BleMtuResponse} onResponse().
 */
public final class BluetoothMtuResponseListener implements BleMtuResponse {
    public BluetoothMtuResponseListener() {}

    public BluetoothMtuResponseListener(int ignored) {}

    @Override
    public void onResponse(int code, Integer data) {
        BluetoothConnect.onMtuResponse(code, data);
    }
}
