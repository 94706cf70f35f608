/*
 * Edits one setting of a timed cleaning task in a reusable dialog, chosen by dialogMode: 1 is a
 * start time on two wheels, 2 is whole-house or area scope, 3 is a map from a list, and 4 is a
 * suction level with a cleaning count. showDialog stores the caller's values and callback first.
 * The first show() then runs onCreate, which inflates the layout and calls initView; on later
 * calls, once views exist, it hides all four sections and reruns initView in place. initView shows
 * only the current mode's section and wires listeners that write each choice into fields. Confirm
 * packs those fields into one CallBack call and dismisses.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.ui.device.setting.ArrayWheelAdapter;
import com.quatator.robotlife.ui.device.timing_task.SelectMapAdapter;
import com.quatator.robotlife.ui.device.timing_task.SuctionFuncAdapter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 定制清扫模式 Dialog
 */
public class TimesFuncDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Number of cleaning passes for mode 4; stays 1 unless showDialog or updateCleaningCount
     * changes it.
     */
    int cleaningCount = 1;
    public int cleaningScope;
    /**
     * Starts at -1, which matches no branch in initView or onClick, so no section shows and
     * confirm reports nothing until showDialog sets a mode from 1 to 4.
     */
    public int dialogMode = -1;
    /**
     * Kept as strings because the wheels write two-digit text such as "07"; initWheels parses them
     * back with Integer.parseInt, so they must hold decimal digits when mode 1 is shown.
     */
    public String startHour;
    public String startMinute;
    /**
     * Position in mapList of the chosen map, set from the first entry marked selected in
     * showDialog and then from adapter clicks.
     */
    public int selectedMapIndex;
    public List<MapEditInfoBean> mapList;
    /**
     * Position in suctionList of the chosen suction level, taken from the first entry whose
     * isSelect is "1" and then from grid clicks.
     */
    public int selectedSuctionIndex;
    public List<DeviceDateBean> suctionList = new ArrayList<>();
    public View bgView;
    public TextView titleView;
    public RelativeLayout timeLayout;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public LinearLayout cleaningModeLayout;
    public LinearLayout allModeLayout;
    public LinearLayout areaModeLayout;
    public ImageView allSelectIcon;
    public ImageView areaSelectIcon;
    public LinearLayout suctionLayout;
    public RecyclerView mapRecycler;
    public RecyclerView suctionRecycler;
    public TextView suctionDescView;
    public Button countOneButton;
    public Button countTwoButton;
    public Button cancelButton;
    public Button confirmButton;
    public Context context;
    public SuctionFuncAdapter suctionAdapter;
    public SelectMapAdapter mapAdapter;
    public CallBack callBack;

    public TimesFuncDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    private void initView() {
        // Every lookup below needs the layout set in onCreate, so initView can only run after
        // onCreate.
        bgView = findViewById(com.quatator.robotlife.R.id.v_bg);
        titleView = findViewById(com.quatator.robotlife.R.id.title);

        timeLayout = findViewById(com.quatator.robotlife.R.id.rl_time);
        hourWheel = findViewById(com.quatator.robotlife.R.id.wv_hour_start);
        minuteWheel = findViewById(com.quatator.robotlife.R.id.wv_min_start);

        suctionLayout = findViewById(com.quatator.robotlife.R.id.ll_suction_func);
        suctionRecycler = findViewById(com.quatator.robotlife.R.id.rv_timer_task_suction);
        mapRecycler = findViewById(com.quatator.robotlife.R.id.rv_timer_task_map);
        suctionDescView = findViewById(com.quatator.robotlife.R.id.tv_suction_desc);
        countOneButton = findViewById(com.quatator.robotlife.R.id.btn_cleaning_count_1);
        countTwoButton = findViewById(com.quatator.robotlife.R.id.btn_cleaning_count_2);
        cancelButton = findViewById(com.quatator.robotlife.R.id.btn_cancel);
        confirmButton = findViewById(com.quatator.robotlife.R.id.btn_confirm);

        cleaningModeLayout = findViewById(com.quatator.robotlife.R.id.ll_cleaning_mode);
        allModeLayout = findViewById(com.quatator.robotlife.R.id.ll_cleaning_all_mode);
        areaModeLayout = findViewById(com.quatator.robotlife.R.id.ll_cleaning_area_mode);

        allSelectIcon = findViewById(com.quatator.robotlife.R.id.iv_cleaning_all_select);
        areaSelectIcon = findViewById(com.quatator.robotlife.R.id.iv_cleaning_area_select);

        allSelectIcon.setImageResource(ColorUtils.setImageResource(com.quatator.robotlife.R.mipmap.icon_select_new, com.quatator.robotlife.R.mipmap.icon_select_new, com.quatator.robotlife.R.mipmap.icon_select_new_useer));
        areaSelectIcon.setImageResource(ColorUtils.setImageResource(com.quatator.robotlife.R.mipmap.icon_select_new, com.quatator.robotlife.R.mipmap.icon_select_new, com.quatator.robotlife.R.mipmap.icon_select_new_useer));

        suctionDescView.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_main), UIUtils.getColor(R.color.color_main_okp), UIUtils.getColor(R.color.color_main_useer)));
        confirmButton.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button, com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));

        bgView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Hidden on every initView pass, and nothing in this class makes it visible again.
        countTwoButton.setVisibility(View.GONE);

        // Each branch fills and reveals one section. The other sections stay hidden because
        // showDialog hides all four before any rerun.
        if (dialogMode == 1) {
            // 定时任务
            titleView.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_start_time_task));
            timeLayout.setVisibility(View.VISIBLE);
            initWheels();
        } else if (dialogMode == 2) {
            // 清扫范围：全屋或区域
            titleView.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_task));
            // A scope other than 0 or 1 leaves both check icons as they were.
            if (cleaningScope == 0) {
                allSelectIcon.setVisibility(View.VISIBLE);
                areaSelectIcon.setVisibility(View.GONE);
            } else if (cleaningScope == 1) {
                allSelectIcon.setVisibility(View.GONE);
                areaSelectIcon.setVisibility(View.VISIBLE);
            }
            cleaningModeLayout.setVisibility(View.VISIBLE);

        } else if (dialogMode == 3) {
            // 定制地图列表
            titleView.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_select_map));
            mapRecycler.setVisibility(View.VISIBLE);
            initMapList();
        } else if (dialogMode == 4) {
            // 清扫模式，吸力选择
            titleView.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_cleaning_mode));
            suctionLayout.setVisibility(View.VISIBLE);
            countOneButton.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_times_task_clean_count_desc), "x1"));
            countTwoButton.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_times_task_clean_count_desc), "x2"));
            // Restyles the count buttons from the stored count before the grid is built, so a
            // count of 2 passed to showDialog is highlighted when the dialog opens.
            updateCleaningCount(cleaningCount);
            initSuctionList();
            // Finds the first suction entry flagged "1" and shows its description. If none is
            // flagged, the index and text keep their earlier values.
            for (int i = 0; i < suctionList.size(); i++) {
                DeviceDateBean bean = suctionList.get(i);
                if ("1".equals(bean.getIsSelect())) {
                    selectedSuctionIndex = i;
                    suctionDescView.setText(bean.getDateDesc());
                    break;
                }
            }
        }

        // These listeners are set in every mode, but their effects reach the callback only in mode
        // 2 (scope) or mode 4 (count).
        allModeLayout.setOnClickListener(this::onAllModeClick);
        areaModeLayout.setOnClickListener(this::onAreaModeClick);
        countOneButton.setOnClickListener(this::onCountOneClick);
        countTwoButton.setOnClickListener(this::onCountTwoClick);
    }

    /**
     * Sets up both wheels with looping items, three rows visible, and a transparent divider.
     */
    private void initWheels() {

        hourWheel.setDividerColor(UIUtils.getColor(com.quatator.robotlife.R.color.transparent));
        hourWheel.setCyclic(true);
        hourWheel.setTextSize(18);
        hourWheel.setItemsVisibleCount(3);
        hourWheel.setLineSpacingMultiplier(3.0f);
        // Positions the wheel from the incoming value, so "08" selects item 8. A non-numeric
        // startHour makes parseInt throw here.
        hourWheel.setCurrentItem(Integer.parseInt(startHour));
        List<String> hourItems = new ArrayList<>();
        // Builds the labels "00" to "23", so each item's label matches its index.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourItems.add("0" + i);
            } else {
                hourItems.add(String.valueOf(i));
            }
        }
        hourWheel.setAdapter(new ArrayWheelAdapter(hourItems));
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Turns the selected index back into a zero-padded string, so index 7 becomes "07"
                // and index 15 becomes "15". This runs only when the wheel's selection changes, so
                // confirming without scrolling returns startHour exactly as it was passed in.
                if (index < 10) {
                    startHour = "0" + index;
                } else {
                    startHour = String.valueOf(index);
                }
            }
        });

        minuteWheel.setDividerColor(UIUtils.getColor(com.quatator.robotlife.R.color.transparent));
        minuteWheel.setCyclic(true);
        minuteWheel.setTextSize(18);
        minuteWheel.setItemsVisibleCount(3);
        minuteWheel.setLineSpacingMultiplier(3.0f);
        minuteWheel.setCurrentItem(Integer.parseInt(startMinute));
        List<String> minuteItems = new ArrayList<>();
        // Builds the labels "00" to "59", matching the hour wheel's labelling.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteItems.add("0" + i);
            } else {
                minuteItems.add(String.valueOf(i));
            }
        }
        minuteWheel.setAdapter(new ArrayWheelAdapter(minuteItems));
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Pads the minute the same way, so index 3 becomes "03".
                if (index < 10) {
                    startMinute = "0" + index;
                } else {
                    startMinute = String.valueOf(index);
                }
            }
        });

    }

    /**
     * Moves the check mark to the whole-house row and records scope 0. Mode 2's confirm reports
     * this value.
     */
    private void onAllModeClick(View view) {
        allSelectIcon.setVisibility(View.VISIBLE);
        areaSelectIcon.setVisibility(View.GONE);
        cleaningScope = 0;
    }

    /**
     * Moves the check mark to the area row and records scope 1.
     */
    private void onAreaModeClick(View view) {
        allSelectIcon.setVisibility(View.GONE);
        areaSelectIcon.setVisibility(View.VISIBLE);
        cleaningScope = 1;
    }

    private void onCountOneClick(View view) {
        updateCleaningCount(1);
    }

    private void onCountTwoClick(View view) {
        updateCleaningCount(2);
    }

    /**
     * Highlights the button for the given count and greys the other. An index other than 1 or 2
     * changes no styling but is still stored as cleaningCount, and mode 4's confirm reports it.
     */
    public final void updateCleaningCount(int index) {
        if (index == 2) {
            countOneButton.setTextColor(UIUtils.getColor(R.color.text_color_6));
            countTwoButton.setTextColor(UIUtils.getColor(com.quatator.robotlife.R.color.white));
            countOneButton.setBackgroundResource(com.quatator.robotlife.R.drawable.gray_button);
            countTwoButton.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button, com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
        } else if (index == 1) {
            countOneButton.setTextColor(UIUtils.getColor(com.quatator.robotlife.R.color.white));
            countTwoButton.setTextColor(UIUtils.getColor(R.color.text_color_6));
            countOneButton.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button, com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
            countTwoButton.setBackgroundResource(com.quatator.robotlife.R.drawable.gray_button);
        }
        cleaningCount = index;
    }

    /**
     * Builds a new adapter on every call, so the list always reflects the current mapList. The
     * adapter's callback overwrites selectedMapIndex with the clicked position.
     */
    public final void initMapList() {
        //设置管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mapRecycler.setLayoutManager(layoutManager);
        //初始化适配器和数据
        mapAdapter = new SelectMapAdapter(mapList);
        mapRecycler.setAdapter(mapAdapter);
        mapAdapter.setCallBack((name, position) -> {
            selectedMapIndex = position;
        });
    }

    public final void initSuctionList() {
        // 设置网格管理器
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        suctionRecycler.setLayoutManager(gridLayoutManager);
        // A new adapter wraps the current suctionList on each initView pass in mode 4.
        suctionAdapter = new SuctionFuncAdapter(suctionList);
        // The decoration is added only once, since initView can run again when the dialog is reused.
        if (suctionRecycler.getItemDecorationCount() == 0) {
            suctionRecycler.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        }
        suctionRecycler.setAdapter(suctionAdapter);
        suctionAdapter.setCallBack(new SuctionFuncAdapter.CallBack() {
            @Override
            public void onCallBack(int index, String name, String data) {
                // A click updates both the description text and the index that confirm reports.
                suctionDescView.setText(name);
                selectedSuctionIndex = index;
            }
        });
    }

    public final void onMapSelected(String name, int index) {
        selectedMapIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Only confirm and cancel lead anywhere. Confirm fires the callback, if one is set, before
        // dismissing.
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == com.quatator.robotlife.R.id.btn_confirm) {
                if (callBack != null) {
                    // The callback has fixed slots: mode, hour, minute, scope, map index, suction
                    // index, count. Slots that don't apply to the mode get null or -1. For
                    // example, mode 4 with the third suction level and one pass gives (4, null,
                    // null, -1, -1, 2, 1).
                    if (dialogMode == 1) {
                        callBack.onCallBack(dialogMode, startHour, startMinute, -1, -1, -1, -1);
                    } else if (dialogMode == 3) {
                        callBack.onCallBack(dialogMode, null, null, -1, selectedMapIndex, -1, -1);
                    } else if (dialogMode == 4) {
                        callBack.onCallBack(dialogMode, null, null, -1, -1, selectedSuctionIndex, cleaningCount);
                    } else if (dialogMode == 2) {
                        callBack.onCallBack(dialogMode, null, null, cleaningScope, -1, -1, -1);
                    }
                }
                dismiss();
            } else if (v.getId() == com.quatator.robotlife.R.id.btn_cancel) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on the first show(). Inflating here, rather than in the constructor, is why
        // showDialog checks titleView to learn whether views exist yet.
        setContentView(com.quatator.robotlife.R.layout.dialog_times_func);
        // Stretches the window to full width and lets its height follow the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * All fields are assigned before show(), because the onCreate that show() may trigger reads
     * them in initView.
     */
    public void showDialog(int dialogMode, String startHour, String startMinute, int cleaningScope, List<DeviceDateBean> suctionList, int cleaningCount, List<MapEditInfoBean> mapList, CallBack callBack) {

        this.callBack = callBack;
        this.dialogMode = dialogMode;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.cleaningScope = cleaningScope;
        this.cleaningCount = cleaningCount;
        // Sets selectedMapIndex to the first map marked selected. With a null or empty list, or no
        // marked map, the index stays at its earlier value, which is 0 on first use.
        if (mapList != null && mapList.size() > 0) {
            for (int i = 0; i < mapList.size(); i++) {
                if (mapList.get(i).isSelect()) {
                    selectedMapIndex = i;
                    break;
                }
            }
        }
        this.mapList = mapList;
        this.suctionList = suctionList;
        // A non-null titleView means onCreate has already run. The dialog is being reused, so all
        // four sections are hidden and initView rebuilds the one for the new mode.
        if (titleView != null) {
            timeLayout.setVisibility(View.GONE);
            cleaningModeLayout.setVisibility(View.GONE);
            mapRecycler.setVisibility(View.GONE);
            suctionLayout.setVisibility(View.GONE);
            initView();
        }

        // An already visible dialog is refreshed in place. Otherwise the status bar is tinted and
        // the dialog is shown, and on the first show that runs onCreate.
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            this.show();
        }
    }

    public interface CallBack {
        /**
         * selectModeMode carries the cleaning scope (0 whole house, 1 area). selectFuncIndex
         * carries the suction position.
         */
        void onCallBack(int dialogMode, String startHour, String startMinute, int selectModeMode, int selectMapIndex, int selectFuncIndex, int cleaningCount);
    }
}
