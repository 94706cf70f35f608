/*
 * Shows a full-screen loading dialog for a map update. showDialog shows it with a fixed seconds
 * message. showFail swaps to the failure panel and counts down from 3, then dismisses and shows a
 * toast. resetDialogView brings the loading panel back for reuse. Because binding is created in
 * onCreate, showDialog must run before showFail or resetDialogView.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.databinding.DialogLoadingBinding;
import com.quatator.robotlife.uitils.ToastUtils;

public class LoadingDialog extends AlertDialog {
    private Context context;
    private DialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public void showDialog() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_E51E2026));
        getWindow().setNavigationBarColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_E51E2026));
        if (!isShowing()) {
            // show() triggers onCreate the first time, and binding must exist before the text is
            // set below.
            show();
        }
        // The seconds value is passed as the string "10" into the format.
        String msg = "10";
        String s = String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_map_updated_inSeconds), msg);
        binding.tvLoading.setText(s);
    }

    public void showFail() {
        binding.clLoading.setVisibility(View.GONE);
        binding.clFail.setVisibility(View.VISIBLE);
        startCountdown();
    }

    public void resetDialogView() {
        binding.clLoading.setVisibility(View.VISIBLE);
        binding.clFail.setVisibility(View.GONE);
    }

    /**
     * Posts four ticks at 0, 1000, 2000 and 3000 ms with values 3, 2, 1 and 0. The callbacks are
     * never removed, so each call schedules its own full set.
     */
    private void startCountdown() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < 4; i++) {
            final int countdown = 3 - i;
            handler.postDelayed(() -> onCountdownTick(countdown), i * 1000L);
        }
    }

    /**
     * A tick of 0 dismisses the dialog and shows the save-failed toast. For example, the tick at
     * 2000 ms writes the failure text with "1".
     */
    private void onCountdownTick(int seconds) {
        if (seconds == 0) {
            dismiss();
            ToastUtils.show(UIUtils.getString(com.quatator.robotlife.R.string.text_map_save_fail_dialog_title));
        } else {
            String tvFailCountdown = String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_map_saved_fail), String.valueOf(seconds));
            binding.tvFailCountdown.setText(tvFailCountdown);
        }
    }
}
