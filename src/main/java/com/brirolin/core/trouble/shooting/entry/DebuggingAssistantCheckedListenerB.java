/*
 * Checkbox listener that forwards the toggled button and its new checked state to
 * DebuggingAssistant.onMediaSyncChanged; it keeps no state, and the int constructor ignores its
 * argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import android.widget.CompoundButton;

public final class DebuggingAssistantCheckedListenerB implements CompoundButton.OnCheckedChangeListener {
    public DebuggingAssistantCheckedListenerB() {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebuggingAssistant.onMediaSyncChanged(compoundButton, isChecked);
    }

    public DebuggingAssistantCheckedListenerB(int i) {
    }
}
