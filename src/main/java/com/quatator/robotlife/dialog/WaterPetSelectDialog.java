/*
 * Lets the user pick a whole number from 0 to maxProgress with a BubbleSeekBar and minus and plus
 * buttons, and shows the current value as text. Confirm reports the value through OnCall only when
 * it differs from the starting value. Cancel and a tap on the background close the dialog without
 * calling back. The constructor only stores the settings; onCreate builds and wires the views from
 * them.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.coorchice.library.SuperTextView;
import com.xw.repo.BubbleSeekBar;
import com.quatator.library.R;
import com.quatator.robotlife.uitils.ColorUtils;

public class WaterPetSelectDialog extends AlertDialog {

    public String title;
    public int initialProgress;
    public int maxProgress;
    public boolean cancelable;
    public OnCall callback;

    public WaterPetSelectDialog(@NonNull Context context, String title, int initialProgress, int maxProgress, boolean cancelable, OnCall callback) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.title = title;
        this.initialProgress = initialProgress;
        this.maxProgress = maxProgress;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * An unchanged value closes the dialog without calling back. For example, with initialProgress
     * 3, confirming at 3 just dismisses, while confirming at 5 calls call(5) and then dismisses.
     */
    public final void onConfirmClick(BubbleSeekBar seekBar, View view) {
        int i = seekBar.getProgress();
        if (i == initialProgress) {
            dismiss();
            return;
        }
        if (null != callback) {
            callback.call(i);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_pet_water_select);
        // Set after setContentView so the dialog spans the full width and wraps its height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private void initView() {
        TextView tvTitle = findViewById(com.quatator.robotlife.R.id.tv_title);
        TextView tvContent = findViewById(com.quatator.robotlife.R.id.tv_content);
        TextView stvSub = findViewById(com.quatator.robotlife.R.id.stv_sub);
        TextView stvAdd = findViewById(com.quatator.robotlife.R.id.stv_add);
        BubbleSeekBar bsbNumber = findViewById(com.quatator.robotlife.R.id.bsb_number);
        TextView stvCancel = findViewById(com.quatator.robotlife.R.id.stv_cancel);
        SuperTextView stvConfirm = findViewById(com.quatator.robotlife.R.id.stv_confirm);
        bsbNumber.setBubbleColor(ColorUtils.getAPPColor(getContext(), R.color.color_main, R.color.color_main_okp, R.color.color_main_useer));
        stvConfirm.setSolid(ColorUtils.getAPPColor(getContext(), R.color.color_main, R.color.color_main_okp, R.color.color_main_useer));
        tvTitle.setText(title);
        tvContent.setText(String.valueOf(initialProgress));
        stvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = bsbNumber.getProgress();
                // Clamps at 0, so pressing minus at 0 leaves the value at 0.
                bsbNumber.setProgress(Math.max(0, progress - 1));
            }
        });
        stvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = bsbNumber.getProgress();
                // Clamps at maxProgress; for example, with a maximum of 10, pressing plus at 10
                // keeps 10.
                bsbNumber.setProgress(Math.min(maxProgress, progress + 1));
            }
        });
        // Sets the range and the start value. The change listener is attached only after this
        // build, which is why tvContent is filled with initialProgress directly above.
        bsbNumber.getConfigBuilder()
                .max(maxProgress)
                .min(0)
                .progress(initialProgress)
                .build();
        bsbNumber.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // Keeps the shown number in step with each progress change the bar reports.
                tvContent.setText(String.valueOf(i));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }
        });
        stvCancel.setOnClickListener(this::onCancelClick);
        stvConfirm.setOnClickListener(v -> onConfirmClick(bsbNumber, v));
        // Tapping the background root dismisses the dialog, just as cancel does.
        findViewById(com.quatator.robotlife.R.id.cl_bg).setOnClickListener(this::onBackgroundClick);
    }

    public interface OnCall {
        void call(int selectedValue);
    }
}
