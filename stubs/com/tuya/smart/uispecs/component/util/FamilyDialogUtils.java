// Stand-in for the device SDK's dialog helper: a plain confirm/cancel AlertDialog.
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class FamilyDialogUtils {
    public interface ConfirmAndCancelListener {
        void onConfirmClick();
        void onCancelClick();
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, ConfirmAndCancelListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, w) -> listener.onConfirmClick())
                .setNegativeButton(cancel, (d, w) -> listener.onCancelClick())
                .show();
    }
}
