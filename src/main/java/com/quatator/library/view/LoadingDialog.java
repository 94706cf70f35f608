/*
 * Translucent full-screen dialog that shows a spinning loading icon. onCreate inflates the layout
 * and then sizes the views from the screen width. It also makes the dialog non-cancelable and
 * clears the status bar colour. onStart begins an endless rotation and onStop cancels it. Back
 * presses are routed to an optional listener and an optional automatic dismiss. Because
 * adjustViewSize sets loadingView, setContentView must come before it, and onCreate must run
 * before startLoadingAnimation.
 */
package com.quatator.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quatator.library.R;

import java.lang.reflect.Field;

public class LoadingDialog extends Dialog {

    /**
     * Built lazily on the first start and reused on later starts.
     */
    public RotateAnimation rotateAnimation;
    /**
     * Assigned in adjustViewSize; startLoadingAnimation dereferences it without a check.
     */
    public ImageView loadingView;
    public DialogInterface.OnClickListener backPressedListener;
    public boolean dismissOnBackPressed;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
    }


    public final void adjustViewSize() {
        View rootView = findViewById(R.id.fl_root);
        loadingView = findViewById(R.id.iv_loading);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // Root is a square a quarter of the screen width wide, and the icon is an eighth. A 1080
        // px wide screen gives 270 px and 135 px.
        int size = metrics.widthPixels / 4;
        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();

        rootParams.width = size;
        rootParams.height = size;
        rootView.setLayoutParams(rootParams);

        int iconSize = metrics.widthPixels / 8;
        ViewGroup.LayoutParams iconParams = loadingView.getLayoutParams();
        iconParams.width = iconSize;
        iconParams.height = iconSize;
        loadingView.setLayoutParams(iconParams);

    }

    public final void startLoadingAnimation() {

        if (rotateAnimation == null) {
            // Spins 0 to 360 degrees about the icon centre, one turn per 1000 ms at constant
            // speed, restarting forever.
            rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
        } else {
            // Resetting a reused animation makes each new show start from 0 degrees.
            rotateAnimation.reset();
        }
        loadingView.startAnimation(rotateAnimation);
    }

    public final void stopLoadingAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The listener receives this dialog with BUTTON_POSITIVE as the which value.
        if (backPressedListener != null) backPressedListener.onClick(this, DialogInterface.BUTTON_POSITIVE);

        if (dismissOnBackPressed) dismiss();

        // Dialog.onBackPressed cancels only a cancelable dialog, and onCreate sets this one
        // non-cancelable. Without dismissOnBackPressed, back therefore leaves the dialog showing.
        super.onBackPressed();
    }

    /**
     * 按下返回键时回调listener
     * @param listener 点击回调
     */
    public void setOnBackPressedListener(DialogInterface.OnClickListener listener) {
        backPressedListener = listener;
    }

    /**
     * 按返回键时，是否内部会自动dismiss不需要手动调用dismiss()
     * @param dismissOnBackPressed true:自动调用dismiss()， false:不自动dismiss
     */
    public void openBackPressedToDismiss(boolean dismissOnBackPressed) {
        this.dismissOnBackPressed = dismissOnBackPressed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lib_dialog_loading);
        adjustViewSize();
        // Blocks back-key and outside-touch cancellation; back presses are then handled only by
        // onBackPressed.
        this.setCancelable(false);

        Window window = getWindow();

        if (window != null) {
            // These flags let the window draw behind the status bar, which is then made
            // transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);//control status bg color
            // Sets the decor view's semi-transparent status bar colour by reflection. Any failure,
            // such as a missing class or field, is swallowed and leaves that colour as it was.
            try {
                String DECOR_VIEW_NAME = "com.android.internal.policy.DecorView";
                String NAVIGATION_BAR_COLOR = "mSemiTransparentStatusBarColor";
                Class<?> windowClass = Class.forName(DECOR_VIEW_NAME);
                Field field = windowClass.getDeclaredField(NAVIGATION_BAR_COLOR);
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the rotation each time the dialog becomes visible.
        startLoadingAnimation();
    }
    @Override
    public void onStop() {
        super.onStop();
        stopLoadingAnimation();
    }

}
