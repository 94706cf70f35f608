/*
 * Shows a bottom sheet for picking a room name from six radio buttons split across two
 * RadioGroups. The two groups' listeners clear each other, so together they behave like one group.
 * Each selection copies the chosen radio's text into tvContent, and confirm passes that text to
 * the CallBack if it is not empty. builder() creates the binding and dialog, so it must come
 * before setCancelable, setCanceledOnTouchOutside or show.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.Config;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.DialogSelectRegionNameViewBinding;

public class SelectRegionNameDialog implements View.OnClickListener {

    public Context context;
    public DialogSelectRegionNameViewBinding binding;
    public Dialog dialog;
    /**
     * Optional; when it is null, confirm still dismisses but reports nothing.
     */
    public CallBack callBack;
    public boolean canBack = true;

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public SelectRegionNameDialog(Context context) {
        this.context = context;
    }

    public static DialogSelectRegionNameViewBinding getBinding(SelectRegionNameDialog dialog) {
        return dialog.binding;
    }

    public SelectRegionNameDialog setOnCallback(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Each call inflates a new binding and dialog; the window gets bottom gravity, the display's
     * width and a y offset of 0 before setupViews wires the views.
     */
    public SelectRegionNameDialog builder() {
        // 获取Dialog布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_region_name_view, null, false);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionBottomDialogStyle);
        dialog.setContentView(binding.getRoot());

        // 获取Dialog布局参数并设置
        Window dialogWindow = dialog.getWindow();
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

        setupViews();

        return this;
    }

    /**
     * The first Config.AppType flag checked wins when both equal 1; when neither does, the
     * backgrounds from the layout are kept.
     */
    public final void setupViews() {
        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.mainLayout.setOnClickListener(this);
        if (Config.AppType.Lefant == 1) {
            binding.btnConfirm.setBackgroundResource(R.drawable.button_ensure_bg);
            binding.livingRoom.setBackgroundResource(R.drawable.radio_corner_oval_button);
            binding.bedRoom.setBackgroundResource(R.drawable.radio_corner_oval_button);
            binding.studyRoom.setBackgroundResource(R.drawable.radio_corner_oval_button);
            binding.diningRoom.setBackgroundResource(R.drawable.radio_corner_oval_button);
            binding.kitchenRoom.setBackgroundResource(R.drawable.radio_corner_oval_button);
            binding.nullRoom.setBackgroundResource(R.drawable.radio_corner_oval_button);
        } else if (Config.AppType.OKP == 1) {
            binding.btnConfirm.setBackgroundResource(R.drawable.button_ensure_bg_okp);
            binding.livingRoom.setBackgroundResource(R.drawable.radio_corner_oval_okp_button);
            binding.bedRoom.setBackgroundResource(R.drawable.radio_corner_oval_okp_button);
            binding.studyRoom.setBackgroundResource(R.drawable.radio_corner_oval_okp_button);
            binding.diningRoom.setBackgroundResource(R.drawable.radio_corner_oval_okp_button);
            binding.kitchenRoom.setBackgroundResource(R.drawable.radio_corner_oval_okp_button);
            binding.nullRoom.setBackgroundResource(R.drawable.radio_corner_oval_okp_button);
        }
        // Clearing radioGroup2 fires its listener with id -1, which matches none of its branches,
        // so the text just set here stays in tvContent.
        binding.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.living_room) {
                    if (binding.livingRoom.isChecked()) {
                        binding.radioGroup2.clearCheck();
                    }
                    // The text is copied whether or not the radio reports itself checked.
                    binding.tvContent.setText(binding.livingRoom.getText().toString());
                } else if (checkedId == R.id.bed_room) {
                    if (binding.bedRoom.isChecked()) {
                        binding.radioGroup2.clearCheck();
                    }
                    binding.tvContent.setText(binding.bedRoom.getText().toString());
                } else if (checkedId == R.id.study_room) {
                    if (binding.studyRoom.isChecked()) {
                        binding.radioGroup2.clearCheck();
                    }
                    binding.tvContent.setText(binding.studyRoom.getText().toString());
                }
            }
        });

        // Mirrors radioGroup1: a selection here clears the other group, whose -1 callback leaves
        // tvContent untouched.
        binding.radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.dining_room) {
                    if (binding.diningRoom.isChecked()) {
                        binding.radioGroup1.clearCheck();
                    }
                    binding.tvContent.setText(binding.diningRoom.getText().toString());
                } else if (checkedId == R.id.kitchen_room) {
                    if (binding.kitchenRoom.isChecked()) {
                        binding.radioGroup1.clearCheck();
                    }
                    binding.tvContent.setText(binding.kitchenRoom.getText().toString());
                } else if (checkedId == R.id.null_room) {
                    if (binding.nullRoom.isChecked()) {
                        binding.radioGroup1.clearCheck();
                    }
                    binding.tvContent.setText(binding.nullRoom.getText().toString());
                }
            }
        });
    }

    /**
     * Clicks that ViewUtils.isValidClick rejects are ignored.
     */
    @Override
    public void onClick(View v) {
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            // An empty tvContent, meaning no room was picked yet, skips the callback but the
            // dialog still closes below.
            if (null != callBack && !TextUtils.isEmpty(binding.tvContent.getText().toString())) {
                callBack.onCallBack(true, binding.tvContent.getText().toString());
            }
            dialog.dismiss();
        } else if (v.getId() == R.id.btn_cancel || v.getId() == R.id.main_layout) {
            dialog.dismiss();
        }
    }

    /**
     * Requires builder() to have created dialog first.
     */
    public SelectRegionNameDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectRegionNameDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Does nothing until builder() has run.
     */
    public void show() {
        if (dialog != null) dialog.show();
    }

    /**
     * This class only ever calls it with isSure set to true, together with the selected room text.
     */
    public interface CallBack {
        void onCallBack(boolean isSure, String content);
    }

    public interface CallBackCancelSec {
        void onCallBack(boolean isCancel);
    }
}
