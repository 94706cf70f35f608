/*
 * Adapts a Consumer to DebuggingAssistant.onAttachChanged by casting each accepted object to
 * Boolean; the int constructor ignores its argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import androidx.core.util.Consumer;

public final class DebuggingAssistantBooleanConsumer implements Consumer {
    public DebuggingAssistantBooleanConsumer() {
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object attach) {
        DebuggingAssistant.onAttachChanged((Boolean) attach);
    }

    public DebuggingAssistantBooleanConsumer(int i) {
    }
}
