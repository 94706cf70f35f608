/*
 * Shows a time-range picker for a do-not-disturb period, with four cyclic wheels for start hour,
 * start minute, end hour and end minute. The four string fields hold the current choice as
 * zero-padded text and default to 22:00–08:00. setData or the static setters must run before the
 * first show, because onCreate seeds each wheel once by parsing those fields. While the user
 * scrolls, wheel listeners keep the fields in sync. On confirm, each field is reconciled with its
 * wheel through normalizeTime, all four values go to the CallBack, and the dialog is dismissed.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.ui.device.setting.ArrayWheelAdapter;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class NoDisturbNewDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Set by showDialog or setOnCallback; while it is null, confirm only dismisses the dialog.
     */
    public CallBack callBack;

    /**
     * Each time field must be a decimal integer string, because Integer.parseInt reads it when the
     * wheels are seeded and again in normalizeTime; values written by the wheel listeners are
     * always two digits, such as "07".
     */
    public String startHour = "22";
    public String startMinute = "00";
    public String endHour = "08";
    public String endMinute = "00";
    /**
     * These views stay null until onCreate calls initView, which is why onClick checks each wheel
     * before reading it.
     */
    public WheelView hourStartWheel;
    public WheelView minuteStartWheel;
    public WheelView hourEndWheel;
    public WheelView minuteEndWheel;
    public Button confirmButton;
    public Button cancelButton;
    public View backgroundView;

    public NoDisturbNewDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
    }


    /**
     * Needs setContentView to have run first, since every findViewById here resolves against the
     * dialog_no_disturb_time_select layout; ColorUtils.setImageResource chooses one of the three
     * button drawables.
     */
    private void initView() {
        this.hourStartWheel = (WheelView) findViewById(com.quatator.robotlife.R.id.wv_hour_start);
        this.minuteStartWheel = (WheelView) findViewById(com.quatator.robotlife.R.id.wv_min_start);
        this.hourEndWheel = (WheelView) findViewById(com.quatator.robotlife.R.id.wv_hour_end);
        this.minuteEndWheel = (WheelView) findViewById(com.quatator.robotlife.R.id.wv_min_end);
        this.confirmButton = (Button) findViewById(com.quatator.robotlife.R.id.btn_confirm);
        this.cancelButton = (Button) findViewById(com.quatator.robotlife.R.id.btn_cancel);
        this.backgroundView = findViewById(com.quatator.robotlife.R.id.v_bg);
        confirmButton.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button, com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        initStartTimeWheels();
        initEndTimeWheels();
    }

    /**
     * Returns the given string unchanged when its numeric value equals the wheel's index, and
     * otherwise a zero-padded form of the index. For example, ("22", wheel at 5) gives "05", while
     * ("7", wheel at 7) gives "7" without padding. A non-numeric string throws
     * NumberFormatException.
     */
    public final String normalizeTime(WheelView wheelView, String startHour) {
        int currentHour = wheelView.getCurrentItem();
        if (Integer.parseInt(startHour) != currentHour) {
            startHour = currentHour < 10 ? "0" + currentHour : String.valueOf(currentHour);
        }
        return startHour;
    }

    /**
     * Seeds the end wheels from endHour and endMinute and then attaches listeners, so later
     * scrolling writes back into those fields; cyclic mode wraps 23 to 00 and 59 to 00.
     */
    public final void initEndTimeWheels() {
        hourEndWheel.setDividerColor(UIUtils.getColor(com.quatator.robotlife.R.color.transparent));
        hourEndWheel.setCyclic(true);
        hourEndWheel.setTextSize(20);
        hourEndWheel.setTextColorCenter(UIUtils.getColor(com.quatator.robotlife.R.color.color_31323C));
        hourEndWheel.setTextColorOut(UIUtils.getColor(com.quatator.robotlife.R.color.color_9EA2A8));
        hourEndWheel.setItemsVisibleCount(30);
        hourEndWheel.setLineSpacingMultiplier(2.5f);
        // Uses the wheel index as the hour value; for example, "08" parses to 8 and selects the
        // ninth entry.
        hourEndWheel.setCurrentItem(Integer.parseInt(endHour));
        List<String> hours = new ArrayList<>();
        // Builds "00" to "23" so that each entry's index equals its hour, which lets the listener
        // and normalizeTime treat the index as the value.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }
        hourEndWheel.setAdapter(new ArrayWheelAdapter(hours));
        hourEndWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Pads single digits, so index 7 becomes "07" and index 15 stays "15".
                if (index < 10) {
                    endHour = "0" + index;
                } else {
                    endHour = String.valueOf(index);
                }
            }
        });
        minuteEndWheel.setDividerColor(UIUtils.getColor(com.quatator.robotlife.R.color.transparent));
        minuteEndWheel.setCyclic(true);
        minuteEndWheel.setTextSize(20);
        minuteEndWheel.setTextColorCenter(UIUtils.getColor(com.quatator.robotlife.R.color.color_31323C));
        minuteEndWheel.setTextColorOut(UIUtils.getColor(com.quatator.robotlife.R.color.color_9EA2A8));
        minuteEndWheel.setItemsVisibleCount(30);
        minuteEndWheel.setLineSpacingMultiplier(2.5f);
        minuteEndWheel.setCurrentItem(Integer.parseInt(endMinute));
        List<String> minutes = new ArrayList<>();
        // Sixty entries, "00" to "59", again with index equal to the minute.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }
        minuteEndWheel.setAdapter(new ArrayWheelAdapter(minutes));
        minuteEndWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    endMinute = "0" + index;
                } else {
                    endMinute = String.valueOf(index);
                }
            }
        });
    }

    /**
     * Does the same as initEndTimeWheels for the start wheels, seeded from startHour and
     * startMinute and writing back into them.
     */
    public final void initStartTimeWheels() {
        hourStartWheel.setDividerColor(UIUtils.getColor(com.quatator.robotlife.R.color.transparent));
        hourStartWheel.setCyclic(true);
        hourStartWheel.setTextSize(20);
        hourStartWheel.setTextColorCenter(UIUtils.getColor(com.quatator.robotlife.R.color.color_31323C));
        hourStartWheel.setTextColorOut(UIUtils.getColor(com.quatator.robotlife.R.color.color_9EA2A8));
        hourStartWheel.setItemsVisibleCount(30);
        hourStartWheel.setLineSpacingMultiplier(2.5f);
        hourStartWheel.setCurrentItem(Integer.parseInt(startHour));
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }
        hourStartWheel.setAdapter(new ArrayWheelAdapter(hours));
        hourStartWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startHour = "0" + index;
                } else {
                    startHour = String.valueOf(index);
                }
            }
        });
        minuteStartWheel.setDividerColor(UIUtils.getColor(com.quatator.robotlife.R.color.transparent));
        minuteStartWheel.setCyclic(true);
        minuteStartWheel.setTextSize(20);
        minuteStartWheel.setTextColorCenter(UIUtils.getColor(com.quatator.robotlife.R.color.color_31323C));
        minuteStartWheel.setTextColorOut(UIUtils.getColor(com.quatator.robotlife.R.color.color_9EA2A8));
        minuteStartWheel.setItemsVisibleCount(30);
        minuteStartWheel.setLineSpacingMultiplier(2.5f);
        minuteStartWheel.setCurrentItem(Integer.parseInt(startMinute));
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }
        minuteStartWheel.setAdapter(new ArrayWheelAdapter(minutes));
        minuteStartWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startMinute = "0" + index;
                } else {
                    startMinute = String.valueOf(index);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks that ViewUtils.isValidClick rejects are ignored completely.
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        // Re-reads each wheel before reporting, so the callback gets the positions the user
        // actually sees even if a selection listener never fired.
        if (view.getId() == com.quatator.robotlife.R.id.btn_confirm) {
            if (hourStartWheel != null) {
                startHour = normalizeTime(hourStartWheel, startHour);
            }
            if (hourEndWheel != null) {
                endHour = normalizeTime(hourEndWheel, endHour);
            }
            if (minuteStartWheel != null) {
                startMinute = normalizeTime(minuteStartWheel, startMinute);
            }
            if (minuteEndWheel != null) {
                endMinute = normalizeTime(minuteEndWheel, endMinute);
            }
            // Arguments go in the order start hour, start minute, end hour, end minute.
            if (callBack != null) {
                callBack.onCallBack(startHour, startMinute, endHour, endMinute);
            }
            dismiss();
        } else if (view.getId() == com.quatator.robotlife.R.id.v_bg || view.getId() == com.quatator.robotlife.R.id.btn_cancel) {
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, and the window is widened to full screen width
        // while its height wraps the content.
        setContentView(com.quatator.robotlife.R.layout.dialog_no_disturb_time_select);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    /**
     * Stores the callback even if the dialog is already showing. Only when it is hidden does it
     * draw the system bar background with a translucent status bar colour and call show(), and the
     * first show() triggers onCreate.
     */
    public void showDialog(CallBack call) {
        this.callBack = call;
        if(!isShowing()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            show();
        }

    }

    public void setOnCallback(CallBack call) {
        this.callBack = call;
    }


    /**
     * Writes the field directly; the wheel only reflects it if this runs before onCreate, and
     * otherwise normalizeTime replaces it with the wheel's value on confirm.
     */
    public static void setEndHour(NoDisturbNewDialog dialog, String endHour) {
        dialog.endHour = endHour;
    }

    public static void setEndMinute(NoDisturbNewDialog dialog, String endMinute) {
        dialog.endMinute = endMinute;
    }

    public static void setStartHour(NoDisturbNewDialog dialog, String startHour) {
        dialog.startHour = startHour;
    }

    public static void setStartMinute(NoDisturbNewDialog dialog, String startMinute) {
        dialog.startMinute = startMinute;
    }


    /**
     * 监听返回时间
     */
    public interface CallBack {
        void onCallBack(String startHour, String startMinute, String endHour, String endMinute);
    }

    /**
     * Like the static setters, this only affects the wheels when called before the dialog is first
     * shown.
     */
    public void setData(String mDndStartHour, String mDndStartMins, String mDndEndHour, String mDndEndMins) {
        this.startHour = mDndStartHour;
        this.startMinute = mDndStartMins;
        this.endHour = mDndEndHour;
        this.endMinute = mDndEndMins;
    }
}
