/*
 * Shows a dialog where the user picks a daily do-not-disturb window and the weekdays it repeats
 * on, then sends that setting to the device and stores it locally. Initial values come from the
 * stored DeviceNoDisturbingBean. Four cyclic wheels edit the start and end hour and minute
 * strings, and a seven-cell row edits the weekLoop bit string. Each wheel change works out again
 * whether the end falls on the next day and refreshes both labels. On confirm, checkDate validates
 * the input, buildNoDisturbingCommand packs the fields into a hex frame, and
 * sendNoDisturbingCommand sends it, saving the values and posting an event only when the device
 * reports success.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.bean.DeviceNoDisturbingBean;
import com.quatator.robotlife.ui.device.setting.ArrayWheelAdapter;
import com.quatator.robotlife.ui.device.setting.DeviceDateAdapter;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.LabelViewOPPO;

import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The edited state lives in public string fields shared by the wheel listeners, the date callback
 * and the command builders. Times stay as two-digit zero-padded strings and are parsed back to
 * ints only when compared, validated or sent.
 */
public class NoDisturbingModelDialog extends AlertDialog implements View.OnClickListener {

    public WheelView hourStartWheel, minuteStartWheel;
    public WheelView hourEndWheel, minuteEndWheel;
    public LabelViewOPPO startTimeView, endTimeView;
    public RecyclerView dateRecyclerView;
    public TextView confirmView, cancelView;
    public ConstraintLayout startTimeLayout, endTimeLayout;
    /**
     * Seven entries in display order Sunday, Monday … Saturday, each holding a label and a "1"/"0"
     * selected flag; built once in initDateList and handed to the adapter.
     */
    public List<DeviceDateBean> dateList;
    public DeviceDateAdapter dateAdapter;
    /**
     * 开始时间 - 时
     */
    public String startHour;
    /**
     * 开始时间 - 分
     */
    public String startMinute;
    /**
     * 结束时间 - 时
     */
    public String endHour;
    /**
     * 结束时间 - 分
     */
    public String endMinute;
    /**
     * 勿扰日期选择
     */
    public String weekLoop = "0000000";

    /**
     * Last result of getLoopValue, kept as a side effect so that getShowTime can prefix it; it
     * must be refreshed before getShowTime is called.
     */
    public String loopValue;

    public String deviceId;
    /**
     * Tracks which picker is open; the start picker begins open and the end picker closed, and
     * onClick keeps at most one of them visible when opening.
     */
    public boolean startPickerShown = true;
    public boolean endPickerShown = false;
    public LinearLayout containerLayout;
    /**
     * Tapping this view dismisses the dialog without sending anything, the same as cancel.
     */
    public View backgroundView;

