package com.brirolin.core.trouble.shooting.entry;

import android.widget.CompoundButton;

/**
 * Passes the button and its new checked state to DebuggingAssistant.onSoftDecoderChanged. The int
 * constructor ignores its argument.
 */
public final class DebuggingAssistantCheckedListenerA implements CompoundButton.OnCheckedChangeListener {
    public DebuggingAssistantCheckedListenerA() {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebuggingAssistant.onSoftDecoderChanged(compoundButton, z);
    }

    public DebuggingAssistantCheckedListenerA(int i) {
    }
}
