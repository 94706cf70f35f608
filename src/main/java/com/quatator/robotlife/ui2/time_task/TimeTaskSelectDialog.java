/*
 * Shows a bottom-anchored dialog where the user picks cleaning settings for a scheduled task:
 * suction gear, clean count, water gear and, on some pages, a backwash interval. The edited
 * TimesInfoBean is handed back through CallBack. A tab bar drives a ViewPager2 whose adapter maps
 * each page index to one of two view holder classes and a fixed clean mode. Each holder reads the
 * bean in its constructor, keeps the user's choices in its own fields and writes them into the
 * bean only when its save button is tapped, then dismisses the dialog. In multi-tab mode, onCreate
 * first derives device-series flags and a starting page index, and setupTabs then builds the tabs
 * and adapter and applies that index. Both holders read the device's gear configuration and these
 * flags from the dialog, so they work only inside a TimeTaskSelectDialog.
 */
package com.quatator.robotlife.ui2.time_task;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSuctionBinding;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSweepAndMopBinding;
import com.quatator.robotlife.databinding.DialogTimeTaskSelectBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui2.detail.dialog.ViewAsLifeCycleOwnerDelegate;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.ViewUtils;

/**
 * The short constructor leaves multiTabMode false and initialCleanMode 0, which gives the one-page
 * or two-page layout; the long one enables one tab per clean mode. The adapter copies callBack
 * when onCreate runs, so setCallBack reaches the pages only if it is called before the dialog is
 * first shown.
 */
public class TimeTaskSelectDialog extends AlertDialog {

    private static final String TAG = TimeTaskSelectDialog.class.getName();
    private CallBack callBack;
    /**
     * Shared by every page. Pages change this same object on save, and when it is null each page
     * builds its own default bean instead.
     */
    private TimesInfoBean timesInfo;
    /**
     * Used only with clearLevelMode; -1 means no per-home custom settings are read or written.
     */
    private int homeId;
    private DialogTimeTaskSelectBinding binding;
    private final SweeperDevice device;

    //是否是自定义清扫规划,还是拖布清洁清洁规划
    private boolean clearLevelMode;
    /**
     * When true, tabs are built in code, one per clean mode, and the device-series flags below are
     * computed. When false those flags stay false.
     */
    private boolean multiTabMode;
    /**
     * A tab/page position, not a clean mode. With a sweep-only tab it equals the clean mode;
     * without one, page 0 is mode 1 and page 1 is mode 2.
     */
    private int selectedIndex = 0;
    /**
     * Clean mode passed by the caller. initCleanMode uses it only when the bean carries no valid
     * mode.
     */
    private int initialCleanMode = 0;
    private final boolean showCleanCount;
    /**
     * Set in onCreate and read directly by the view holders, so the holders must be built after
     * onCreate has run.
     */
    private boolean isM260 = false;

    //m5是不是拖布模式
    private boolean isM5MopMode = false;

    private boolean isM265 = false;

    /**
     * Either flag adds a leading sweeping tab and page, which makes 0, 1 and 2 the valid clean
     * modes instead of only 1 and 2.
     */
    private boolean supportSweepOnlyTuya = false;
    private boolean supportSweepOnlyBriroLin = false;


