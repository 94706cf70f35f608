/*
 * Dialog button listener that forwards the dialog and the clicked button index to
 * DebuggingAssistant.ignoreDialogClick; it keeps no state, and the int constructor ignores its
 * argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import android.content.DialogInterface;

public final class DebuggingAssistantDialogClickListener implements DialogInterface.OnClickListener {
    public DebuggingAssistantDialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DebuggingAssistant.ignoreDialogClick(dialogInterface, which);
    }

    public DebuggingAssistantDialogClickListener(int i) {
    }
}