    /**
     * Uses the library's translucent, title-less style so the dialog can draw its own dimmed
     * background.
     */
    public NoDisturbingModelDialog(@NonNull Context context) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        deviceId = SharedPrefs.getInstance().getDeviceId();
    }

    /**
     * The content view must be set before initView looks up views, and dateList must be built
     * before initDateRecycler gives it to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_disturbing_time_setting);
        initView();
        initDateList();
        initDateRecycler();
    }

    /**
     * Binds views and listeners, then loads the stored setting into the four time strings and
     * weekLoop before the wheels are built, because the wheel setup parses those strings.
     */
    private void initView() {
        startTimeView = findViewById(R.id.lvo_time_start);
        endTimeView = findViewById(R.id.lvo_time_end);
        hourStartWheel = findViewById(R.id.wv_hour_start);
        minuteStartWheel = findViewById(R.id.wv_min_start);
        hourEndWheel = findViewById(R.id.wv_hour_end);
        minuteEndWheel = findViewById(R.id.wv_min_end);
        dateRecyclerView = findViewById(R.id.rv_timer_task_date);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        startTimeLayout = findViewById(R.id.cl_time_start);
        endTimeLayout = findViewById(R.id.cl_time_end);
        containerLayout = findViewById(R.id.ll_container);
        backgroundView = findViewById(R.id.v_bg);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        startTimeView.showDesc(true);
        startTimeView.showRightImage(false);
        endTimeView.showDesc(true);
        endTimeView.showRightImage(false);
        // Read the stored setting, so that a reopened dialog starts from the last saved values
        // rather than from defaults.
        DeviceNoDisturbingBean noDisturbingBean = SharePrefsUtils.getInstance().getNoDisturbingBean();
        // Pads to two digits so the labels and wheel strings match, e.g. 8 becomes "08" and 15
        // stays "15".
        startHour = (noDisturbingBean.getStartHour() >= 10 ? "" : "0") + noDisturbingBean.getStartHour();
        startMinute = (noDisturbingBean.getStartMinute() >= 10 ? "" : "0") + noDisturbingBean.getStartMinute();
        endHour = (noDisturbingBean.getEndHour() >= 10 ? "" : "0") + noDisturbingBean.getEndHour();
        endMinute = (noDisturbingBean.getEndMinute() >= 10 ? "" : "0") + noDisturbingBean.getEndMinute();
        // Converts the stored bit mask to seven binary digits, e.g. 31 becomes "0011111".
        weekLoop = toWeekBinary(noDisturbingBean.getWeekLoop());
        startTimeView.setDescText(startHour + ":" + startMinute);
        // Needs all four time strings set first, since it compares them.
        String nextDaySuffix = getNextDaySuffix();
        endTimeView.setDescText((nextDaySuffix) + endHour + ":" + endMinute);
        // Must run after the strings are set, because each wheel's current item is parsed from
        // them.
        initStartWheels();
        initEndWheels();
        LogAppender.appendAndLog(new StringBuilder("startHour = ").append(startHour).append("; startMin = ").append(startMinute)
                .append("; endHour = ").append(endHour).append("; endMin = ").append(endMinute).append("; dateSelect = "),
                weekLoop, "noDisturbingData");
    }

    /**
     * Returns the next-day text when the end time is earlier than the start time, and an empty
     * string otherwise, including when both times are equal. Example: start 22:00 and end 06:30
     * gives the next-day text; start 08:15 and end 08:10 also gives it; start 08:10 and end 08:10
     * gives "".
     */
    public final String getNextDaySuffix() {
        String nextDaySuffix;
        if (Integer.parseInt(endHour) > Integer.parseInt(startHour)) { // 当前结束时间 > 开始时间
            nextDaySuffix = "";
        } else {
            if (Integer.parseInt(endHour) == Integer.parseInt(startHour)) { // 当前结束时间 = 开始时间
                if (Integer.parseInt(endMinute) < Integer.parseInt(startMinute)) {
                    nextDaySuffix = UIUtils.getString(R.string.text_the_next_day);
                } else {
                    nextDaySuffix = "";
                }
            } else { // 默认: 当前结束时间 < 开始时间
                nextDaySuffix = UIUtils.getString(R.string.text_the_next_day);
            }
        }
        return nextDaySuffix;
    }

    /**
     * Builds the day cells in Sunday-first display order from the stored mask; a mask of zero or
     * below yields seven unselected cells.
     */
    private void initDateList() {
        dateList = new ArrayList<>();
        DeviceNoDisturbingBean noDisturbingBean = SharePrefsUtils.getInstance().getNoDisturbingBean();
        if (noDisturbingBean.getWeekLoop() > 0) {
            String loops = toWeekBinary(noDisturbingBean.getWeekLoop());
            // String index 0 is Sunday, the highest bit, and indices 6 down to 1 are Monday
            // through Saturday. So the cells read indices 0, 6, 5, 4, 3, 2, 1 to turn the bit
            // order into display order.
            if (loops.substring(0, 1).equals("1")) dateList.add(new DeviceDateBean("日", "1"));
            else dateList.add(new DeviceDateBean("日", "0"));
            if (loops.substring(6, 7).equals("1")) dateList.add(new DeviceDateBean("一", "1"));
            else dateList.add(new DeviceDateBean("一", "0"));
            if (loops.substring(5, 6).equals("1")) dateList.add(new DeviceDateBean("二", "1"));
            else dateList.add(new DeviceDateBean("二", "0"));
            if (loops.substring(4, 5).equals("1")) dateList.add(new DeviceDateBean("三", "1"));
            else dateList.add(new DeviceDateBean("三", "0"));
            if (loops.substring(3, 4).equals("1")) dateList.add(new DeviceDateBean("四", "1"));
            else dateList.add(new DeviceDateBean("四", "0"));
            if (loops.substring(2, 3).equals("1")) dateList.add(new DeviceDateBean("五", "1"));
            else dateList.add(new DeviceDateBean("五", "0"));
            if (loops.substring(1, 2).equals("1")) dateList.add(new DeviceDateBean("六", "1"));
            else dateList.add(new DeviceDateBean("六", "0"));
        } else {
            // No stored days, so every cell starts unselected; checkDate will refuse confirmation
            // until at least one is picked.
            DeviceDateBean date1 = new DeviceDateBean("日", "0");
            DeviceDateBean date2 = new DeviceDateBean("一", "0");
            DeviceDateBean date3 = new DeviceDateBean("二", "0");
            DeviceDateBean date4 = new DeviceDateBean("三", "0");
            DeviceDateBean date5 = new DeviceDateBean("四", "0");
            DeviceDateBean date6 = new DeviceDateBean("五", "0");
            DeviceDateBean date7 = new DeviceDateBean("六", "0");
            dateList.add(date1);
            dateList.add(date2);
            dateList.add(date3);
            dateList.add(date4);
            dateList.add(date5);
            dateList.add(date6);
            dateList.add(date7);
        }
    }

    /**
     * Lays the seven day cells out in one row and routes each selection change into weekLoop.
     */
    private void initDateRecycler() {
        // setForceDarkAllowed exists only from API 29, so the call is guarded; it keeps system
        // force-dark from recoloring the day cells.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dateRecyclerView.setForceDarkAllowed(false);
        }
        // Seven spans for seven cells, so all days sit in a single row.
        StaggeredGridLayoutManager spanLayout = new StaggeredGridLayoutManager(7,
                StaggeredGridLayoutManager.VERTICAL);
        dateRecyclerView.setLayoutManager(spanLayout);
        dateAdapter = new DeviceDateAdapter(dateList);
        dateRecyclerView.setAdapter(dateAdapter);
        // The adapter reports the display position and a selected flag, which updateWeekLoop
        // splices into weekLoop.
        dateAdapter.setCallBack(new DeviceDateAdapter.CallBack() {
            @Override
            public void onCallBack(int position, String date, String isSelect) {
                updateWeekLoop(position, date, isSelect);
            }
        });
    }

    /**
     * Sets up the end hour (24 items) and end minute (60 items) wheels. Because the lists start at
     * "00", a wheel index equals the hour or minute value.
     */
    private void initEndWheels() {
        hourEndWheel.setDividerColor(UIUtils.getColor(R.color.transparent));
        hourEndWheel.setCyclic(true);
        hourEndWheel.setTextSize(18);
        hourEndWheel.setItemsVisibleCount(30);
        hourEndWheel.setLineSpacingMultiplier(2.5f);
        // The index is the hour itself, e.g. endHour "07" selects item 7.
        hourEndWheel.setCurrentItem(Integer.parseInt(endHour));
        ArrayList<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) hourList.add("0" + i);
            else hourList.add(String.valueOf(i));
        }
        hourEndWheel.setAdapter(new ArrayWheelAdapter<>(hourList));
        hourEndWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Re-pads the index to two digits so endHour keeps the same format as the stored
                // and compared values.
                if (index < 10) {
                    endHour = "0" + index;
                } else {
                    endHour = String.valueOf(index);
                }
                // Changing the end time can move it before or after the start, so the next-day
                // prefix is recomputed on every change.
                String nextDaySuffix = getNextDaySuffix();
                endTimeView.setDescText((nextDaySuffix) + endHour + ":" + endMinute);
            }
        });
        minuteEndWheel.setDividerColor(UIUtils.getColor(R.color.transparent));
        minuteEndWheel.setCyclic(true);
        minuteEndWheel.setTextSize(18);
        minuteEndWheel.setItemsVisibleCount(30);
        minuteEndWheel.setLineSpacingMultiplier(2.5f);
        minuteEndWheel.setCurrentItem(Integer.parseInt(endMinute));
        ArrayList<String> minList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) minList.add("0" + i);
            else minList.add(String.valueOf(i));
        }
        minuteEndWheel.setAdapter(new ArrayWheelAdapter<>(minList));
        minuteEndWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    endMinute = "0" + index;
                } else {
                    endMinute = String.valueOf(index);
                }
                String nextDaySuffix = getNextDaySuffix();
                endTimeView.setDescText((nextDaySuffix) + endHour + ":" + endMinute);
            }
        });
    }

    /**
     * Mirrors initEndWheels for the start time, with list index equal to the hour or minute value.
     */
    private void initStartWheels() {
        hourStartWheel.setDividerColor(UIUtils.getColor(R.color.transparent));
        hourStartWheel.setCyclic(true);
        hourStartWheel.setTextSize(18);
        hourStartWheel.setItemsVisibleCount(30);
        hourStartWheel.setLineSpacingMultiplier(2.5f);
        hourStartWheel.setCurrentItem(Integer.parseInt(startHour));
        ArrayList<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) hourList.add("0" + i);
            else hourList.add(String.valueOf(i));
        }
        hourStartWheel.setAdapter(new ArrayWheelAdapter<>(hourList));
        hourStartWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startHour = "0" + index;
                } else {
                    startHour = String.valueOf(index);
                }
                // A start change also refreshes the end label, because the next-day prefix depends
                // on the start time.
                startTimeView.setDescText(startHour + ":" + startMinute);
                String nextDaySuffix = getNextDaySuffix();
                endTimeView.setDescText((nextDaySuffix) + endHour + ":" + endMinute);
            }
        });
        minuteStartWheel.setDividerColor(UIUtils.getColor(R.color.transparent));
        minuteStartWheel.setCyclic(true);
        minuteStartWheel.setTextSize(18);
        minuteStartWheel.setItemsVisibleCount(30);
        minuteStartWheel.setLineSpacingMultiplier(2.5f);
        minuteStartWheel.setCurrentItem(Integer.parseInt(startMinute));
        ArrayList<String> minList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) minList.add("0" + i);
            else minList.add(String.valueOf(i));
        }
        minuteStartWheel.setAdapter(new ArrayWheelAdapter<>(minList));
        minuteStartWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    startMinute = "0" + index;
                } else {
                    startMinute = String.valueOf(index);
                }
                startTimeView.setDescText(startHour + ":" + startMinute);
                String nextDaySuffix = getNextDaySuffix();
                endTimeView.setDescText((nextDaySuffix) + endHour + ":" + endMinute);
            }
        });
    }

    /**
     * Left-pads the binary form to seven digits, e.g. 5 gives "101" and then "0000101" (Monday and
     * Wednesday). Only values 0–127 give exactly seven digits; larger values come back longer
     * because the padding count goes negative and the loop does not run.
     */
    public final String toWeekBinary(int daysOfWeek) {
        String lowBit;
        String loops = "";
        String weekBinary = Integer.toBinaryString(daysOfWeek);
        int offset = 7 - weekBinary.length();
        for (int i = 0; i < offset; i++) {
            loops += "0";
        }
        lowBit = loops + weekBinary;
        Log.d("timeList", "loops: " + lowBit);
        return lowBit;
    }

    /**
     * Handles all clickable views only when ViewUtils.isValidClick accepts the view.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            int clickID = v.getId();
            if (clickID == R.id.tv_confirm) {
                // The dialog closes only when validation passes; otherwise checkDate has already
                // shown a toast and the dialog stays open for editing.
                if (checkDate()) {
                    buildNoDisturbingCommand();
                    // Dismissal happens right after the send is issued and does not wait for the
                    // device result.
                    dismiss();
                }
            } else if (clickID == R.id.tv_cancel
                    || clickID == R.id.v_bg) {
                dismiss();
            } else if (clickID == R.id.lvo_time_start) {
                // Tapping the open picker's label closes it, leaving both pickers hidden; opening
                // one closes the other.
                if (startPickerShown) {
                    startPickerShown = false;
                    startTimeLayout.setVisibility(View.GONE);
                } else {
                    startPickerShown = true;
                    startTimeLayout.setVisibility(View.VISIBLE);
                    if (endPickerShown) {
                        endPickerShown = false;
                        endTimeLayout.setVisibility(View.GONE);
                    }
                }
            } else if (clickID == R.id.lvo_time_end) {
                if (endPickerShown) {
                    endPickerShown = false;
                    endTimeLayout.setVisibility(View.GONE);
                } else {
                    endPickerShown = true;
                    endTimeLayout.setVisibility(View.VISIBLE);
                    if (startPickerShown) {
                        startPickerShown = false;
                        startTimeLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 判断设置勿扰时间的成立性
     *
     * @return 是否正确.
     */
    public boolean checkDate() {
        // 如果开始时间与结束时间相同
        if (startHour.equals(endHour) && startMinute.equals(endMinute)) {
            // Identical start and end strings mean a zero-length window, so the setting is
            // rejected before any command is built.
            ToastUtils.show(UIUtils.getString(R.string.text_no_disturbing_same_time_tips));
            return false;
        } else if (Integer.parseInt(weekLoop, 2) == 0) {
            // 如果没有选择重复
            ToastUtils.show(UIUtils.getString(R.string.text_no_disturbing_repeat_date_tips));
            // weekLoop parsed as base 2 equals zero only when no day is selected.
            return false;
        }
        // Both times differ and at least one day is selected.
        return true;
    }

    /**
     * 根据传入的循环字符串转换为显示文字
     *
     * @param loops 循环字符串
     */
    public String getLoopValue(String loops) {
        // Reset first, because the default branch appends to this field.
        loopValue = "";

        // Exact masks get a single named string: "1100000" is Sunday plus Saturday, "0011111" is
        // Monday to Friday, and "0000000" has its own "only once" text.
        switch (loops) {
            case "0000000":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_only_one);
                break;
            case "1000000":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Sunday);
                break;
            case "0100000":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Saturday);
                break;
            case "1100000":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_weekend);
                break;
            case "0010000":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Friday);
                break;
            case "0001000":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Thursday);
                break;
            case "0000100":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Wednesday);
                break;
            case "0000010":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Tuesday);
                break;
            case "0000001":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Monday);
                break;
            case "0011111":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Working_days);
                break;
            case "1111111":
                loopValue = UIUtils.getString(R.string.text_device_clear_loop_Every_day);
                break;
            // Any other mask concatenates the day strings with no separator, scanning index 6 down
            // to 0 so the order is Monday first and Sunday last. Example: "1000101" gives Monday,
            // Wednesday, Sunday.
            default:
                for (int i = 6; i >= 0; i--) {
                    if ("1".equals(loops.substring(i, i + 1))) {
                        switch (i) {
                            case 6:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Monday);
                                break;
                            case 5:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Tuesday);
                                break;
                            case 4:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Wednesday);
                                break;
                            case 3:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Thursday);
                                break;
                            case 2:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Friday);
                                break;
                            case 1:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Saturday);
                                break;
                            case 0:
                                loopValue = loopValue + UIUtils.getString(R.string.text_device_clear_loop_Sunday);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
        // The result is both stored in loopValue and returned; callers in this class ignore the
        // return and rely on the field.
        Log.d("timeList", "loopValue: " + loopValue);
        return loopValue;
    }

    /**
     * 补零拼接时间方便Text显示
     *
     * @return 显示字符串
     */
    public String getShowTime(int startHour, int startMin, int endHour, int endMin) {
        // Zero-pads each part, e.g. 7 gives "07".
        String textHour1 = startHour < 10 ? "0" + startHour : startHour + "";
        String textMinute1 = startMin < 10 ? "0" + startMin : startMin + "";
        String textHour2 = endHour < 10 ? "0" + endHour : endHour + "";
        String textMinute2 = endMin < 10 ? "0" + endMin : endMin + "";

        // Prefixes the current loopValue. The next-day text is added unless the end is strictly
        // later than the start, so identical times also get it. Example: 23,0,7,15 gives "<loop>
        // 23:00 - <next day> 07:15".
        return loopValue + " " + textHour1 + ":" + textMinute1 + " - " +
                (endHour > startHour || (endHour == startHour && endMin > startMin) ? "" :
                        UIUtils.getString(R.string.text_the_next_day) + " ") +
                textHour2 + ":" + textMinute2;
    }

    /**
     * Shows only if not already showing, so repeated calls do not reapply window flags or show
     * twice.
     */
    public void showDialog() {
        if (!isShowing()) {
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds, so the flag is added first.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }
    }

    /**
     * 发送勿扰指令
     *
     * @param codeStr 指令字符串
     */
    public final void sendNoDisturbingCommand(String codeStr) {
        // Sends the frame through TuyaDeviceHandleUtils; local state changes only inside
        // onSuccess.
        TuyaDeviceHandleUtils.getInstance().setNoDisturbingMode(codeStr, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // Persists the values this dialog held when the callback runs, parsing the padded
                // strings back to ints and weekLoop back from binary.
                DeviceNoDisturbingBean noDisturbingBean = SharePrefsUtils.getInstance().getNoDisturbingBean();
                noDisturbingBean.setWeekLoop(Integer.parseInt(weekLoop, 2));
                noDisturbingBean.setStartHour(Integer.parseInt(startHour));
                noDisturbingBean.setStartMinute(Integer.parseInt(startMinute));
                noDisturbingBean.setEndHour(Integer.parseInt(endHour));
                noDisturbingBean.setEndMinute(Integer.parseInt(endMinute));
                // Refreshes loopValue from the saved mask so that getShowTime on the next line
                // prefixes the matching day text.
                getLoopValue(toWeekBinary(noDisturbingBean.getWeekLoop()));
                noDisturbingBean.setShowTime(getShowTime(noDisturbingBean.getStartHour(), noDisturbingBean.getStartMinute(), noDisturbingBean.getEndHour(), noDisturbingBean.getEndMinute()));
                SharePrefsUtils.getInstance().setNoDisturbingBean(noDisturbingBean);
                ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                // Posts "no_disturbing" through EventBusHelper on the default EventBus after
                // saving, so listeners read the updated bean.
                EventBusHelper.post("no_disturbing", EventBus.getDefault());
            }

            // On error nothing is saved, no toast is shown and the stored setting stays as before.
            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 编辑勿扰指令
     */
    public final void buildNoDisturbingCommand() {
        // Each value becomes one byte, masked to its low eight bits; weekLoop is parsed as binary,
        // e.g. "0011111" gives 31.
        byte[] weekLoopByte = new byte[]{(byte) (Integer.parseInt(weekLoop, 2) & 0xff)};
        byte[] startHourByte = new byte[]{(byte) (Integer.parseInt(startHour) & 0xff)};
        byte[] startMinByte = new byte[]{(byte) (Integer.parseInt(startMinute) & 0xff)};
        byte[] endHourByte = new byte[]{(byte) (Integer.parseInt(endHour) & 0xff)};
        byte[] endMinByte = new byte[]{(byte) (Integer.parseInt(endMinute) & 0xff)};

        //获取对应hex
        String byteWeekLoop = byteToHex(weekLoopByte);
        // Each single byte becomes two lowercase hex digits, e.g. hour 22 gives "16" and minute 30
        // gives "1e".
        String byteStartHour = byteToHex(startHourByte);
        String byteStartMin = byteToHex(startMinByte);
        String byteEndHour = byteToHex(endHourByte);
        String byteEndMin = byteToHex(endMinByte);

        //生成指令
        String noDisturbingCode = "0001" + byteWeekLoop + byteStartHour + byteStartMin + "00" + byteEndHour + byteEndMin + "00";
        // The checksum is computed over the nine-byte payload string only, not over the "aa0009"
        // prefix. Example payload for days "0011111", start 22:00 and end 07:30:
        // "00011f160000071e00".
        String sumCheckHex = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(noDisturbingCode));
        // The frame is the fixed prefix, then the eighteen-hex-digit payload, then the checksum
        // hex.
        String codeStr = "aa0009" + noDisturbingCode + sumCheckHex;

        // Sending is asynchronous; the result arrives in the callback set up in
        // sendNoDisturbingCommand.
        sendNoDisturbingCommand(codeStr);
    }

    /**
     * Converts each byte to two lowercase hex digits, so a one-element array always gives two
     * characters.
     */
    public String byteToHex(byte[] b) {
        String stmp;
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF treats the byte as unsigned, e.g. byte -1 gives "ff" rather than a
            // sign-extended value; single digits get a leading zero, e.g. 5 gives "05".
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().trim();
    }

    /**
     * 更新日期选择
     */
    public final void updateWeekLoop(int position, String date, String isSelect) {
        // Maps display position to string index: position 0 (Sunday) is index 0, and positions 1–6
        // (Monday–Saturday) are indices 6 down to 1, matching initDateList. isSelect is spliced in
        // as is, so it must be one character for weekLoop to stay seven digits.
        switch (position) {
            case 0:
                weekLoop = isSelect + weekLoop.substring(1, 7);
                break;
            case 1:
                // Monday is the last character, the lowest bit; e.g. "0000000" with "1" becomes
                // "0000001".
                weekLoop = weekLoop.substring(0, 6) + isSelect;
                break;
            case 2:
                weekLoop = weekLoop.substring(0, 5) + isSelect + weekLoop.substring(6, 7);
                break;
            case 3:
                weekLoop = weekLoop.substring(0, 4) + isSelect + weekLoop.substring(5, 7);
                break;
            case 4:
                weekLoop = weekLoop.substring(0, 3) + isSelect + weekLoop.substring(4, 7);
                break;
            case 5:
                weekLoop = weekLoop.substring(0, 2) + isSelect + weekLoop.substring(3, 7);
                break;
            case 6:
                weekLoop = weekLoop.substring(0, 1) + isSelect + weekLoop.substring(2, 7);
                break;
            default:
                break;
        }
        // Keeps loopValue in step with each change; the returned text is not used here.
        getLoopValue(weekLoop);
    }
}
