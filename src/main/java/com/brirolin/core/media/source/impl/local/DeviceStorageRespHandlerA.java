/*
 * Adapts a Consumer callback to DeviceStorageMediaSource.onCommandResp by casting each accepted
 * object to Resp; it keeps no state, and the int constructor ignores its argument.
 */
package com.brirolin.core.media.source.impl.local;

import androidx.core.util.Consumer;

import com.brirolin.core.data.structure.Resp;

public final class DeviceStorageRespHandlerA implements Consumer {
    public DeviceStorageRespHandlerA() {
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object resp) {
        DeviceStorageMediaSource.onCommandResp((Resp) resp);
    }

    public DeviceStorageRespHandlerA(int i) {
    }
}
