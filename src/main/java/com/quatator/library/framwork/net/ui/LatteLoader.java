/*
 * Shows and dismisses modal loading dialogs that each hold a single spinning indicator view. Every
 * showLoading overload builds an indicator view and hands it to createDialog, which sizes the
 * dialog's window, centers it, records it in the static DIALOGS list and returns it for showing.
 * stopLoading cancels whichever recorded dialogs are still showing and then empties the list.
 * Because DIALOGS is static, it is shared by every caller in the process, and one stopLoading call
 * ends every loader opened since the last one.
 */
package com.quatator.library.framwork.net.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;
import com.wang.avi.indicators.BallClipRotateMultipleIndicator;
import com.quatator.library.R;
import com.quatator.library.utils.ScreenUtils;

import java.util.ArrayList;

public final class LatteLoader {
    public static final int WIDTH_DIVISOR = 8;
    public static final int HEIGHT_DIVISOR = 10;
    public static final ArrayList<AppCompatDialog> DIALOGS = new ArrayList<>();
    public static final Indicator DEFAULT_INDICATOR = new BallClipRotateMultipleIndicator();

    public static AppCompatDialog createDialog(
            Context context, com.wang.avi.AVLoadingIndicatorView avLoadingIndicatorView) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        final int deviceWidth = ScreenUtils.getScreenWidth(context);
        final int deviceHeight = ScreenUtils.getScreenHeight(context);
        final Window window = dialog.getWindow();
        dialog.setContentView(avLoadingIndicatorView);
        // getWindow can return null, in which case the dialog keeps its style's default size and
        // position.
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = deviceWidth / WIDTH_DIVISOR;
            // Height is an eighth plus a tenth of the screen height, so a 1920 px tall screen
            // gives 240 + 192 = 432 px, while a 1080 px wide screen gives a width of 135 px.
            layoutParams.height = deviceHeight / WIDTH_DIVISOR + deviceHeight / HEIGHT_DIVISOR;
            layoutParams.gravity = Gravity.CENTER;
        }
        // Each dialog is recorded before it is shown, so stopLoading can reach it even if show is
        // never called.
        DIALOGS.add(dialog);
        return dialog;
    }

    public static void showLoading(Context context, Enum<LoaderStyle> type) {
        // The enum constant's name is what setIndicator receives as the indicator name.
        showLoading(context, type.name());
    }

    public static void stopLoading() {
        for (AppCompatDialog dialog : DIALOGS) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }
        // Clearing happens after the loop, not inside it, because removing from an ArrayList
        // during a for-each throws ConcurrentModificationException. Dialogs that were already
        // hidden are dropped as well.
        DIALOGS.clear();
    }

    public static void showLoading(Context context, String type) {
        final com.wang.avi.AVLoadingIndicatorView avLoadingIndicatorView =
                new com.wang.avi.AVLoadingIndicatorView(context);
        avLoadingIndicatorView.setIndicator(type);
        createDialog(context, avLoadingIndicatorView).show();
    }

    public static void showLoading(Context context, Indicator indicator) {
        final com.wang.avi.AVLoadingIndicatorView avLoadingIndicatorView =
                new com.wang.avi.AVLoadingIndicatorView(context);
        avLoadingIndicatorView.setIndicator(indicator);
        createDialog(context, avLoadingIndicatorView).show();
    }

    public static void showLoading(Context context) {
            // Every default dialog gets its own indicator of the same type as DEFAULT_INDICATOR.
            showLoading(context, new BallClipRotateMultipleIndicator());
    }
}
