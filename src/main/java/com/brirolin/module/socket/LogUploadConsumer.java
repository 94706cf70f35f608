/*
 * Consumer that casts the value it receives to Resp and passes it to
 * PersistentSocketConnection.onUploadLogResult, where the log-upload result is recorded.
 */
package com.brirolin.module.socket;

import androidx.core.util.Consumer;

import com.brirolin.core.data.structure.Resp;

public final class LogUploadConsumer implements Consumer {
    @Override
    public final void accept(Object t) {
        PersistentSocketConnection.onUploadLogResult((Resp) t);
    }
}
