/*
 * Shows a toast whose text comes from UIUtils.getString for the resource id; the context is only
 * used to create the toast.
 */
package com.quatator.library.selectPic;

import android.content.Context;
import android.widget.Toast;

import com.quatator.library.utils.UIUtils;

public final class ToastUtil2 {
    public static void showToast(int toast, Context context, int duration) {
        Toast.makeText(context, UIUtils.getString(toast), duration).show();
    }
}
