// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/** Plain system dialogs in place of the SDK's styled ones. */
public final class FamilyDialogUtils {
    public interface SingleChooseListener {
        void onChoose(int index);

        void onCancelClick();
    }

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    private FamilyDialogUtils() { }

    private static AlertDialog.Builder choose(Context context, String title, String message, String[] items,
                                              String cancel, SingleChooseListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        if (!TextUtils.isEmpty(message) && (items == null || items.length == 0)) b.setMessage(message);
        b.setItems(items == null ? new String[0] : items, (d, which) -> listener.onChoose(which));
        b.setNegativeButton(cancel, (d, which) -> listener.onCancelClick());
        b.setOnCancelListener(d -> listener.onCancelClick());
        return b;
    }

    public static void showBottomChooseDialog(Context context, String title, String message, String[] items,
                                              String cancel, SingleChooseListener listener) {
        choose(context, title, message, items, cancel, listener).show();
    }

    public static void showBottomChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        choose(context, null, null, items, context.getString(android.R.string.cancel), listener).show();
    }

    public static void centerChooseDialog(Context context, String title, String message, String[] items,
                                          String cancel, SingleChooseListener listener) {
        choose(context, title, message, items, cancel, listener).show();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message,
                                                  ConfirmAndCancelListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok, (d, w) -> listener.onConfirmClick());
        b.setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancelClick());
        b.setOnCancelListener(d -> listener.onCancelClick());
        b.show();
    }

    public static void showCustomDialog(Context context, String title, String message, boolean titleCenter,
                                        String confirm, String cancel, int confirmColor, int cancelColor,
                                        boolean showConfirm, boolean showCancel, boolean cancelable,
                                        boolean dismissOnClick, View content,
                                        BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        if (!TextUtils.isEmpty(message)) b.setMessage(message);
        if (content != null) b.setView(content);
        b.setCancelable(cancelable);
        b.setPositiveButton(confirm, (d, w) -> listener.onConfirm(null));
        b.setNegativeButton(cancel, (d, w) -> listener.onCancel(null));
        b.show();
    }
}
