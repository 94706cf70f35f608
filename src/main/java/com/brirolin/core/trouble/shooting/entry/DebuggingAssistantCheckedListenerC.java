/*
 * Checkbox listener that forwards the toggled button and its new checked state to
 * DebuggingAssistant.onOffOnStartChanged; it keeps no state, and the int constructor ignores its
 * argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import android.widget.CompoundButton;

public final class DebuggingAssistantCheckedListenerC implements CompoundButton.OnCheckedChangeListener {
    public DebuggingAssistantCheckedListenerC() {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebuggingAssistant.onOffOnStartChanged(compoundButton, isChecked);
    }

    public DebuggingAssistantCheckedListenerC(int i) {
    }
}
