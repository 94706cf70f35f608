/*
 * Checkbox listener that forwards the toggled button and its new checked state to
 * DebuggingAssistant.onSoftDecoderChanged; it keeps no state, and the int constructor ignores its
 * argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import android.widget.CompoundButton;

public final class DebuggingAssistantCheckedListenerA implements CompoundButton.OnCheckedChangeListener {
    public DebuggingAssistantCheckedListenerA() {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebuggingAssistant.onSoftDecoderChanged(compoundButton, isChecked);
    }

    public DebuggingAssistantCheckedListenerA(int i) {
    }
}
