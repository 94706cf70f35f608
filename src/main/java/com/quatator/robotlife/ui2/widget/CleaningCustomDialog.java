/*
 * Shows a dialog for one room's custom cleaning settings: the number of passes, the suction level
 * and the mop water level. onCreate finds the views and fills the three option lists from the
 * CleaningCustomBean, or from defaults when it is null. It then attaches a four-column grid
 * adapter to each list. A tap in a grid goes through getData, which turns the tapped position into
 * a level number held in the three selection fields. Confirm sends those levels to the CallBack
 * stored by showDialog, and initDialogData refills the same lists for another room once onCreate
 * has run.
 */
package com.quatator.robotlife.ui2.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.ui.device.detail.CleaningCustomAdapter;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Selections are stored as level numbers, not grid positions: cleanCountSelection is 1 or 2,
 * suctionSelection 1 to 4, and waterSelection 0 to 3, where 0 is the close entry.
 */
public class CleaningCustomDialog extends AlertDialog implements View.OnClickListener {
    //回调
    public CallBack callBack;

    //清扫次数布局
    public RecyclerView rvCleanCount;
    //吸力布局
    public RecyclerView rvSuctionLevel;
    //拖布模式布局
    public RecyclerView rvWaterLevel;
    //拖布模式文字
    public TextView tvWaterLevel;
    /**
     * A tap on the background closes the dialog without invoking the callback.
     */
    public View bgView;
    public TextView tvConfirm;
    public TextView tvCancel;
    /**
     * This is the reset button; onClick reports fixed values through the callback instead of the
     * current selections.
     */
    public MediumButton btnCancel;

    /**
     * These are created in initRecyclerViews, so they stay null until onCreate has run; each one
     * is given one of the item lists below.
     */
    public CleaningCustomAdapter cleanCountAdapter;
    public CleaningCustomAdapter suctionLevelAdapter;
    public CleaningCustomAdapter waterLevelAdapter;

    /**
     * fillSelectionData rebuilds these lists. The fields never get new list objects; the lists are
     * only cleared and added to, so the adapters keep the same list instances.
     */
    public List<DeviceDateBean> cleanCountItems = new ArrayList<>();
    public List<DeviceDateBean> suctionItems = new ArrayList<>();
    public List<DeviceDateBean> waterItems = new ArrayList<>();

    public Context context;
    public CleaningCustomBean data;
    /**
     * machineType 4 adds a fourth suction entry. waterType 4 adds a leading close entry to the
     * water list, which shifts every water position by one.
     */
    public int machineType;
    public int waterType;
    /**
     * Shown after the room label in the title; initDialogData replaces it.
     */
    public int roomIndex;

    /**
     * Starting values are one pass, suction level 2 and water level 2. Every branch of
     * fillSelectionData overwrites all three.
     */
    public int cleanCountSelection = 1;
    public int suctionSelection = 2;
    public int waterSelection = 2;

    /**
     * These labels are resolved through UIUtils once, when the dialog object is built, before
     * onCreate runs.
     */
    public String suctionLowText = UIUtils.getString(R.string.text_clean_custom_suction_low);
    public String suctionMidText = UIUtils.getString(R.string.text_clean_custom_suction_mid);
    public String suctionHighText = UIUtils.getString(R.string.text_clean_custom_suction_high);
    public String ultraStrongModeText = UIUtils.getString(R.string.ultra_strong_mode);
    public String sensitivityLowText = UIUtils.getString(R.string.text_sensitivity_low);
    public String waterMidText = UIUtils.getString(R.string.text_clean_custom_water_mid);
    public String waterHighText = UIUtils.getString(R.string.text_clean_custom_water_high);

