/*
 * Builds a full-width bottom sheet where the user picks a repeat count (1 or 2) and a water level
 * (0 to 3) with two radio groups. The constructor takes the starting values. builder() inflates
 * the layout, sizes the window, checks the matching radios and wires the buttons and groups, so it
 * must run before setCancelable, setCanceledOnTouchOutside or show. Radio changes update times and
 * waterLevel right away, and the listener gets those values with isConfirm true for the confirm
 * button and false for cancel or the outer layout.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.DialogCustomizedDataViewBinding;

public class SelectCustomizedDataDialog {
    public Context context;
    public DialogCustomizedDataViewBinding binding;
    public Dialog dialog;
    /**
     * Counts 1 and 2 map to oneTimes and twoTimes; any other value leaves both radios unchecked.
     */
    public int times;
    /**
     * Levels 0 to 3 map to the four level radios in order; -1 is stored when the group reports an
     * id that matches none of them.
     */
    public byte waterLevel;

    public SelectCustomizedDataDialog(Context context, int times, byte waterLevel) {
        this.context = context;
        this.times = times;
        this.waterLevel = waterLevel;
    }

    /**
     * May be null; every handler checks it before calling, and setOnButtonSureClickListener can be
     * called before or after builder() because the field is read at click time.
     */
    public OnButtonSureClickListener listener;

    public static DialogCustomizedDataViewBinding getBinding(SelectCustomizedDataDialog dialog) {
        return dialog.binding;
    }

    public static Dialog getDialog(SelectCustomizedDataDialog dialog) {
        return dialog.dialog;
    }

    public static OnButtonSureClickListener getListener(SelectCustomizedDataDialog dialog) {
        return dialog.listener;
    }

    public static int getTimes(SelectCustomizedDataDialog dialog) {
        return dialog.times;
    }

    public static byte getWaterLevel(SelectCustomizedDataDialog dialog) {
        return dialog.waterLevel;
    }

    public static void setTimes(SelectCustomizedDataDialog dialog, int times) {
        dialog.times = times;
    }

    public static void setWaterLevel(SelectCustomizedDataDialog dialog, byte waterLevel) {
        dialog.waterLevel = waterLevel;
    }

    public interface OnButtonSureClickListener {
        /**
         * times and waterLevel are the dialog's current fields, including any radio changes, even
         * when isConfirm is false.
         */
        void onClick(boolean isConfirm, int times, byte waterLevel);
    }

    public SelectCustomizedDataDialog setOnButtonSureClickListener(OnButtonSureClickListener okButtonListener) {
        this.listener = okButtonListener;
        return this;
    }

    /**
     * Each call inflates a new binding and creates a new Dialog, replacing any earlier ones.
     */
    public SelectCustomizedDataDialog builder() {
        // 获取Dialog布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_customized_data_view, null, false);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionBottomDialogStyle);
        dialog.setContentView(binding.getRoot());
        // 获取Dialog布局参数并设置
        Window dialogWindow = dialog.getWindow();
        // Takes the width from the default display's metrics so the bottom-gravity window spans
        // the screen, and y = 0 keeps it against the bottom edge.
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != m) {
            DisplayMetrics d = new DisplayMetrics();
            if (null != m.getDefaultDisplay()) {
                m.getDefaultDisplay().getMetrics(d);
            }
            if (null != dialogWindow) {
                //  底部弹窗
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.width = d.widthPixels;
                p.y = 0;
                dialogWindow.setAttributes(p);
            }
        }
        //  更新
        updateTimesRadio();
        updateWaterLevelRadio();

        // Dismisses first and then reports false with the current values.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener!=null){
                    listener.onClick(false,times,waterLevel);
                }
            }
        });

        // A tap on the outer layout behaves exactly like the cancel button.
        binding.customizedCleanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener!=null){
                    listener.onClick(false,times,waterLevel);
                }
            }
        });
        // Unlike cancel, this reports before dismissing.
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(true, times, waterLevel);
                }
                dialog.dismiss();
            }
        });
        // Changes times only for a checked id; a cleared group (id -1) leaves the last count in
        // place.
        binding.timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == binding.oneTimes.getId()) {
                    if (binding.oneTimes.isChecked()) {
                        times = 1;
                    }
                } else if (checkedId == binding.twoTimes.getId()) {
                    if (binding.twoTimes.isChecked()) {
                        times = 2;
                    }
                }
            }
        });
        // The else branch catches any other id, so a cleared group sets waterLevel to -1, and the
        // -1 then reaches the listener.
        binding.waterLevelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == binding.oneLevel.getId()) {
                    if (binding.oneLevel.isChecked()) {
                        waterLevel = 0;
                    }
                } else if (checkedId == binding.twoLevel.getId()) {
                    if (binding.twoLevel.isChecked()) {
                        waterLevel = 1;
                    }
                } else if (checkedId == binding.threeLevel.getId()) {
                    if (binding.threeLevel.isChecked()) {
                        waterLevel = 2;
                    }
                } else if (checkedId == binding.fourLevel.getId()) {
                    if (binding.fourLevel.isChecked()) {
                        waterLevel = 3;
                    }
                } else {
                    waterLevel = -1;
                }
            }
        });
        return this;
    }

    /**
     * The default case, for example -1 or 7, unchecks all four level radios instead of choosing
     * one.
     */
    public final void updateWaterLevelRadio() {
        switch (waterLevel) {
            case 0:
                binding.oneLevel.setChecked(true);
                break;
            case 1:
                binding.twoLevel.setChecked(true);
                break;
            case 2:
                binding.threeLevel.setChecked(true);
                break;
            case 3:
                binding.fourLevel.setChecked(true);
                break;
            default:
                binding.oneLevel.setChecked(false);
                binding.twoLevel.setChecked(false);
                binding.threeLevel.setChecked(false);
                binding.fourLevel.setChecked(false);

                break;
        }
    }

    /**
     * The default case unchecks both count radios, as with 0 or 3.
     */
    public final void updateTimesRadio() {
        switch (times) {
            case 1:
                binding.oneTimes.setChecked(true);
                break;
            case 2:
                binding.twoTimes.setChecked(true);
                break;
            default:
                binding.oneTimes.setChecked(false);
                binding.twoTimes.setChecked(false);
                break;
        }
    }

    /**
     * Dereferences dialog, so it requires builder() to have run.
     */
    public SelectCustomizedDataDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectCustomizedDataDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Does nothing if builder() has not been called.
     */
    public void show() {
        if (dialog != null) dialog.show();
    }
}
