/*
 * Shows a translucent dialog for picking an interval in hours, either from the presets 5, 10 and
 * 15 or as a typed custom value. The same class runs in two modes. In custom mode it shows a
 * number input instead of the presets. The custom-time row opens a second instance in that mode,
 * and its result returns through onCustomHourSelected. Callers construct the dialog, may call
 * showCustomTimeUI and setCurrentHour, then call showDialog. The shared hour field is written by
 * the radio group, the text watcher and the nested result, and confirm passes it to the Callback.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.databinding.DialogCustomBottomBinding;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.TimeUtils;

public class CustomBottomDialog extends Dialog  {

    private final Context context;
    private DialogCustomBottomBinding binding;
    private CustomBottomDialog.Callback callback;
    /**
     * Current interval in hours: 0 until something is chosen, 5, 10 or 15 for a preset, -1 while
     * the custom input is empty, otherwise the typed or nested value.
     */
    private int hour;
    /**
     * When true, bindContent swaps the presets for the number input, and confirm accepts only 1 to
     * 99.
     */
    private boolean customTimeMode;

    // Consumes clicks on the content so they don't reach the dismissing background
    static void ignoreView(View v) {
    }

    /**
     * The layout is not inflated here, so binding stays null until show() runs onCreate.
     */
    public CustomBottomDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar );
        this.context = context;
    }

    private void initViews() {
        // The same hours format string is used for the three preset labels and for the summary
        // text in tvHourShow.
        binding.option1.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.hours), 5));
        binding.option2.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.hours), 10));
        binding.option3.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.hours), 15));
        // Tapping the outer container closes the dialog without calling the callback.
        binding.llCustomDialog.setOnClickListener(v -> dismiss());
        binding.llContent.setOnClickListener(CustomBottomDialog::ignoreView);
        binding.llCustomTime.setOnClickListener(this::onCustomTimeClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.etHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores -1, which confirm rejects in custom mode because it is not
                // above 0. Any other text is parsed as a decimal int.
                if (!TextUtils.isEmpty(s.toString())) {
                    hour = Integer.parseInt(s.toString());
                } else {
                    hour = -1 ;
                }
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    private void onCloseClick(View v) {
        dismiss();
    }



    /**
     * Handles the nested custom dialog's result. clearCheck fires onOptionChecked with -1, which
     * blanks tvHourShow and keeps hour, so the summary must be written after it.
     */
    private void onCustomHourSelected(boolean confirm, int hour) {
        if (!confirm) {
            return;
        }
        binding.radioGroup.clearCheck();
        this.hour = hour;
        binding.tvHourShow.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.hours), hour));
    }

    private void onCustomTimeClick(View v) {
        // Ignores the tap when TimeUtils.allowRequest refuses the "customTime" key within its 1000
        // ms window.
        if (!TimeUtils.allowRequest("customTime", 1000L)) {
            return;
        }
        CustomBottomDialog customBottomDialog = new CustomBottomDialog(context);
        customBottomDialog.showCustomTimeUI(true);
        // A preset is passed as 0 so the nested input starts empty, because bindContent fills
        // etHour only when hour > 0. A custom value such as 7 is prefilled.
        if (hour == 5 || hour == 10 || hour == 15) {
            customBottomDialog.setCurrentHour(0);
        } else {
            customBottomDialog.setCurrentHour(hour);
        }
        // Empty content and cancel label make bindContent hide the content view and keep the
        // layout's cancel text.
        customBottomDialog.showDialog(
                UIUtils.getString(com.quatator.robotlife.R.string.text_custom_frequency),
                "",
                UIUtils.getString(com.quatator.robotlife.R.string.text_save),
                "",
                this::onCustomHourSelected);

        // showDialog has already called show(), so the window's decor view exists when the
        // ll_set_hour panel is padded for the keyboard.
        Window w = customBottomDialog.getWindow();
        if (w != null) {
            View contentView = w.getDecorView();
            View setHourView = contentView.findViewById(com.quatator.robotlife.R.id.ll_set_hour);
            EdgeToEdgeUtils.INSTANCE.adjustTargetViewPaddingForIme(contentView, setHourView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation happens on first show, which is why showDialog calls show() before it touches
        // binding.
        binding = DialogCustomBottomBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initViews();
    }

    private void onConfirmClick(View v) {
        // Without a callback, confirm only dismisses. In custom mode a value outside 1 to 99, such
        // as -1, 0 or 120, leaves the dialog open and shows no message. In preset mode hour is
        // passed unchecked, including 0 if nothing was picked.
        if (null != callback) {
            if (customTimeMode) {
                if (hour <= 0 || hour > 99) {
                    return;
                }
            }
            callback.setHour(true, hour);
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Maps the preset ids to 5, 10 and 15. Any other id, such as -1 from clearCheck, leaves hour
     * as it was but still blanks the summary.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        if (checkedId == com.quatator.robotlife.R.id.option1) {
            hour = 5;
        }else if (checkedId == com.quatator.robotlife.R.id.option2) {
            hour = 10;
        }else if (checkedId == com.quatator.robotlife.R.id.option3) {
            hour = 15;
        }
        binding.tvHourShow.setText("");
    }

    /**
     * Runs once per showDialog, after layout. An empty title or content hides that view, and an
     * empty button label keeps the default. Then the current hour is reflected: a preset is
     * checked, which also blanks the summary through onOptionChecked. Any other value is shown in
     * the summary and, in custom mode, prefilled into the input, which makes the text watcher
     * parse that value again.
     */
    private void bindContent(String title, String content, String msg1, String msg2) {
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        } else {
            binding.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg1)) {
            binding.btnConfirm.setText(msg1);
        }
        if (!TextUtils.isEmpty(msg2)) {
            binding.btnCancel.setText(msg2);
        }
        // Resets the radio group first, so exactly one preset, or none, ends up checked.
        binding.radioGroup.clearCheck();
        if (hour == 5) {
            binding.option1.setChecked(true);
        } else if (hour == 10) {
            binding.option2.setChecked(true);
        }else if (hour == 15) {
            binding.option3.setChecked(true);
        } else {
            binding.tvHourShow.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.hours), this.hour));
            if (customTimeMode) {
                if (hour > 0) {
                    binding.etHour.setText(String.valueOf(hour));
                }
            }
        }

        // Nothing here switches back, so the mode must be set before showDialog is called.
        if (customTimeMode) {
            binding.llSetHour.setVisibility(View.VISIBLE);
            binding.llCustomTime.setVisibility(View.GONE);
            binding.radioGroup.setVisibility(View.GONE);
        }
    }

    public void showCustomTimeUI(boolean isShow) {
        this.customTimeMode = isShow;
    }

    public void setCurrentHour(int hour) {
        this.hour = hour;
    }

    public void showDialog(
            String title,
            String content,
            String msg1,
            String msg2,
            Callback callback) {
        this.callback = callback;
        // Lets the dialog window draw behind the system bars so the status bar color set below
        // takes effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
        // On the first call, show() runs onCreate and so creates binding, which the listener below
        // depends on.
        if (!isShowing()) {
            show();
        }
        //表示布局更新就绪
        binding.llCustomDialog.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that each showDialog call binds content only
                // once, on the first layout pass.
                binding.llCustomDialog.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bindContent(title, content, msg1, msg2);
            }
        });
    }
    /**
     * Receives the confirm flag and the hour. This class only calls it with confirm set to true.
     */
    public interface Callback {
        void setHour(boolean confirm, int hour);
    }
}