    /**
     * Only stores the arguments; views and lists are built later in onCreate. machineType and
     * waterType are fixed here because initDialogData does not change them.
     */
    public CleaningCustomDialog(@NonNull Context context, CleaningCustomBean data, int machineType, int waterType, int roomIndex) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        this.data = data;
        this.context = context;
        this.machineType = machineType;
        this.waterType = waterType;
        this.roomIndex = roomIndex;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cleaning_custom2);

        // initView must run first because initRecyclerViews uses the views it finds.
        // fillSelectionData must run before initRecyclerViews so that each adapter is created over
        // lists that are already filled.
        initView();
        fillSelectionData();
        initRecyclerViews();
    }

    /**
     * Builds three identical four-column vertical grids. The adapter's second argument (0, 1 or 2)
     * marks which setting a grid belongs to, and the same value reaches getData as the list id
     * when an item is tapped.
     */
    private void initRecyclerViews() {
        /**
         * 清扫次数
         */
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvCleanCount.setLayoutManager(staggeredGridLayoutManager);
        cleanCountAdapter = new CleaningCustomAdapter(cleanCountItems, 0, machineType, waterType);
        rvCleanCount.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        rvCleanCount.setAdapter(cleanCountAdapter);
        cleanCountAdapter.setCallBack(new CleaningCustomAdapter.CallBack() {
            @Override
            public void onCallBack(int position, String text, String isSelect) {
                // The tapped position is passed first and the list id second, matching getData's
                // recyclerPosition and localPosition.
                getData(position, 0);
            }
        });

        /**
         * 吸力
         */
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvSuctionLevel.setLayoutManager(staggeredGridLayoutManager2);
        suctionLevelAdapter = new CleaningCustomAdapter(suctionItems, 1, machineType, waterType);
        rvSuctionLevel.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        rvSuctionLevel.setAdapter(suctionLevelAdapter);
        suctionLevelAdapter.setCallBack(new CleaningCustomAdapter.CallBack() {
            @Override
            public void onCallBack(int position, String text, String isSelect) {
                getData(position, 1);
            }
        });

        /**
         * 拖布模式
         */
        StaggeredGridLayoutManager staggeredGridLayoutManager3 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvWaterLevel.setLayoutManager(staggeredGridLayoutManager3);
        waterLevelAdapter = new CleaningCustomAdapter(waterItems, 2, machineType, waterType);
        rvWaterLevel.addItemDecoration(new SpaceItemDecoration(4, UIUtils.dp2Px(10), UIUtils.dp2Px(25)));
        rvWaterLevel.setAdapter(waterLevelAdapter);
        waterLevelAdapter.setCallBack(new CleaningCustomAdapter.CallBack() {
            @Override
            public void onCallBack(int position, String text, String isSelect) {
                getData(position, 2);
            }
        });
    }

    /**
     * Appends entries to the three lists and sets the matching selections. It never clears the
     * lists, so any caller other than onCreate must clear them first, as initDialogData does. In
     * each entry the second argument is "1" only for the entry that matches the chosen level. The
     * bean's getters must return non-null strings, because a switch on a null String throws
     * NullPointerException.
     */
    private void fillSelectionData() {
        ((TextView) findViewById(R.id.room_name)).setText(String.format("%s%s", UIUtils.getString(R.string.text_room), roomIndex));
        if (data != null) {
            String cleanCount = data.getCleanCount();
            // "2" and "02" select two passes; any other value selects one pass.
            switch (cleanCount) {
                case "2":
                case "02":
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_one_times), "0", R.mipmap.icon_one_times_false));
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_two_times), "1", R.mipmap.icon_two_times_true));
                    cleanCountSelection = 2;
                    break;
                default:
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_one_times), "1", R.mipmap.icon_one_times_true));
                    cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_two_times), "0", R.mipmap.icon_two_times_false));
                    cleanCountSelection = 1;
                    break;
            }
            String suctionLevel = data.getSuctionLevel();
            switch (suctionLevel) {
                case "1":
                case "01":
                    suctionItems.add(new DeviceDateBean(suctionLowText, "1", R.mipmap.suction_power_one_selected));
                    suctionItems.add(new DeviceDateBean(suctionMidText, "0", R.mipmap.suction_power_two));
                    suctionItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.suction_power_three));
                    // Only machineType 4 gets the unselected ultra-strong entry, giving four
                    // suction entries; other types get three.
                    if (machineType == 4) {
                        suctionItems.add(new DeviceDateBean(ultraStrongModeText, "0", R.mipmap.suction_power_three));
                    }
                    suctionSelection = 1;
                    break;
                case "3":
                case "03":
                    suctionItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.suction_power_one));
                    suctionItems.add(new DeviceDateBean(suctionMidText, "0", R.mipmap.suction_power_two));
                    suctionItems.add(new DeviceDateBean(suctionHighText, "1", R.mipmap.suction_power_three_selected));
                    if (machineType == 4) {
                        suctionItems.add(new DeviceDateBean(ultraStrongModeText, "0", R.mipmap.suction_power_three));
                    }
                    suctionSelection = 3;
                    break;
                // Level 4 always adds the ultra-strong entry, even when machineType is not 4, so
                // the grid then has four entries.
                case "4":
                case "04":
                    suctionItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.suction_power_one));
                    suctionItems.add(new DeviceDateBean(suctionMidText, "0", R.mipmap.suction_power_two));
                    suctionItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.suction_power_three));
                    suctionItems.add(new DeviceDateBean(ultraStrongModeText, "1", R.mipmap.suction_power_three_selected));
                    suctionSelection = 4;
                    break;
                case "2":
                case "02":
                default:
                    suctionItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.suction_power_one));
                    suctionItems.add(new DeviceDateBean(suctionMidText, "1", R.mipmap.suction_power_two_selected));
                    suctionItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.suction_power_three));
                    if (machineType == 4) {
                        suctionItems.add(new DeviceDateBean(ultraStrongModeText, "0", R.mipmap.suction_power_three));
                    }
                    suctionSelection = 2;
                    break;
            }

            String waterLevel = data.getWaterLevel();
            switch (waterLevel) {
                // Level 0 always lists the close entry first and selects it, whatever waterType
                // is.
                case "0":
                case "00":
                    waterItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "1", R.mipmap.icon_zero_water_true));
                    waterItems.add(new DeviceDateBean(sensitivityLowText, "0", R.mipmap.icon_one_water_false));
                    waterItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                    waterItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                    waterSelection = 0;
                    break;
                case "1":
                case "01":
                    // With waterType 4 the close entry sits at position 0, so level n is at
                    // position n. Otherwise the list starts at low and level n is at position n -
                    // 1. For example, level 3 with waterType 2 gives three entries, with high
                    // selected at position 2.
                    if (waterType == 4) {
                        waterItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
                        waterItems.add(new DeviceDateBean(sensitivityLowText, "1", R.mipmap.icon_one_water_true));
                        waterItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                        waterItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                        waterSelection = 1;
                    } else {
                        waterItems.add(new DeviceDateBean(sensitivityLowText, "1", R.mipmap.icon_one_water_true));
                        waterItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                        waterItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                        waterSelection = 1;
                    }
                    break;
                case "3":
                case "03":
                    if (waterType == 4) {
                        waterItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
                        waterItems.add(new DeviceDateBean(sensitivityLowText, "0", R.mipmap.icon_one_water_false));
                        waterItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                        waterItems.add(new DeviceDateBean(waterHighText, "1", R.mipmap.icon_three_water_true));
                        waterSelection = 3;
                    } else {
                        waterItems.add(new DeviceDateBean(sensitivityLowText, "0", R.mipmap.icon_one_water_false));
                        waterItems.add(new DeviceDateBean(waterMidText, "0", R.mipmap.icon_two_water_false));
                        waterItems.add(new DeviceDateBean(waterHighText, "1", R.mipmap.icon_three_water_true));
                        waterSelection = 3;
                    }
                    break;
                case "2":
                case "02":
                // Any unmatched string also lands here and selects water level 2.
                default:
                    if (waterType == 4) {
                        waterItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
                        waterItems.add(new DeviceDateBean(sensitivityLowText, "0", R.mipmap.icon_one_water_false));
                        waterItems.add(new DeviceDateBean(waterMidText, "1", R.mipmap.icon_two_water_true));
                        waterItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                        waterSelection = 2;
                    } else {
                        waterItems.add(new DeviceDateBean(sensitivityLowText, "0", R.mipmap.icon_one_water_false));
                        waterItems.add(new DeviceDateBean(waterMidText, "1", R.mipmap.icon_two_water_true));
                        waterItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
                        waterSelection = 2;
                    }
                    break;
            }
        } else {
            // Without data the defaults of the default branches apply: one pass, mid suction and
            // mid water. The extra suction and close entries still depend on machineType and
            // waterType.
            cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_one_times), "1", R.mipmap.icon_one_times_true));
            cleanCountItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_two_times), "0", R.mipmap.icon_two_times_false));
            cleanCountSelection = 1;
            suctionItems.add(new DeviceDateBean(suctionLowText, "0", R.mipmap.suction_power_one));
            suctionItems.add(new DeviceDateBean(suctionMidText, "1", R.mipmap.suction_power_two_selected));
            suctionItems.add(new DeviceDateBean(suctionHighText, "0", R.mipmap.suction_power_three));
            if (machineType == 4) {
                suctionItems.add(new DeviceDateBean(ultraStrongModeText, "0", R.mipmap.suction_power_three));
            }
            suctionSelection = 2;
            if (waterType == 4) {
                waterItems.add(new DeviceDateBean(UIUtils.getString(R.string.text_close), "0", R.mipmap.icon_zero_water_false));
            }
            waterItems.add(new DeviceDateBean(sensitivityLowText, "0", R.mipmap.icon_one_water_false));
            waterItems.add(new DeviceDateBean(waterMidText, "1", R.mipmap.icon_two_water_true));
            waterItems.add(new DeviceDateBean(waterHighText, "0", R.mipmap.icon_three_water_false));
            waterSelection = 2;
        }
    }


    /**
     * Binds the views and registers this dialog as the click listener for the background, confirm,
     * cancel and reset views.
     */
    private void initView() {
        //背景
        bgView = findViewById(R.id.v_bg);
        //确定
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        //取消
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        //重置
        btnCancel = (MediumButton) findViewById(R.id.btn_cancel);
        //吸力
        rvSuctionLevel = (RecyclerView) findViewById(R.id.rv_suction_level);
        //拖布模式
        rvWaterLevel = (RecyclerView) findViewById(R.id.rv_water_level);
        //清扫次数
        rvCleanCount = (RecyclerView) findViewById(R.id.rv_clean_count);
        //拖布模式文字
        tvWaterLevel = (TextView)findViewById(R.id.tv_water_level);
        // The water title becomes INVISIBLE, so it keeps its space, while the water grid is GONE
        // and takes none. The user cannot change waterSelection here, so it keeps the value from
        // fillSelectionData, and confirm still reports that value.
        tvWaterLevel.setVisibility(View.INVISIBLE);
        rvWaterLevel.setVisibility(View.GONE);
        //设置事件监听
        bgView.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Converts a tap at position recyclerPosition in list localPosition (0 clean count, 1 suction,
     * 2 water) into a level number. Clean count and suction levels are position + 1. Water is the
     * position itself when waterType is 4, because the close entry comes first, and position + 1
     * otherwise. Example: tapping position 2 in the suction grid sets suctionSelection to 3. A
     * position and list pair with no case, such as position 2 of the clean count list, changes
     * nothing.
     */
    public void getData(int recyclerPosition, int localPosition) {
        switch (recyclerPosition) {
            case 0: {
                switch (localPosition) {
                    case 0: {
                        cleanCountSelection = 1;
                    }
                    break;
                    case 1: {
                        suctionSelection = 1;
                    }
                    break;
                    case 2: {
                        if (waterType == 4) {
                            waterSelection = 0;
                        } else {
                            waterSelection = 1;
                        }
                    }
                    break;
                }
            }
            break;
            case 1: {
                switch (localPosition) {
                    case 0: {
                        cleanCountSelection = 2;
                    }
                    break;
                    case 1: {
                        suctionSelection = 2;
                    }
                    break;
                    case 2: {
                        if (waterType == 4) {
                            waterSelection = 1;
                        } else {
                            waterSelection = 2;
                        }
                    }
                    break;
                }
            }
            break;
            case 2: {
                switch (localPosition) {
                    case 1: {
                        suctionSelection = 3;
                    }
                    break;
                    case 2: {
                        if (waterType == 4) {
                            waterSelection = 2;
                        } else {
                            waterSelection = 3;
                        }
                    }
                    break;
                }
            }
            break;
            case 3: {
                switch (localPosition) {
                    // Position 3 in the suction grid is the ultra-strong entry, level 4.
                    case 1: {
                        suctionSelection = 4;
                    }
                    break;
                    case 2: {
                        // A fourth water entry exists only when the close entry leads the list, so
                        // position 3 is always level 3 without checking waterType.
                        waterSelection = 3;
                    }
                    break;
                }
            }
            break;
        }
    }

    /**
     * Stores the callback even when the dialog is already showing, so a later call replaces the
     * listener; the dialog is shown only if it is not showing yet.
     */
    public void showDialog(CallBack callBack) {
        this.callBack = callBack;
        if (!isShowing()) {
            // setStatusBarColor takes effect only when the window draws system bar backgrounds, so
            // the flag is added before the semi-transparent black colour is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0x99000000);
            show();
        }
    }

    /**
     * 禁止按返回键
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 重置数据
     *
     * @param data     数据
     * @param roomName 房间序号
     */
    public void initDialogData(CleaningCustomBean data, int roomName) {
        // Needs onCreate to have run, because the adapters are null before that. The lists are
        // cleared first because fillSelectionData only appends, and the selection fields are
        // recomputed from the new data, so earlier taps are discarded.
        this.data = data;
        cleanCountItems.clear();
        suctionItems.clear();
        waterItems.clear();
        roomIndex = roomName;
        fillSelectionData();
        cleanCountAdapter.notifyDataSetChanged();
        suctionLevelAdapter.notifyDataSetChanged();
        waterLevelAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // Every action depends on ViewUtils.isValidClick; a click it rejects does nothing.
        if (ViewUtils.isValidClick(v)) {
            int id = v.getId();
            // Background and cancel close the dialog without invoking the callback.
            if (id == R.id.v_bg || id == R.id.tv_cancel) {
                dismiss();
            } else if (id == R.id.btn_cancel) {
                if (null != callBack) {
                    // Reset sends isConfirm false with the fixed values 0, 2 and 2 and leaves the
                    // dialog's own selection fields as they were.
                    callBack.onCallBack(false,
                            0,
                            2,
                            2);
                }
                dismiss();
            } else if (id == R.id.tv_confirm) {
                // Confirm dismisses before calling back, while reset calls back before dismissing;
                // either way the callback gets the values held at the moment of the tap.
                dismiss();
                if (null != callBack) {
                    callBack.onCallBack(true,
                            cleanCountSelection,
                            suctionSelection,
                            waterSelection);
                }
            }
        }
    }


    /**
     * Receives the dialog's result. On confirm the three ints are level numbers from the selection
     * fields, not grid positions; on reset they are the fixed values.
     */
    public interface CallBack {
        /**
         * 回调
         *
         * @param isConfirm          是否确认选择
         * @param cleanCountSelected 清扫次数选择状态
         * @param suctionSelected    吸力大小选择状态
         * @param waterSelected      拖布模式选择状态
         */
        void onCallBack(boolean isConfirm, int cleanCountSelected, int suctionSelected, int waterSelected);
    }

}