    public TimeTaskSelectDialog(Context context, int homeId, boolean clearLevelMode, boolean showCleanCount, SweeperDevice device, TimesInfoBean timesInfo, CallBack callBack) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.showCleanCount = showCleanCount;
        this.callBack = callBack;
        this.timesInfo = timesInfo;
        this.homeId = homeId;
        this.clearLevelMode = clearLevelMode;
        this.device = device;
    }

    public TimeTaskSelectDialog(Context context, int homeId, boolean clearLevelMode, boolean showCleanCount, SweeperDevice device,
                                TimesInfoBean timesInfo, boolean multiTabMode, int mopCleanMode, CallBack callBack) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.showCleanCount = showCleanCount;
        this.callBack = callBack;
        this.timesInfo = timesInfo;
        this.homeId = homeId;
        this.clearLevelMode = clearLevelMode;
        this.device = device;
        this.multiTabMode = multiTabMode;
        // The caller's mopCleanMode is kept only as a fallback for initCleanMode.
        this.initialCleanMode = mopCleanMode;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each series flag is ANDed with multiTabMode, so in the single-page modes every
        // device-specific branch in the holders is skipped.
        isM260 = multiTabMode && EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM260Series());
        isM5MopMode = multiTabMode && EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM5SeriesMopMode());
        isM265 = multiTabMode && EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM265Series());

        supportSweepOnlyTuya = multiTabMode && DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuya(device.getModelName());
        supportSweepOnlyBriroLin = multiTabMode && DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeBriroLin(device.getModelName());
        // Inflated before initCleanMode so that selectTab has views to reach, although no tabs or
        // adapter exist yet at that point.
        binding = DialogTimeTaskSelectBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Posted so the edge-to-edge adjustment runs later on the UI thread, after the content
        // view is attached. It is applied only on API 35 and above.
        binding.clTimeTaskRoot.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    //设置沉浸模式适配代码
                    EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLog(TimeTaskSelectDialog.this, binding.clTimeTaskRoot);
                }
            }
        });

        LogUtil.d(TAG, "当前设备是否为M260" + isM260);
        // initCleanMode runs before setupTabs. At that moment the tab layout is empty and the
        // pager has no adapter, so its lasting effect is the selectedIndex that setupTabs applies
        // afterwards.
        if (multiTabMode) {
            initCleanMode();
        }
        setupTabs();
    }

    /**
     * Picks the starting clean mode in priority order: the bean's own mode, then the caller's
     * mode, then the device's current sweep/mop switch value passed through mapCleanMode, then a
     * fixed default. Example: without a sweep-only tab, a bean with mode 0 fails isValidCleanMode,
     * so a caller mode of 2 wins and selectTab(2) chooses page 1.
     */
    private void initCleanMode() {
        int defaultCleanModel;
        if (timesInfo != null && isValidCleanMode(timesInfo.getCleanMode())) {
            //使用当前清扫规划的拖布模式
            defaultCleanModel = timesInfo.getCleanMode();
        } else {
            //使用上一个页面传递的拖布模式
            if (isValidCleanMode(initialCleanMode)) {
                defaultCleanModel = initialCleanMode;
            } else if (device != null && device.getSweepMopSwitchMode() != null && device.getSweepMopSwitchMode().getValue() != null && isValidSweepMopMode(device.getSweepMopSwitchMode().getValue())) {
                //使用当前页面的拖布模式
                defaultCleanModel = mapCleanMode(device.getSweepMopSwitchMode().getValue());
            } else {
                //使用默认的清扫加拖地模式
                defaultCleanModel = !isM5MopMode ? 1 : 0;
            }
        }
        selectTab(defaultCleanModel);
        LogUtil.d(TAG, "==当前模式为4444==" + multiTabMode + "  mopCleanMode=" + initialCleanMode + "  timesInfoCleanMode=" + (timesInfo != null ? timesInfo.getCleanMode() : null));
    }

    /**
     * Converts a clean mode to a page index and, when views exist, selects that tab and page
     * without animation. With a sweep-only tab the mode is the index. Without one, mode 2 goes to
     * index 1 and anything else to 0; for example, mode 1 gives index 0.
     */
    private void selectTab(int cleanMode) {
        if (hasSweepOnlyMode()) {
            if (cleanMode == 2) {
                selectedIndex = 2;
            } else if (cleanMode == 1) {
                selectedIndex = 1;
            } else {
                selectedIndex = 0;
            }
        } else {
            if (cleanMode == 2) {
                selectedIndex = 1;
            } else {
                selectedIndex = 0;
            }
        }
        if (binding == null) {
            return;
        }
        // Guarded because during onCreate this runs before any tab has been added.
        if (binding.tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
            if (tab != null) {
                tab.select();
            }
        }
        if (binding.viewPagerWrapper.viewPager != null) {
            binding.viewPagerWrapper.viewPager.setCurrentItem(selectedIndex, false);
        }
        // Updates text only on a page that is already laid out; otherwise refreshHint does
        // nothing.
        refreshHint();
    }

    /**
     * This maps the device's sweep/mop switch value to this dialog's clean mode, but only for the
     * BriroLin sweep-only variant: 2 becomes 0, 1 becomes 2, anything else becomes 1. For all other
     * devices the value is passed through unchanged.
     */
    private int mapCleanMode(int support) {
        if (!supportSweepOnlyBriroLin) {
            return support;
        }
        if (support == 2) {
            return 0;
        } else if (support == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * In multi-tab mode the title is hidden and the tabs are rebuilt in code, in the same order as
     * the adapter's pages. In the other modes only the title or tab bar visibility changes here,
     * and no tabs are added.
     */
    private void setupTabs() {
        if (multiTabMode) {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.tabLayout.removeAllTabs();
            if (hasSweepOnlyMode()) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeping)));
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.weep_and_mop)));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeper_mode)));
        } else {
            if (clearLevelMode) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(UIUtils.getString(R.string.text_clear_level));
                binding.tabLayout.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.GONE);
                binding.tabLayout.setVisibility(View.VISIBLE);
            }
        }

        // Tab taps move the pager with animation. In multi-tab mode they also record the index and
        // refresh the page's hint text.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (multiTabMode) {
                    selectedIndex = position;
                    refreshHint();
                }
                binding.viewPagerWrapper.viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swiping is disabled, so pages change only through tab taps or code. The page callback
        // below keeps the tab bar in step when code changes the page.
        binding.viewPagerWrapper.viewPager.setUserInputEnabled(false);
        binding.viewPagerWrapper.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected reaches onTabReselected, which is
                // empty, so the tab and page callbacks do not call each other endlessly.
                TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });
        // The adapter receives the callBack value held at this moment, and every page it creates
        // keeps that value.
        binding.viewPagerWrapper.viewPager.setAdapter(new ViewPagerAdapter(this, clearLevelMode, homeId, showCleanCount, timesInfo, multiTabMode, callBack));

        if (multiTabMode) {
            // Applies the index chosen by initCleanMode now that the adapter exists. refreshHint
            // may still find no bound page here.
            binding.viewPagerWrapper.viewPager.setCurrentItem(selectedIndex, false);
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
            if (tab != null) {
                tab.select();
            }
            refreshHint();
        } else {
            if (clearLevelMode) {
                binding.viewPagerWrapper.viewPager.setCurrentItem(0, false);
            } else {
                // Page 1 (the mode-1 page) when the bean's mode is non-zero, else page 0 (the
                // sweeping page). A null bean gives page 0.
                int index = timesInfo != null && timesInfo.getCleanMode() != 0 ? 1 : 0;
                binding.viewPagerWrapper.viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * Mode 0 is accepted only when a sweep-only tab exists. Values such as -1 or 3 are always
     * rejected.
     */
    private boolean isValidCleanMode(int cleanMode) {
        if (hasSweepOnlyMode()) {
            return cleanMode == 0 || cleanMode == 1 || cleanMode == 2;
        }
        return cleanMode == 1 || cleanMode == 2;
    }

    /**
     * Applies the same rule to the raw device switch value before initCleanMode passes it through
     * mapCleanMode.
     */
    private boolean isValidSweepMopMode(int mode) {
        if (hasSweepOnlyMode()) {
            return mode == 0 || mode == 1 || mode == 2;
        }
        return mode == 1 || mode == 2;
    }

    private boolean hasSweepOnlyMode() {
        return supportSweepOnlyTuya || supportSweepOnlyBriroLin;
    }

    /**
     * Reaches the ViewPager2's first child, its internal RecyclerView, to find the holder at
     * selectedIndex. If that child is not a RecyclerView or the page is not bound, nothing
     * happens.
     */
    private void refreshHint() {
        if (binding == null) {
            return;
        }
        View childAt = binding.viewPagerWrapper.viewPager.getChildAt(0);
        if (!(childAt instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) childAt;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedIndex);
        // Each branch also requires the holder type the adapter places at that index. Without a
        // sweep-only tab, index 0 holds a SuctionPagerViewHolder and so matches no branch.
        if (selectedIndex == 0 && viewHolder instanceof SweepAndMopPagerViewHolder) {
            SweepAndMopPagerViewHolder holder = (SweepAndMopPagerViewHolder) viewHolder;
            holder.setCleanTitle(UIUtils.getString(R.string.sweeper_sweeping_floor_tips));
        } else if (selectedIndex == 1 && viewHolder instanceof SuctionPagerViewHolder) {
            SuctionPagerViewHolder holder = (SuctionPagerViewHolder) viewHolder;
            // With a sweep-only tab index 1 is the mode-1 page; otherwise it is the mode-2 page.
            // The chosen text matches what updateSaveButton sets for that mode.
            int tips = hasSweepOnlyMode() ? R.string.sweeper_mopping_tips : R.string.sweeper_sweeping_mopping_tips;
            holder.setModelDesc(UIUtils.getString(tips));
        } else if (selectedIndex == 2 && viewHolder instanceof SuctionPagerViewHolder) {
            SuctionPagerViewHolder holder = (SuctionPagerViewHolder) viewHolder;
            holder.setModelDesc(UIUtils.getString(R.string.sweeper_sweeping_mopping_tips));
        }
    }


    //view适配器
    private static class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * All values are captured once when setupTabs builds the adapter and are passed unchanged
         * to every holder it creates.
         */
        private boolean clearLevelMode;
        private final int homeId;
        private final TimeTaskSelectDialog dialog;
        private final boolean showCleanCount;
        private final TimesInfoBean timesInfo;
        private final boolean multiTabMode;
        private CallBack callBack;

        public ViewPagerAdapter(TimeTaskSelectDialog dialog, boolean clearLevelMode, int homeId, boolean showCleanCount, TimesInfoBean timesInfo, boolean multiTabMode, CallBack callBack) {
            this.dialog = dialog;
            this.showCleanCount = showCleanCount;
            this.timesInfo = timesInfo;
            this.callBack = callBack;
            this.homeId = homeId;
            this.clearLevelMode = clearLevelMode;
            this.multiTabMode = multiTabMode;
        }

        @Override
        public int getItemCount() {
            // Multi-tab mode has three pages with a sweep-only tab and two without. Otherwise
            // clearLevelMode gives one page and the remaining mode gives two.
            if (multiTabMode) {
                return dialog.hasSweepOnlyMode() ? 3 : 2;
            }
            return clearLevelMode ? 1 : 2;
        }


        @Override
        public int getItemViewType(int position) {
            // Checked before multiTabMode, so when both flags are set every page is the mode-1
            // suction page.
            if (clearLevelMode) {
                return ViewType.SweepAndMop.ordinal();
            }
            if (multiTabMode) {
                if (dialog.hasSweepOnlyMode()) {
                    switch (position) {
                        case 0:
                            return ViewType.SweepingMode.ordinal();
                        case 1:
                            return ViewType.SweepAndMop.ordinal();
                        default:
                            return ViewType.MoppingMode.ordinal();
                    }
                }
                return position == 0 ? ViewType.SweepAndMop.ordinal() : ViewType.MoppingMode.ordinal();
            }
            // With neither flag, position 0 falls to the default branch (the sweeping page) and
            // position 1 is the mode-1 page. getItemCount returns 2 here, so case 2 never comes
            // up.
            switch (position) {
                case 1:
                    return ViewType.SweepAndMop.ordinal();
                case 2:
                    return ViewType.MoppingMode.ordinal();
                default:
                    return ViewType.SweepingMode.ordinal();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // The view type fixes the clean mode a page saves: SweepingMode builds a
            // SweepAndMopPagerViewHolder with mode 0, MoppingMode a suction page with mode 2, and
            // SweepAndMop a suction page with mode 1.
            if (viewType == ViewType.SweepingMode.ordinal()) {
                return SweepAndMopPagerViewHolder.create(context, dialog, showCleanCount, timesInfo, multiTabMode, callBack, 0);
            } else if (viewType == ViewType.MoppingMode.ordinal()) {
                return SuctionPagerViewHolder.create(context, clearLevelMode, homeId, dialog, showCleanCount, timesInfo, callBack, multiTabMode, 2);
            } else {
                return SuctionPagerViewHolder.create(context, clearLevelMode, homeId, dialog, showCleanCount, timesInfo, callBack, multiTabMode, 1);
            }
        }

        /**
         * Left empty because each holder fills its views from the bean in its constructor. Nothing
         * is re-read if a holder is rebound.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * Only the ordinals are used, as view type ids.
         */
        private enum ViewType {
            SweepingMode,   //扫地模式
            SweepAndMop,    //清扫 + 拖地模式
            MoppingMode     //拖地模式
        }
    }

    /**
     * Page for clean mode 0. It offers suction gear and clean count but no water settings, and
     * changes the bean only on save.
     */
    private static class SweepAndMopPagerViewHolder extends RecyclerView.ViewHolder {
        private final int cleanMode;
        private boolean multiTabMode;
        private DialogCustomCleaningDataPagerSweepAndMopBinding binding;
        private TimesInfoBean timesInfo;
        private final AlertDialog dialog;
        private final TimeTaskSelectDialog ownerDialog;
        private int suctionLevel;
        private int cleanCount;
        private CallBack callBack;
        private final DeviceFunConfigBean windGearConfig;
        private final ViewAsLifeCycleOwnerDelegate lifecycleDelegate;
        private final boolean showCleanCount;

        public static SweepAndMopPagerViewHolder create(Context context, AlertDialog dialog, boolean showCleanCount, TimesInfoBean timesInfo, boolean multiTabMode, CallBack callBack, int defaultCleanMode) {
            // Layout params are set to match_parent because ViewPager2 requires every page to fill
            // the whole pager.
            DialogCustomCleaningDataPagerSweepAndMopBinding binding = DialogCustomCleaningDataPagerSweepAndMopBinding.inflate(LayoutInflater.from(context));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.getRoot().setLayoutParams(lp);
            return new SweepAndMopPagerViewHolder(binding, showCleanCount, dialog, timesInfo, multiTabMode, callBack, defaultCleanMode);
        }

        private SweepAndMopPagerViewHolder(DialogCustomCleaningDataPagerSweepAndMopBinding binding, boolean showCleanCount, AlertDialog dialog, TimesInfoBean timesInfo, boolean multiTabMode, CallBack callBack, int defaultCleanMode) {
            super(binding.getRoot());
            this.binding = binding;
            this.timesInfo = timesInfo;
            this.dialog = dialog;
            // This cast means create must receive a TimeTaskSelectDialog; any other AlertDialog
            // throws ClassCastException. The wind gear configuration is read once here.
            this.ownerDialog = (TimeTaskSelectDialog) dialog;
            this.windGearConfig = ownerDialog.device.functionalityProxy.getDeviceConfigWindGear();
            this.showCleanCount = showCleanCount;
            this.callBack = callBack;
            this.lifecycleDelegate = new ViewAsLifeCycleOwnerDelegate(binding.getRoot());
            this.multiTabMode = multiTabMode;
            this.cleanMode = defaultCleanMode;
            initViews();
        }

        private void initViews() {
            // True when the configuration defines at least one of the four gears. In that case
            // each button shows only if its own gear is defined; if none is defined, all four stay
            // visible. The rbLeve3 line applies the same rule written inverted.
            boolean windGearCfg = DisplayUtils.hasConfiguredGear(windGearConfig, "gentle", "normal", "strong", "superStrong");

            binding.rbLeveQuiet.setVisibility(windGearCfg && !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle") ? View.GONE : View.VISIBLE);
            binding.rbLeve1.setVisibility(windGearCfg && !DisplayUtils.hasConfiguredGear(windGearConfig, "normal") ? View.GONE : View.VISIBLE);
            binding.rbLeve2.setVisibility(windGearCfg && !DisplayUtils.hasConfiguredGear(windGearConfig, "strong") ? View.GONE : View.VISIBLE);
            binding.rbLeve3.setVisibility(!windGearCfg || DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong") ? View.VISIBLE : View.GONE);

            // 如果timesInfo为null，创建一个默认的
            TimesInfoBean currentTimesInfo = timesInfo == null ? new TimesInfoBean() : timesInfo;
            // The default bean is kept in this holder's field so that save has an object to write
            // into. The dialog's timesInfo stays null, and other pages do not see this bean.
            if (timesInfo == null) {
                currentTimesInfo.setNum(1);
                currentTimesInfo.setSuction(2);
                timesInfo = currentTimesInfo;
            }

            suctionLevel = currentTimesInfo.getSuction();
            cleanCount = currentTimesInfo.getNum();
            // A stored mode of 1 belongs to the mode-1 page, so its suction and count are replaced
            // here with the defaults 2 and 1.
            if (currentTimesInfo.getCleanMode() == 1) {
                suctionLevel = 2;
                cleanCount = 1;
            }

            // The count option is hidden on the BriroLin sweep-only page. When it is shown, a stored
            // count of 2 is kept and pre-checked; any other count starts at 1.
            boolean showCleanCountOption = showCleanCount && (!ownerDialog.supportSweepOnlyBriroLin || cleanMode != 0);
            if (showCleanCountOption) {
                binding.rbCleanCount2.setVisibility(View.VISIBLE);
                cleanCount = cleanCount == 2 ? 2 : 1;
            }

            RadioButton[] suctionRadioButtons = new RadioButton[]{
                    binding.rbLeveQuiet,
                    binding.rbLeve1,
                    binding.rbLeve2,
                    binding.rbLeve3
            };

            // The range is checked first so the array index can never go out of bounds. For
            // example, a stored 4 with superStrong hidden falls back to 2, and a stored 0 falls
            // back to 2.
            if (suctionLevel < 1 || suctionLevel > 4 || suctionRadioButtons[suctionLevel - 1].getVisibility() != View.VISIBLE) {
                suctionLevel = 2;
            }
            if (suctionLevel == 1) {
                binding.rbLeveQuiet.setChecked(true);
            } else if (suctionLevel == 2) {
                binding.rbLeve1.setChecked(true);
            } else if (suctionLevel == 3) {
                binding.rbLeve2.setChecked(true);
            } else if (suctionLevel == 4) {
                binding.rbLeve3.setChecked(true);
            }

            // The group listeners are attached only after these initial setChecked calls, so the
            // calls do not run the handlers.
            if (cleanCount == 1) {
                binding.rbCleanCount.setChecked(true);
            } else if (cleanCount == 2) {
                binding.rbCleanCount2.setChecked(true);
            }

            // When the count option is hidden, cleanCount is forced to 1 a few lines below, after
            // this label has already been set.
            binding.tvCleanCount.setText("X" + cleanCount);
            binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, suctionLevel, false));

            binding.suctionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onSuctionChecked(group, checkedId));
            if (showCleanCountOption) {
                binding.rlClean.setVisibility(View.VISIBLE);
            } else {
                // With the count option hidden, this page always saves a count of 1.
                cleanCount = 1;
            }
            binding.cleanRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onCleanCountChecked(group, checkedId));
            binding.cancel.setOnClickListener(v -> onCancelClick(v));
            binding.save.setOnClickListener(v -> onSaveClick(v));

            // 更新按钮文本
            updateButtons(multiTabMode);
        }


        /**
         * Maps the checked button id to gears 1–4 and refreshes the label. An unknown id leaves
         * the level unchanged.
         */
        private void onSuctionChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_leve_quiet) {
                suctionLevel = 1;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 1, false));
            } else if (checkedId == R.id.rb_leve_1) {
                suctionLevel = 2;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 2, false));
            } else if (checkedId == R.id.rb_leve_2) {
                suctionLevel = 3;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 3, false));
            } else if (checkedId == R.id.rb_leve_3) {
                suctionLevel = 4;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 4, false));
            }
        }

        private void onCleanCountChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_clean_count) {
                cleanCount = 1;
                binding.tvCleanCount.setText("X1");
            } else if (checkedId == R.id.rb_clean_count_2) {
                cleanCount = 2;
                binding.tvCleanCount.setText("X2");
            }
        }

        /**
         * Only dismisses the dialog. Unlike the suction page, it does not call callBack.cancel().
         */
        private void onCancelClick(View v) {
            dialog.dismiss();
        }

        /**
         * Writes into the same bean object, which is the caller's when one was passed. The mode
         * saved is this page's mode, which the adapter always sets to 0. The callback runs only
         * when non-null, and the dialog is dismissed either way.
         */
        private void onSaveClick(View v) {
            timesInfo.setSuction(suctionLevel);
            timesInfo.setNum(cleanCount);

            timesInfo.setCleanMode(cleanMode);
            if (callBack != null) {
                callBack.onCallBack(timesInfo);
            }
            dialog.dismiss();
        }

        /**
         * Called from refreshHint; the binding check makes it a no-op if no views are held.
         */
        public void setCleanTitle(String desc) {
            if (binding == null) {
                return;
            }
            binding.tvCleanTitle.setText(desc);
        }

        /**
         * In multi-tab mode this sets the save label and the floor title. Otherwise it sets the
         * "done" label and leaves the title as inflated.
         */
        private void updateButtons(boolean multiTabMode) {
            if (multiTabMode) {
                binding.save.setText(UIUtils.getString(R.string.text_save));
                binding.tvCleanTitle.setText(UIUtils.getString(R.string.sweeper_sweeping_floor_tips));
            } else {
                binding.save.setText(UIUtils.getString(R.string.done));
            }
        }

    }

    /**
     * Page for clean modes 1 and 2, with suction, water gear, clean count and backwash interval.
     * Which of these controls show depends on the dialog's flags and the device series.
     */
    private static class SuctionPagerViewHolder extends RecyclerView.ViewHolder {
        private final AlertDialog dialog;
        private final TimeTaskSelectDialog ownerDialog;
        private final DeviceFunConfigBean windGearConfig;
        private final DeviceFunConfigBean waterGearConfig;
        private DialogCustomCleaningDataPagerSuctionBinding binding;
        private TimesInfoBean timesInfo;
        private int suctionLevel;
        private boolean showCleanCount;
        private int cleanCount;
        private int waterLevel;
        private CallBack callBack;
        private int homeId;
        private int intervalMinutes;
        private boolean clearLevelMode;
        private final ViewAsLifeCycleOwnerDelegate lifecycleDelegate;
        private boolean multiTabMode;
        private final int cleanMode;

        public static SuctionPagerViewHolder create(Context context, boolean clearLevelMode, int homeId, AlertDialog dialog, boolean showCleanCount, TimesInfoBean timesInfo, CallBack callBack, boolean multiTabMode, int defaultCleanMode) {
            DialogCustomCleaningDataPagerSuctionBinding binding = DialogCustomCleaningDataPagerSuctionBinding.inflate(LayoutInflater.from(context));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.getRoot().setLayoutParams(lp);
            return new SuctionPagerViewHolder(binding, clearLevelMode, homeId, showCleanCount, dialog, timesInfo, callBack, multiTabMode, defaultCleanMode);
        }

        private SuctionPagerViewHolder(DialogCustomCleaningDataPagerSuctionBinding binding, boolean clearLevelMode, int homeId, boolean showCleanCount, AlertDialog dialog, TimesInfoBean timesInfo, CallBack callBack, boolean multiTabMode, int cleanMode) {
            super(binding.getRoot());
            this.binding = binding;
            this.dialog = dialog;
            // Same cast precondition as the other page. The wind and water gear configurations are
            // read once here.
            this.ownerDialog = (TimeTaskSelectDialog) dialog;
            this.windGearConfig = ownerDialog.device.functionalityProxy.getDeviceConfigWindGear();
            this.waterGearConfig = ownerDialog.device.functionalityProxy.getDeviceConfigWaterGear();
            this.timesInfo = timesInfo;
            this.showCleanCount = showCleanCount;
            this.callBack = callBack;
            this.homeId = homeId;
            this.clearLevelMode = clearLevelMode;
            this.multiTabMode = multiTabMode;
            this.cleanMode = cleanMode;
            this.lifecycleDelegate = new ViewAsLifeCycleOwnerDelegate(binding.getRoot());

            bindViews();
        }

        private void bindViews() {

            // True only for the mode-2 page in multi-tab mode. It removes the water section's top
            // margin, hides the water-off button and, on M260, hides suction.
            boolean isSweepTab = multiTabMode && cleanMode == 2;
            if (isSweepTab) {
                ViewUtils.setTopMargin(binding.llWaterFuncDesc, 0);
            }

            boolean hideSuction = false;  // 是否隐藏吸力相关UI
            // Applies only in multi-tab mode with clearLevelMode on devices other than M260.
            // Suction stays visible only on the mode-1 page of M265 or M5 mop-mode devices.
            if (multiTabMode && clearLevelMode && !ownerDialog.isM260) {
                hideSuction = !(ownerDialog.isM265 && cleanMode == 1 || (ownerDialog.isM5MopMode && cleanMode == 1));
            }
            binding.llSuctionFuncDesc.setVisibility(hideSuction ? View.GONE : View.VISIBLE);
            binding.suctionRadioGroup.setVisibility(hideSuction ? View.GONE : View.VISIBLE);

            //处理吸力档位的显示
            boolean windGearCfg = DisplayUtils.hasConfiguredGear(windGearConfig,
                    "gentle",
                    "normal",
                    "strong",
                    "superStrong");
            // Same gear rule as the sweeping page: if no gear is configured, all four buttons
            // show.
            binding.rbLeveQuiet.setVisibility(windGearCfg &&
                    !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle")
                    ? View.GONE : View.VISIBLE);

            binding.rbLeve1.setVisibility(windGearCfg &&
                    !DisplayUtils.hasConfiguredGear(windGearConfig, "normal")
                    ? View.GONE : View.VISIBLE);

            binding.rbLeve2.setVisibility(windGearCfg &&
                    !DisplayUtils.hasConfiguredGear(windGearConfig, "strong")
                    ? View.GONE : View.VISIBLE);

            binding.rbLeve3.setVisibility(windGearCfg &&
                    !DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong")
                    ? View.GONE : View.VISIBLE);
            if (hideSuction) {
                binding.tvModelDesc.setVisibility(View.GONE);
            }

            // Requires clearLevelMode or one of the three series flags, and requires the water
            // configuration to define at least one gear key in word or digit form. Unlike suction,
            // a missing configuration hides the whole water section.
            boolean hasWaterFunc = (clearLevelMode || ownerDialog.isM260 || ownerDialog.isM265 || ownerDialog.isM5MopMode) &&
                    DisplayUtils.hasConfiguredGear(waterGearConfig,
                            "closed",
                            "low",
                            "middle",
                            "high",
                            "0",
                            "1",
                            "2",
                            "3"
                    );

            binding.llWaterFuncDesc.setVisibility(hasWaterFunc ? View.VISIBLE : View.GONE);
            binding.waterRadioGroup.setVisibility(hasWaterFunc ? View.VISIBLE : View.GONE);
            // Each water button needs its word or digit key. The off button is also hidden on the
            // isSweepTab page.
            binding.rbWaterLeveClose.setVisibility(hasWaterFunc &&
                    DisplayUtils.hasConfiguredGear(waterGearConfig,
                            "closed",
                            "0") &&
                    !isSweepTab ? View.VISIBLE : View.GONE);

            binding.rbWaterLeve1.setVisibility(hasWaterFunc &&
                    DisplayUtils.hasConfiguredGear(waterGearConfig,
                            "low",
                            "1")
                    ? View.VISIBLE : View.GONE);

            binding.rbWaterLeve2.setVisibility(hasWaterFunc &&
                    DisplayUtils.hasConfiguredGear(waterGearConfig,
                            "middle",
                            "2")
                    ? View.VISIBLE : View.GONE);

            binding.rbWaterLeve3.setVisibility(hasWaterFunc &&
                    DisplayUtils.hasConfiguredGear(waterGearConfig,
                            "high",
                            "3")
                    ? View.VISIBLE : View.GONE);

            // M260 overrides hideSuction: the model description shows, and suction shows on every
            // page except the mode-2 one.
            if (ownerDialog.isM260) {
                binding.tvModelDesc.setVisibility(View.VISIBLE);
                binding.llSuctionFuncDesc.setVisibility(isSweepTab ? View.GONE : View.VISIBLE);
                binding.suctionRadioGroup.setVisibility(isSweepTab ? View.GONE : View.VISIBLE);
            } else if (ownerDialog.isM265) {
                binding.tvModelDesc.setVisibility(View.VISIBLE);
            }

            TimesInfoBean currentTimesInfo = timesInfo;
            // Default bean: count 1, suction 2, backwash interval 0 with smart backwashing or 15
            // without, and water 1 on M260 or 2 otherwise. Its mode becomes this page's mode in
            // multi-tab mode, or 1 with clearLevelMode; otherwise it is left unset. The bean is
            // kept only in this holder.
            if (currentTimesInfo == null) {
                currentTimesInfo = new TimesInfoBean();
                timesInfo = currentTimesInfo;
                currentTimesInfo.setNum(1);
                currentTimesInfo.setSuction(2);
                // The smart backwashing check uses the model name from SharedPrefs, not from
                // device.
                if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                    currentTimesInfo.setBackwashInterval(0);
                } else {
                    currentTimesInfo.setBackwashInterval(15);
                }

                currentTimesInfo.setWaterLevel(ownerDialog.isM260 ? 1 : 2);
                if (multiTabMode) {
                    currentTimesInfo.setCleanMode(cleanMode);
                } else {
                    if (clearLevelMode) {
                        currentTimesInfo.setCleanMode(1);
                    }
                }
            }

            // Per-home custom values. If the home has no entry, all four fields become 2,
            // including an interval of 2 minutes.
            if (clearLevelMode && homeId != -1) {
                CleaningCustomBean bean = currentTimesInfo.getCleaningCustomBeanByHomeId(homeId);
                waterLevel = bean == null ? 2 : NumberExtKt.toIntOrDefault(bean.getWaterLevel());
                suctionLevel = bean == null ? 2 : NumberExtKt.toIntOrDefault(bean.getSuctionLevel());
                cleanCount = bean == null ? 2 : NumberExtKt.toIntOrDefault(bean.getCleanCount());
                intervalMinutes = bean == null ? 2 : bean.getBackwashInterval();
            } else {
                waterLevel = currentTimesInfo.getWaterLevel();
                suctionLevel = currentTimesInfo.getSuction();
                cleanCount = currentTimesInfo.getNum();
                intervalMinutes = currentTimesInfo.getBackwashInterval();
            }

            // A mode-0 bean belongs to the sweeping page, so suction, count and interval are reset
            // to defaults. M260 and M265 keep their stored values.
            if (currentTimesInfo.getCleanMode() == 0 && !ownerDialog.isM260 && !ownerDialog.isM265) {
                suctionLevel = 2;
                cleanCount = 1;
                if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                    intervalMinutes = 0;
                } else {
                    intervalMinutes = 15;
                }
            }

            // Hides the second count option and forces a count of 1, whatever was stored.
            if (!showCleanCount) {
                binding.rbCleanCount2.setVisibility(View.GONE);
                cleanCount = 1;
            }
            // M260 clamp: the mode-1 page allows 0–3 (off included), the other pages 1–3, and
            // anything else becomes 2. For example, a stored 0 on the mode-2 page becomes 2.
            if (ownerDialog.isM260) {
                if (cleanMode == 1) {
                    if (waterLevel < 0 || waterLevel > 3) {
                        waterLevel = 2;
                    }
                } else {
                    if (waterLevel < 1 || waterLevel > 3) {
                        waterLevel = 2;
                    }
                }
            }

            // On M265 and M5 mop-mode devices the mode-2 page cannot start at off, since its off
            // button is hidden further down; 0 becomes 2.
            if ((ownerDialog.isM265 || ownerDialog.isM5MopMode) && cleanMode == 2) {
                if (waterLevel == 0) {
                    waterLevel = 2;
                }
            }
            RadioButton[] radioButtons = new RadioButton[]{
                    binding.rbWaterLeveClose,
                    binding.rbWaterLeve1,
                    binding.rbWaterLeve2,
                    binding.rbWaterLeve3
            };

            // The final check runs only when the water section is shown. For example, level 3 with
            // neither "high" nor "3" configured becomes 2. When the section is hidden, the level
            // is kept even if it is out of range.
            if (hasWaterFunc && (waterLevel < 0 || waterLevel > 3 ||
                    radioButtons[waterLevel].getVisibility() != View.VISIBLE)) {
                waterLevel = 2;
            }

            updateWaterText(waterLevel);
            if (ownerDialog.isM260) {
                // default sits before case 3, but every case ends in break, so 3 still checks
                // rbWaterLeve3. Only other values, such as 2 or an out-of-range level, check
                // rbWaterLeve2.
                switch (waterLevel) {
                    case 0:
                        binding.rbWaterLeveClose.setChecked(true);
                        break;
                    case 1:
                        binding.rbWaterLeve1.setChecked(true);
                        break;
                    default:
                        binding.rbWaterLeve2.setChecked(true);
                        break;
                    case 3:
                        binding.rbWaterLeve3.setChecked(true);
                        break;
                }
            } else {
                switch (waterLevel) {
                    case 0:
                        binding.rbWaterLeveClose.setChecked(true);
                        break;
                    case 1:
                        binding.rbWaterLeve1.setChecked(true);
                        break;
                    default:
                        binding.rbWaterLeve2.setChecked(true);
                        break;
                    case 3:
                        binding.rbWaterLeve3.setChecked(true);
                        break;
                }
            }

            RadioButton[] suctionRadioButtons = new RadioButton[]{
                    binding.rbLeveQuiet,
                    binding.rbLeve1,
                    binding.rbLeve2,
                    binding.rbLeve3
            };

            // Same suction fallback as the sweeping page: out of range or a hidden button gives 2.
            if (suctionLevel < 1 || suctionLevel > 4 || suctionRadioButtons[suctionLevel - 1].getVisibility() != View.VISIBLE) {
                suctionLevel = 2;
            }
            if (suctionLevel == 1) {
                binding.rbLeveQuiet.setChecked(true);
            } else if (suctionLevel == 2) {
                binding.rbLeve1.setChecked(true);
            } else if (suctionLevel == 3) {
                binding.rbLeve2.setChecked(true);
            } else if (suctionLevel == 4) {
                binding.rbLeve3.setChecked(true);
            }

            if (cleanCount == 1) {
                binding.rbCleanCount.setChecked(true);
            } else if (cleanCount == 2) {
                binding.rbCleanCount2.setChecked(true);
            }

            binding.tvCleanCount.setText("X" + cleanCount);

            // With smart backwashing the label comes from updateIntervalText. Otherwise 0 shows
            // the one-drag text and any other value shows minutes; for example, 15 shows the
            // minutes text with 15.
            if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                updateIntervalText();
            } else {
                if (intervalMinutes == 0) {
                    binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.text_One_drag));
                } else {
                    binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.minutes, intervalMinutes));
                }
            }


            binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, suctionLevel, false));

            binding.suctionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onSuctionChecked(group, checkedId));
            binding.waterRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onWaterChecked(group, checkedId));

            // On M260 the count row is hidden whatever showCleanCount says.
            binding.rlClean.setVisibility(ownerDialog.isM260 ? View.GONE : (showCleanCount ? View.VISIBLE : View.GONE));

            // Final overrides for the mode-2 page on M265 and M5 mop-mode devices: suction and the
            // off button are hidden, and the count row follows showCleanCount.
            if ((ownerDialog.isM265 || ownerDialog.isM5MopMode) && cleanMode == 2) {
                binding.llSuctionFuncDesc.setVisibility(View.GONE);
                binding.suctionRadioGroup.setVisibility(View.GONE);
                binding.rbWaterLeveClose.setVisibility(View.GONE);
                binding.llWaterFuncDesc.setVisibility(hasWaterFunc ? View.VISIBLE : View.GONE);
                binding.waterRadioGroup.setVisibility(hasWaterFunc ? View.VISIBLE : View.GONE);
                binding.rlClean.setVisibility(!showCleanCount ? View.GONE : View.VISIBLE);
            }

            binding.cleanRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onCleanCountChecked(group, checkedId));
            binding.cancel.setOnClickListener(v -> onCancelClick(v));
            binding.save.setOnClickListener(v -> onSaveClick(v));

            // M260/M5设备隐藏智能清洗间隔调整选项
            String model = SharedPrefs.getInstance().getDeviceModelName();
            if (EquipmentConfig.Companion.isInDeviceSeries(model, EquipmentConfig.Companion.getM260Series()) ||
                    EquipmentConfig.Companion.isInDeviceSeries(model, EquipmentConfig.Companion.getM5Series())) {
                binding.llCleanInterval.setVisibility(View.GONE);
            }
            binding.llCleanInterval.setOnClickListener(new View.OnClickListener() {

                // Stores the picked minutes in the holder and refreshes the label with the same
                // rule used at bind time.
                void onIntervalPicked(String intervalWhat, int intervalMinutes) {
                    SuctionPagerViewHolder.this.intervalMinutes = intervalMinutes;
                    if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                        updateIntervalText();
                    } else {
                        if (intervalMinutes == 0) {
                            binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.text_One_drag));
                        } else {
                            binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.minutes, intervalMinutes));
                        }
                    }
                }

                @Override
                public void onClick(View v) {
                    // Opens the picker seeded with the current minutes. The result comes back
                    // through the method reference.
                    new SweepMopFuncSettingDialog(v.getContext(), 2, intervalMinutes, true).showDialog(this::onIntervalPicked);
                }
            });
            LogUtil.d(TAG, "==是否是纯拖模式==" + multiTabMode);
            // Runs last, so in multi-tab mode its tvModelDesc visibility overrides any earlier
            // hiding.
            updateSaveButton(multiTabMode);
        }

        private void onSuctionChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_leve_quiet) {
                suctionLevel = 1;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 1, false));
            } else if (checkedId == R.id.rb_leve_1) {
                suctionLevel = 2;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 2, false));
            } else if (checkedId == R.id.rb_leve_2) {
                suctionLevel = 3;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 3, false));
            } else if (checkedId == R.id.rb_leve_3) {
                suctionLevel = 4;
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 4, false));
            }
        }

        /**
         * Maps button ids to water levels 0–3. The label is refreshed even when the id is unknown
         * and the level is unchanged.
         */
        private void onWaterChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_water_leve_close) {
                waterLevel = 0;
            } else if (checkedId == R.id.rb_water_leve_1) {
                waterLevel = 1;
            } else if (checkedId == R.id.rb_water_leve_2) {
                waterLevel = 2;
            } else if (checkedId == R.id.rb_water_leve_3) {
                waterLevel = 3;
            }
            updateWaterText(waterLevel);
        }


        private void onCleanCountChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_clean_count) {
                cleanCount = 1;
                binding.tvCleanCount.setText("X1");
            } else if (checkedId == R.id.rb_clean_count_2) {
                cleanCount = 2;
                binding.tvCleanCount.setText("X2");
            }
        }

        /**
         * Notifies the callback's cancel before dismissing, with no bean passed.
         */
        private void onCancelClick(View v) {
            if (callBack != null) {
                callBack.cancel();
            }
            dialog.dismiss();
        }

        private void updateWaterText(int waterLevel) {
            binding.tvWaterLevel.setText(DisplayUtils.getGearDescription(waterGearConfig, waterLevel, true));
        }

        /**
         * When callBack is null nothing is written into the bean; the dialog is only dismissed.
         */
        private void onSaveClick(View v) {
            if (callBack != null) {
                if (clearLevelMode && homeId != -1) {
                    // In the per-home path only the home's custom entry is updated, with the
                    // literal 1 as the second argument. The bean's own suction, count, water and
                    // mode fields are left as they were.
                    timesInfo.updateCleaningCustomBean(homeId, 1, String.valueOf(cleanCount), String.valueOf(suctionLevel), String.valueOf(waterLevel), this.intervalMinutes);
                } else {
                    // On the M5 series the interval comes from the base station function string,
                    // not the picker. The characters at positions 8–9 are read as hex, so "1E"
                    // becomes 30. An empty string or one shorter than 16 keeps the bean's existing
                    // interval. Integer.parseInt throws NumberFormatException if those two
                    // characters are not hex digits.
                    if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series())) {
                        String funcValue = TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue();
                        if (!TextUtils.isEmpty(funcValue) && funcValue.length() >= 16) {
                            String dValueStr = funcValue.substring(8, 10);
                            int dValue = Integer.parseInt(dValueStr, 16);
                            timesInfo.setBackwashInterval(dValue);
                        }
                    } else {
                        timesInfo.setBackwashInterval(this.intervalMinutes);
                    }
                    timesInfo.setSuction(suctionLevel);
                    timesInfo.setNum(cleanCount);
                    // Multi-tab mode saves this page's mode; the other layouts always save mode 1.
                    if (multiTabMode) {
                        timesInfo.setCleanMode(cleanMode);
                    } else {
                        timesInfo.setCleanMode(1);
                    }
                    timesInfo.setWaterLevel(waterLevel);
                }
                callBack.onCallBack(timesInfo);
            }
            dialog.dismiss();
        }


        /**
         * Called from refreshHint; the binding check makes it a no-op if no views are held.
         */
        public void setModelDesc(String modelDesc) {
            if (binding == null) {
                return;
            }
            binding.tvModelDesc.setText(modelDesc);
        }

        /**
         * 将智能清洗间隔分钟数转换为显示文本
         */
        private void updateIntervalText() {
            // Only exactly 10, 15, 20 or 25 show as minutes, and 200 shows the refill-only text.
            // Any other value, including 0 or 30, shows the third text.
            if (15 == this.intervalMinutes || 20 == this.intervalMinutes || 25 == this.intervalMinutes || 10 == this.intervalMinutes) {
                binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.minutes, this.intervalMinutes));
            } else if (200 == this.intervalMinutes) {
                binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.text_WashBack_OnlyRefill_Type));
            } else {
                binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.pet_samrt));
            }
        }

        /**
         * In multi-tab mode this sets the save label and always shows the description, with text
         * chosen by the page's mode: 2 gives the sweeping-and-mopping tips, anything else the
         * mopping tips. Outside multi-tab mode it only sets the "done" label.
         */
        private void updateSaveButton(boolean multiTabMode) {
            if (multiTabMode) {
                binding.save.setText(UIUtils.getString(R.string.text_save));
                if (cleanMode == 2) {
                    binding.tvModelDesc.setVisibility(View.VISIBLE);
                    binding.tvModelDesc.setText(UIUtils.getString(R.string.sweeper_sweeping_mopping_tips));
                } else {
                    binding.tvModelDesc.setVisibility(View.VISIBLE);
                    binding.tvModelDesc.setText(UIUtils.getString(R.string.sweeper_mopping_tips));
                }
            } else {
                binding.save.setText(UIUtils.getString(R.string.done));
            }
        }

    }

    /**
     * onCallBack receives the same bean instance the page edited in place. cancel is called only
     * by the suction page's cancel button.
     */
    public interface CallBack {
        void onCallBack(TimesInfoBean timesInfo);

        void cancel();
    }
}
