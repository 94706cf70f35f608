/*
 * Non-cancelable translucent dialog shown while a map is saved: a spinning progress ring with a
 * tip text, which showFail swaps for a failure panel that counts 3, 2, 1 once per second and then
 * dismisses itself with a toast. resetDialogView returns to the loading state for reuse, and
 * dismiss stops the animation and drops pending countdown steps. All timed steps go through one
 * main-looper Handler, so clearing its callbacks cancels the countdown.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.lang.reflect.Field;

public class SaveMapLoadingDialog extends Dialog {
    public ConstraintLayout loadingLayout;  // 加载中布局
    public ConstraintLayout failLayout;    // 失败布局
    public ImageView progressView;          // 加载动画视图
    public TextView countdownView;          // 失败倒计时文本
    public TextView tipsView;               // 加载提示文本
    public CircularProgressDrawable progressDrawable;  // 加载动画
    /**
     * Runs countdown steps on the UI thread; cleared by resetDialogView, scheduleCountdown and
     * dismiss before they change the state.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public SaveMapLoadingDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_save_map_loading);

        // With the empty onBackPressed, this keeps the dialog up until code dismisses it.
        setCancelable(false);
        
        loadingLayout = findViewById(com.quatator.robotlife.R.id.cl_loading);
        failLayout = findViewById(com.quatator.robotlife.R.id.cl_fail);
        progressView = findViewById(com.quatator.robotlife.R.id.iv_progress);
        countdownView = findViewById(com.quatator.robotlife.R.id.tv_fail_countdown);
        tipsView = findViewById(com.quatator.robotlife.R.id.tv_loading_tips);
        if (tipsView != null) {
            tipsView.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_map_updating));
        }

        // Runs after the findViewById calls so progressView is set; without that view no drawable
        // is created and the progress methods do nothing.
        initProgress();

        Window window = getWindow();
        if (window != null) {
            // The window draws its own status bar background so the transparent color below can be
            // applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            try {
                // The DecorView field is set to transparent by reflection; any failure, such as
                // the class or field being absent, is swallowed and the status bar keeps its
                // default tint.
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回按钮
    }

    public void resetDialogView() {
        // Clearing pending ticks first stops an earlier failure countdown from dismissing the
        // dialog after it is reused.
        handler.removeCallbacksAndMessages(null);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(View.GONE);
        }
        if (tipsView != null) {
            tipsView.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_map_updating));
        }
        // Restarts the ring that showFail stopped.
        startProgress();
    }


    public final void initProgress() {
        if (progressView == null) return;
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.LARGE);
        // Sizes are given in dp; at density 3, a 3 dp stroke becomes 9 px and the 10 dp radius 30
        // px.
        progressDrawable.setStrokeWidth(dpToPx(3));
        progressDrawable.setCenterRadius(dpToPx(10));
        progressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_main));
        progressView.setImageDrawable(progressDrawable);
        // The ring starts spinning as soon as the view exists, before the dialog is necessarily
        // visible.
        startProgress();
    }

    public void showDialog() {
        // Calls while already visible are ignored, so the current loading or failure state is
        // kept.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        // Pending ticks are removed so a dismissed dialog gets no later text update, second
        // dismiss or toast.
        handler.removeCallbacksAndMessages(null);
        stopProgress();
        super.dismiss();
    }

    /**
     *  地图保存失败
     */
    public void showFail() {
        //关闭动画
        stopProgress();
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(View.VISIBLE);
        }

        // Views switch before the countdown starts, so the first tick at 0 ms writes 3 into the
        // visible failure panel.
        scheduleCountdown();
    }


    public final void scheduleCountdown() {
        // Clearing first keeps a repeated showFail from running two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < 4; i++) {
            // Posts four steps: i from 0 to 3 gives counts 3, 2, 1, 0 at 0, 1000, 2000 and 3000
            // ms; the last one dismisses and shows the toast.
            final int count = 3 - i;
            handler.postDelayed(() -> onCountdownTick(count), i * 1000L);
        }
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public final void startProgress() {
        // Stopping before starting restarts the animation from the beginning even if it was
        // already running.
        if (progressDrawable == null) return;
        progressDrawable.stop();
        progressDrawable.start();
    }


    public final void stopProgress() {
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
    }

    public final void onCountdownTick(int count) {
        // Count 0 ends the failure flow; dismiss also clears any ticks still queued.
        if (count == 0) {
            dismiss();
            ToastUtils.show(UIUtils.getString(com.quatator.robotlife.R.string.text_map_save_fail_dialog_title));
        } else {
            if (countdownView != null) {
                // The count is passed as a String, so the second tick formats with "2".
                countdownView.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_map_saved_fail), String.valueOf(count)));
            }
        }
    }
}
