/*
 * Click listener that passes the clicked View to DebuggingAssistant.fetchDeviceLogs; it keeps no
 * state, and the int constructor ignores its argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import android.view.View;

public final class DebuggingAssistantViewClickListener implements View.OnClickListener {
    public DebuggingAssistantViewClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebuggingAssistant.fetchDeviceLogs(view);
    }

    public DebuggingAssistantViewClickListener(int i) {
    }
}
