/*
 * Adapts a Consumer to DebuggingAssistant.onDeviceLogsResult by casting each accepted object to
 * Ret; the int constructor ignores its argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import androidx.core.util.Consumer;

import com.brirolin.core.data.structure.Ret;

public final class DebuggingAssistantRetConsumer implements Consumer {
    public DebuggingAssistantRetConsumer() {
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object ret) {
        DebuggingAssistant.onDeviceLogsResult((Ret) ret);
    }

    public DebuggingAssistantRetConsumer(int i) {
    }
}
