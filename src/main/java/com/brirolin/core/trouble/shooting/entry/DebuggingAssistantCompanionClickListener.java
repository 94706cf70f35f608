/*
 * Dialog button listener that forwards the dialog and the clicked button index to
 * DebuggingAssistant.Companion.ignoreDialogClick; it keeps no state, and the int constructor
 * ignores its argument.
 */
package com.brirolin.core.trouble.shooting.entry;

import android.content.DialogInterface;

public final class DebuggingAssistantCompanionClickListener implements DialogInterface.OnClickListener {
    public DebuggingAssistantCompanionClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DebuggingAssistant.Companion.ignoreDialogClick(dialogInterface, which);
    }

    public DebuggingAssistantCompanionClickListener(int i) {
    }
}
