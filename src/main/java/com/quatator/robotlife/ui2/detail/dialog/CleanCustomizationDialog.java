/*
 * Shows a bottom-anchored dialog in which the user edits the cleaning settings held in a
 * CleaningCustomBean and returns the edited bean through CallBack. A TabLayout and a ViewPager2
 * with swiping turned off are kept in step by two listeners. ViewPagerAdapter builds one page per
 * tab: position 0 is a SweepAndMopPagerViewHolder that saves a sweep-only result, and positions 1
 * and 2 are SuctionPagerViewHolder pages in mode 1 and mode 2. Every page receives the same bean
 * reference, and a page's save button writes its fields and mode into that bean before calling the
 * callback and dismissing. The holders read the device's wind and water gear configs through
 * deviceOf, so the dialog handed to them must be a CleanCustomizationDialog.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSuctionBinding;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSweepAndMopBinding;
import com.quatator.robotlife.databinding.DialogTimeTaskSelectBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.TextUtil;
import com.quatator.robotlife.uitils.ViewUtils;

/**
 * 这是一个 自定义的 dialog  ，控制 viewPage
 */
public class CleanCustomizationDialog extends AlertDialog {

    /**
     * Device whose functionalityProxy supplies the wind and water gear configs that both page
     * holders read.
     */
    public final SweeperDevice sweeperDevice;
    /**
     * Set in onCreate and null until then, so setupViews and bindingOf need onCreate to have run.
     */
    public DialogTimeTaskSelectBinding binding;
    /**
     * Initial settings, which may be null; then the title falls back to the room number and each
     * page builds its own defaults. Saving mutates this same object in place.
     */
    public final CleaningCustomBean cleaningBean;
    /**
     * Consulted only when showMoppingMode is false; then the layout's tab at index 1 is removed.
     */
    public final boolean noSweepAndMop;
    /**
     * Used in the fallback title when the bean has no room name.
     */
    public final int roomNumber;
    /**
     * Derived in the constructor; true gives three tabs and three pages, false gives two pages.
     */
    public final boolean showMoppingMode;
    /**
     * Hides the tabs and uses the clear-level title instead of the room title; it also forces
     * showMoppingMode to false.
     */
    public final boolean clearLevelMode;
    /**
     * Passed to the suction pages as waterEnabled, which gates their water gear section.
     */
    public final boolean supportsMopping;
    /**
     * Copied into the adapter once in setupViews, so a later setCallBack does not reach pages that
     * were already created.
     */
    public CallBack callBack;

    /**
     * Receives the edited bean when a page's save button is pressed; it is not called on cancel.
     */
    public interface CallBack {
        void onCallBack(CleaningCustomBean cleaningBean);
    }

    /**
     * Only stores its arguments; the views are built in onCreate. Example: supportsMopping true
     * with clearLevelMode false gives showMoppingMode true.
     */
    public CleanCustomizationDialog(@NonNull Context context, SweeperDevice sweeperDevice, CleaningCustomBean cleaningBean, boolean noSweepAndMop, int roomNumber, boolean clearLevelMode, boolean supportsMopping, CallBack callBack) {
        super(context);
        this.sweeperDevice = sweeperDevice;
        this.cleaningBean = cleaningBean;
        this.roomNumber = roomNumber;
        this.noSweepAndMop = noSweepAndMop;
        this.callBack = callBack;
        this.clearLevelMode = clearLevelMode;
        this.supportsMopping = supportsMopping; // 设备类型支持拖地
        this.showMoppingMode = supportsMopping && !clearLevelMode; // 是否显示 拖地模式 的 tab
    }

    /**
     * setupViews copies the current callBack into the adapter, so a value set after onCreate is
     * not seen by the pages.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Inflates the layout, then places the window at the bottom at full width with a transparent
     * background, and only then builds the tabs and pages.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTimeTaskSelectBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // 设置 dialog 底部显示，宽度铺满
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);  // 底部
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setupViews();
    }

    /**
     * Tabs are prepared before the adapter is attached, and the initial page is chosen only after
     * the adapter is set.
     */
    public final void setupViews() {

        // When the mop tab is shown, the layout's tabs are replaced by exactly three, whose
        // indexes match adapter positions 0, 1 and 2.
        if (showMoppingMode) {
            binding.tabLayout.removeAllTabs();
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeping)));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.weep_and_mop)));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeper_mode))); // 拖地
        } else {
            // Without the mop tab, the tabs come from the layout, minus the tab at index 1 when
            // noSweepAndMop is set.
            if (noSweepAndMop) {
                // 如果不支持 扫拖 ，则 移除  索引为1 的tab
                binding.tabLayout.removeTabAt(1);
            }

        }
        // With the tab strip hidden and swiping off, the user stays on whichever page
        // setCurrentItem chooses below.
        if (clearLevelMode) {
            // 如果是清洁等级模式，则显示清洁等级标题
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(UIUtils.getString(R.string.text_clear_level));

            // 隐藏 tab
            binding.tabLayout.setVisibility(View.GONE);
        }

        // This runs only outside clear-level mode, so the clear-level title set above is kept. For
        // example, with a null bean and roomNumber 3, the text is the text_room string followed by "3".
        binding.tvTitle.setVisibility(View.VISIBLE);
        // The room name is used when present; an empty name counts as missing through
        // TextUtil.isEmpty.
        if (!clearLevelMode) {
            if (cleaningBean == null || TextUtil.isEmpty(cleaningBean.getRoomName())) {
                binding.tvTitle.setText(String.format("%s%s", UIUtils.getString(R.string.text_room), roomNumber));
            } else {
                binding.tvTitle.setText(cleaningBean.getRoomName());
            }
        }

        // tab 切换时同步 viewPager
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Because swiping is turned off below, tab clicks are the user's only way to change
            // pages, and the change animates.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPagerWrapper.viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With swiping off, the page changes only through tab selection or setCurrentItem.
        binding.viewPagerWrapper.viewPager.setUserInputEnabled(false);
        // Keeps the selected tab in step with programmatic page changes, such as the initial
        // setCurrentItem; a position with no tab (null) is skipped.
        binding.viewPagerWrapper.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tabAt = binding.tabLayout.getTabAt(position);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        });

        // 初始化 ViewPager2 ,
        binding.viewPagerWrapper.viewPager.setAdapter(new ViewPagerAdapter(this,clearLevelMode,supportsMopping, showMoppingMode, cleaningBean,callBack));

        // 如果有 默认参数ke用，则确定  tab 的索引
        if (cleaningBean != null) {
            // Maps the bean's moppingMode to a page. Example: moppingMode 2 with showMoppingMode
            // true gives page 2, while the same value without the mop tab gives page 1. A value of
            // 0 gives page 0 and any other value gives page 1. With no bean, the pager stays at
            // page 0.
            int index = 0;  // 默认为0

            if (cleaningBean.getMoppingMode() == 0) {
                // 扫地 模式
                index = 0;
            } else {
                // 扫地 + 拖地 模式
                index = 1;
            }

            // 只有 显示了拖地 的 tab 才根据这种情况来设置
            if (showMoppingMode && cleaningBean.getMoppingMode() == 2) {
                // 拖地 模式
                index = 2;
            }

            // Jumps without animation; the page callback then selects the matching tab.
            binding.viewPagerWrapper.viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Supplies two or three pages, and each view type maps to exactly one position.
     */
    public static class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CleanCustomizationDialog dialog;
        public final CleaningCustomBean cleaningBean;
        public CallBack callBack;
        public final boolean showMoppingMode;  // 是否显示拖地模式
        public final boolean clearLevelMode;
        public final boolean supportsMopping;

        /**
         * Takes the dialog's flags by value; showMoppingMode decides the page count and is also
         * passed to the suction pages.
         */
        public ViewPagerAdapter(CleanCustomizationDialog dialog,boolean clearLevelMode,boolean supportsMopping, boolean showMoppingMode, CleaningCustomBean cleaningBean, CallBack callBack) {
            this.dialog = dialog;
            this.cleaningBean = cleaningBean;
            this.callBack = callBack;
            this.clearLevelMode = clearLevelMode;
            this.supportsMopping = supportsMopping;
            this.showMoppingMode = showMoppingMode;
        }

        /**
         * When the mop tab shows, this count of 3 matches the three tabs built in setupViews.
         */
        @Override
        public int getItemCount() {
            return showMoppingMode ? 3 : 2; // 显示拖地模式时有3个页面
        }

        /**
         * 0 是扫地模式
         * 1 是扫地拖地模式
         * 2 是拖地模式
         *
         *  这里配置 showMoppingMode 来区分是否显示拖地模式
         */
        @Override
        public int getItemViewType(int position) {
            // 如果拖地模式 被设置显示则 最后一项（拖地项目） 就是viewType2 ，其他情况： position 就是1 则显示 viewType1, 其他情况都是 viewType0
            if (showMoppingMode && position == 2) {
                // Position 2 exists only when showMoppingMode is true, so this branch never fires
                // when there are two pages.
                return ViewType.MoppingMode.ordinal();
            } else if (position == 1) {
                return ViewType.SweepAndMop.ordinal();
            } else {
                return ViewType.SweepingMode.ordinal();
            }
        }

        /**
         * SweepingMode (position 0) builds a SweepAndMopPagerViewHolder, which saves moppingMode
         * 0. The other two types build suction pages, with supportsMopping passed as waterEnabled
         * and showMoppingMode passed as mopSupported.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ViewType.SweepingMode.ordinal()) {
                return SweepAndMopPagerViewHolder.create(parent.getContext(), dialog, cleaningBean, callBack);
            } else if (viewType == ViewType.MoppingMode.ordinal()) {
                return SuctionPagerViewHolder.create(parent.getContext(), dialog,supportsMopping, showMoppingMode, 2, cleaningBean,callBack);
            } else {
                return SuctionPagerViewHolder.createDefault(parent.getContext(), dialog,supportsMopping, showMoppingMode, cleaningBean, callBack);
            }
        }

        /**
         * Empty because each holder fills its views and listeners in its constructor from the
         * bean; nothing here depends on the position.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * The ordinals 0, 1 and 2 serve as view type ids and equal the page positions.
         */
        public enum ViewType {
            SweepingMode, SweepAndMop,MoppingMode
        }
    }

    /**
     * Editor page for suction, water and clean count, in mode 1 at position 1 and mode 2 at
     * position 2. Its state lives in the int fields, is changed by the radio group listeners and
     * is written to the bean only on save.
     */
    public static class SuctionPagerViewHolder extends RecyclerView.ViewHolder {

        public DialogCustomCleaningDataPagerSuctionBinding binding;
        public final DeviceFunConfigBean windGearConfig;
        public final DeviceFunConfigBean waterGearConfig;
        public final ViewAsLifeCycleOwnerDelegate lifecycleDelegate;
        /**
         * Holds 1 to 4 after bindViews, matching the four suction buttons in order.
         */
        public int suctionLevel;
        /**
         * 0 to 3, where 0 is the close gear.
         */
        public int waterLevel;
        /**
         * 0 shows the one-drag text; any other value is shown as minutes.
         */
        public int backwashInterval;
        /**
         * Set to 1 or 2 by the buttons; another parsed value is kept and appears only in the text.
         */
        public int cleanCount;
        /**
         * Replaced by a fresh default bean in bindViews when null, so onSaveClicked always has an
         * object to write to.
         */
        public CleaningCustomBean cleaningBean;
        /**
         * Gates the water section together with the configured water gears.
         */
        public boolean waterEnabled;  // 标记是否是 滴水模式
        /**
         * Turns on the mode description and, together with mode 2, the mop-only layout.
         */
        public final boolean mopSupported;
        /**
         * Must be a CleanCustomizationDialog, because the constructor casts it to read the gear
         * configs.
         */
        public final AlertDialog dialog;
        public CallBack callBack;
        /**
         * Decides isSweepingMopping only together with mopSupported.
         */
        public final int mode; // 1 扫拖模式 ，2 拖地模式

        /**
         * Reads both gear configs before bindViews, which needs them for button visibility and
         * descriptions.
         */
        public SuctionPagerViewHolder(DialogCustomCleaningDataPagerSuctionBinding binding, AlertDialog dialog, boolean waterEnabled, boolean mopSupported, int mode, CleaningCustomBean cleaningBean, CallBack callBack) {
            super(binding.getRoot());
            this.binding = binding;
            this.dialog = dialog;
            this.windGearConfig = deviceOf((CleanCustomizationDialog) dialog).functionalityProxy.getDeviceConfigWindGear();
            this.waterGearConfig = deviceOf((CleanCustomizationDialog) dialog).functionalityProxy.getDeviceConfigWaterGear();

            this.waterEnabled = waterEnabled;
            this.mopSupported = mopSupported;

            this.mode = mode;
            this.cleaningBean = cleaningBean;
            this.callBack = callBack;
            this.lifecycleDelegate = new ViewAsLifeCycleOwnerDelegate(binding.getRoot());
            this.bindViews();
        }

        /**
         * The root gets MATCH_PARENT on both axes because ViewPager2 requires its pages to fill
         * it.
         */
        public static SuctionPagerViewHolder create(Context context, AlertDialog dialog, boolean waterEnabled, boolean mopSupported, int mode, CleaningCustomBean cleaningBean, CallBack callBack) {
            DialogCustomCleaningDataPagerSuctionBinding binding =
                    DialogCustomCleaningDataPagerSuctionBinding.inflate(LayoutInflater.from(context));
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new SuctionPagerViewHolder(binding, dialog, waterEnabled, mopSupported, mode, cleaningBean, callBack);
        }

        /**
         * Shortcut for mode 1, used for position 1.
         */
        public static SuctionPagerViewHolder createDefault(Context context, AlertDialog dialog, boolean waterEnabled, boolean mopSupported, CleaningCustomBean cleaningBean, CallBack callBack) {
            return create(context, dialog, waterEnabled, mopSupported, 1, cleaningBean, callBack);
        }

        /**
         * Sets visibility from the gear configs first, then loads the stored values and checks
         * them against the buttons that are still visible, checks the matching buttons, and
         * finally attaches listeners. The clean-interval row starts hidden. The checks must come
         * after the visibility pass because they test getVisibility.
         */
        private void bindViews() {
            // 初始化视图显示状态
            binding.llCleanInterval.setVisibility(View.GONE);

            // True only on the position 2 page, and only when the adapter was told to show the mop
            // tab.
            boolean isSweepingMopping = mopSupported && mode == 2; // 这个字段代表 是否扫拖模式的意思

            // 模式层设置文案,它需要放在配置模块设置之前,因为他的显示,涉及到吸力和水量的排版
            if (mopSupported) {
                // 模式设置
                binding.tvModelDesc.setVisibility(View.VISIBLE);
                // The visibility set here may change again once water support is known.
                binding.tvModelDesc.setText(UIUtils.getString(isSweepingMopping  ? R.string.sweeper_sweeping_mopping_tips: R.string.sweeper_mopping_tips));


                // 扫拖模式 ; 只可以修改水量的设置
                if (isSweepingMopping) {
                    // 隐藏吸力相关视图，ll_water_func_desc 的距顶部距离为0
                    ViewUtils.setTopMargin(binding.llWaterFuncDesc, 0);
                    // On the mode 2 page only water can be edited; suction is saved as it was
                    // loaded.
                    binding.llSuctionFuncDesc.setVisibility(View.GONE);
                    binding.suctionRadioGroup.setVisibility(View.GONE);
                }
            }

            // True if any suction gear is configured; when none is, every suction button stays
            // visible. Example: configuring only "normal" and "strong" hides the quiet and super
            // buttons.
            boolean isSupportWindLevle = DisplayUtils.hasConfiguredGear(windGearConfig, "gentle", "normal", "strong", "superStrong");

            // 吸力等级 每一个按钮根据功能配置来控制是否显示，未配置任何档位时全部显示
            binding.rbLeveQuiet.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle") ? View.GONE : View.VISIBLE);    //静谧吸力
            binding.rbLeve1.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "normal") ? View.GONE : View.VISIBLE);      //标准吸力

            binding.rbLeve2.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "strong") ? View.GONE : View.VISIBLE);        //强劲吸力

            binding.rbLeve3.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong") ? View.GONE : View.VISIBLE);    //超级吸力


            // 根据水量档位配置判断滴水是否存在
            boolean supportWaterLevle = waterEnabled && DisplayUtils.hasConfiguredGear(waterGearConfig, "closed", "low", "middle", "high", "0", "1", "2", "3");

            // The water section needs both waterEnabled and at least one configured gear, given by
            // name or by digit.
            binding.llWaterFuncDesc.setVisibility(supportWaterLevle ? View.VISIBLE : View.GONE); //  滴水模式

            // The close button is also hidden on the mode 2 page, which is why a stored 0 is later
            // raised to 2 there.
            binding.waterRadioGroup.setVisibility(supportWaterLevle ? View.VISIBLE : View.GONE); //  滴水模式


            // 关闭     0   isSweepingMopping 时不显示
            binding.rbWaterLeveClose.setVisibility(supportWaterLevle && DisplayUtils.hasConfiguredGear(waterGearConfig, "closed", "0") && !isSweepingMopping
                    ? View.VISIBLE : View.GONE);
            // 低      1      该档位为 低   类型
            binding.rbWaterLeve1.setVisibility(supportWaterLevle && DisplayUtils.hasConfiguredGear(waterGearConfig, "low", "1")
                    ? View.VISIBLE : View.GONE);
            // 中      2      该档位为 中   类型
            binding.rbWaterLeve2.setVisibility(supportWaterLevle && DisplayUtils.hasConfiguredGear(waterGearConfig, "middle", "2")
                    ? View.VISIBLE : View.GONE);
            // 强      3      该档位为 强   类型
            binding.rbWaterLeve3.setVisibility(supportWaterLevle && DisplayUtils.hasConfiguredGear(waterGearConfig, "high", "3")
                    ? View.VISIBLE : View.GONE);


            //支持水箱则显示拖地模式文本描述
            if (supportWaterLevle) {
                // When water gears are supported, the description shows only if mopSupported;
                // otherwise it keeps the state set above.
                binding.tvModelDesc.setVisibility(mopSupported ? View.VISIBLE : View.GONE);
            }

            // 设置水箱档位选择变化
            binding.waterRadioGroup.setOnCheckedChangeListener((group, checkedId) ->
                    this.onWaterLevelChecked(group, checkedId)
            );

            // 如果数据是空的，使用默认数值初始化
            if (cleaningBean == null) {
                // Defaults for a missing bean; this new bean is the one later written on save and
                // passed to the callback.
                cleaningBean = new CleaningCustomBean();
                cleaningBean.setCleanCount("1");
                cleaningBean.setSuctionLevel("2");
                cleaningBean.setWaterLevel("1");
                cleaningBean.setBackwashInterval(15);
            }

            try {
                // 转换可能的异常，进行容错处理
                suctionLevel = cleaningBean.getSuctionLevel() != null ? Integer.parseInt(cleaningBean.getSuctionLevel()) : 2;
                // Integer.parseInt throws on a non-numeric string. The catch then resets suction,
                // count and interval, while waterLevel is not assigned and keeps its prior value.
                cleanCount = cleaningBean.getCleanCount() != null ? Integer.parseInt(cleaningBean.getCleanCount()) : 1;
                backwashInterval = cleaningBean.getBackwashInterval();      // 清洗间隔
                waterLevel = cleaningBean.getWaterLevel() != null ? NumberExtKt.toIntOrDefault(cleaningBean.getWaterLevel()) : 1;
            } catch (Exception ex) {
                suctionLevel = 2;
                cleanCount = 1;
                backwashInterval = 15;//默认15
                // 这里的 异常是 非预期的，因此应该记录日志
                Log.e("CleanCustomization", "Number format exception", ex);
            }

            // 如果扫拖模式 时的数据是0，则 重置默认为中
            if (isSweepingMopping && waterLevel == 0) {
                // Example: a stored water level of 0 on the mode 2 page becomes 2, because the
                // close button is hidden there.
                waterLevel = 2;
            }

            // cleanMode 为 0 时使用默认值
            if (cleaningBean.getCleanMode() == 0) {
                // For a bean with cleanMode 0, which page 0 saves, suction, count and interval are
                // reset to their defaults here; waterLevel is kept.
                suctionLevel = 2;
                cleanCount = 1;
                backwashInterval = 15;//默认15
            }

            // The index is the level minus 1. Example: a stored suction of 4 with "superStrong"
            // not configured finds rbLeve3 hidden and falls back to 2. A stored 0 or 5 also
            // becomes 2.
            @SuppressLint("ResourceType") RadioButton[] suctionRbList = new RadioButton[]{
                    binding.rbLeveQuiet,
                    binding.rbLeve1,
                    binding.rbLeve2,
                    binding.rbLeve3,
            };

            // 数据容错处理
            if (suctionLevel >= 1 && suctionLevel <= 4) {
                // 数据有效的情况下，再判断对应按钮是否可见，避免选中隐藏的档位
                if (suctionRbList[suctionLevel - 1].getVisibility() != View.VISIBLE) {
                    suctionLevel = 2;
                }
            } else {
                suctionLevel = 2;
            }

            // The suction listener is attached only after this switch, so these setChecked calls
            // do not reach onSuctionLevelChecked, and the text is set here directly.
            switch (suctionLevel) {
                case 1:
                    // 静谧 ， 两颗星
                    binding.rbLeveQuiet.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 1, false));// 静谧模式
                    break;
                case 2:
                    // 标准，3颗星
                    binding.rbLeve1.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 2, false));// 标准模式
                    break;
                case 3:
                    // 强劲，四颗星
                    binding.rbLeve2.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 3, false));
                    break;
                case 4:
                    // 超级 ，五颗星
                    binding.rbLeve3.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 4, false));
                    break;
            }

            //滴水
            @SuppressLint("ResourceType") RadioButton[] waterRbList = new RadioButton[]{
                    binding.rbWaterLeveClose,
                    binding.rbWaterLeve1,
                    binding.rbWaterLeve2,
                    binding.rbWaterLeve3,
            };

            // Here the level is itself the array index; when the water section is hidden, no range
            // check runs.
            if (supportWaterLevle) {
                // 数据容错处理
                if (waterLevel >= 0 && waterLevel <= 3) {
                    // 数据有效的情况下，再判断对应按钮是否可见，避免选中隐藏的档位
                    if (waterRbList[waterLevel].getVisibility() != View.VISIBLE) {
                        waterLevel = 2;
                    }
                } else {
                    waterLevel = 2;
                }
            }
            // The water listener is already attached, so whenever a setChecked below changes the
            // check, onWaterLevelChecked sets waterLevel to that button's level. Example: a level
            // of 7 checks the middle button and becomes 2.
            updateWaterLevelText(waterLevel);

            // 其余的值都选中 中 档
            switch (waterLevel) {
                // Any value other than 0, 1 and 3 checks the middle button.
                case 0:
                    // 关闭 ，0颗星
                    binding.rbWaterLeveClose.setChecked(true);
                    break;
                case 1:
                    // 低， 1颗星
                    binding.rbWaterLeve1.setChecked(true);
                    break;
                default:
                    // 中，2颗星
                    binding.rbWaterLeve2.setChecked(true);
                    break;
                case 3:
                    // 高，3颗星
                    binding.rbWaterLeve3.setChecked(true);
                    break;
            }
            //清扫次数回显
            switch (cleanCount) {
                // Only 1 and 2 have buttons; any other count checks nothing, yet the text below
                // still shows it, for example "X3".
                case 1:
                    binding.rbCleanCount.setChecked(true);
                    break;
                case 2:
                    binding.rbCleanCount2.setChecked(true);
                    break;
            }
            //清扫次数文案显示
            binding.tvCleanCount.setText("X" + cleanCount);

            // 显示具体的分钟数，只有 0 时显示一次拖
            if (backwashInterval == 0) {
                // 0 shows the one-drag text; any other value goes into the minutes string, so 15
                // is shown as 15 minutes.
                binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.text_One_drag));// 一次拖
            } else {
                binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.minutes, backwashInterval));// 显示分钟数量
            }

            // 吸力 等级监听，用户切换之后，应当将值赋值给当前变量值
            binding.suctionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> this.onSuctionLevelChecked(group, checkedId));


            // The count, cancel and save listeners are attached after the initial checks, so
            // loading does not call them. Save uses the isSweepingMopping value captured at bind
            // time.
            binding.rlClean.setVisibility(View.VISIBLE);
            // 清扫次数，用户选择功能配置
            binding.cleanRadioGroup.setOnCheckedChangeListener((group, checkedId) -> this.onCleanCountChecked(group, checkedId));

            // 取消事件
            binding.cancel.setOnClickListener(this::onCancelClicked);

            // 点击保存 , 这个监听的传递逻辑也是，需要注意
            binding.save.setOnClickListener((view) -> this.onSaveClicked(isSweepingMopping, view));

            // 清洁间隔设置
            binding.llCleanInterval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the interval picker with the current value. The chosen value updates
                    // only the field and the text, and reaches the bean on save. Because the row
                    // is hidden at the start of bindViews, this runs only if the row is shown
                    // again.
                    new SweepMopFuncSettingDialog(v.getContext(),
                            2,
                            backwashInterval, true).showDialog(
                            (text, value) -> {
                                backwashInterval = value;

                                // 时间回显处理
                                if (backwashInterval == 0) {
                                    // 0 代表一次拖，设置为 大于 0的相关文案显示
                                    binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.text_One_drag));// 一次拖
                                } else {
                                    binding.tvCleanIntervalDesc.setText(UIUtils.getString(R.string.minutes, backwashInterval));// 显示分钟数量
                                }
                            });
                }

            });

        }

        /**
         * Dismisses without writing to the bean or calling the callback.
         */
        private void onCancelClicked(View v) {
            this.dialog.dismiss();
        }

        /**
         * Matches by view id rather than by position. An id that matches no button leaves
         * waterLevel unchanged but still refreshes the text.
         */
        public final void onWaterLevelChecked(RadioGroup group, int checkedId) {
            // 这里还是需要使用 id ，因为采取了复用的方案，同一页其他模式设置时，索引 可能去同
            if (checkedId == R.id.rb_water_leve_close) {
                waterLevel = 0;
            } else if (checkedId == R.id.rb_water_leve_1) {
                waterLevel = 1;
            } else if (checkedId == R.id.rb_water_leve_2) {
                waterLevel = 2;
            } else if (checkedId == R.id.rb_water_leve_3) {
                waterLevel = 3;
            }
            updateWaterLevelText(waterLevel);
        }

        /**
         * Keeps suctionLevel and its description in step with the checked button; an id that
         * matches no button changes nothing.
         */
        public final void onSuctionLevelChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_leve_quiet) {
                suctionLevel = 1;                      // 静谧
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 1, false));
            } else if (checkedId == R.id.rb_leve_1) {
                suctionLevel = 2;                      // 标准
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 2, false));
            } else if (checkedId == R.id.rb_leve_2) {
                suctionLevel = 3;                      // 强劲
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 3, false));
            } else if (checkedId == R.id.rb_leve_3) {
                suctionLevel = 4;                      // 超级
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 4, false));
            }
        }

        /**
         * Example: checking rb_clean_count_2 sets cleanCount to 2 and the text to "X2".
         */
        public final void onCleanCountChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_clean_count) {
                cleanCount = 1;
                binding.tvCleanCount.setText("X1");
            } else if (checkedId == R.id.rb_clean_count_2) {
                cleanCount = 2;
                binding.tvCleanCount.setText("X2");
            }
        }

        /**
         * Without a callback, nothing is written and the dialog just closes. Otherwise the shared
         * bean is updated in place with cleanMode 1, and moppingMode 2 on the mode 2 page or 1
         * otherwise, which setupViews maps back to pages 2 and 1 next time.
         */
        public final void onSaveClicked(boolean isSweepingMopping, View view) {
            if (callBack != null) {
                cleaningBean.setBackwashInterval(backwashInterval);
                cleaningBean.setSuctionLevel(String.valueOf(suctionLevel));
                cleaningBean.setWaterLevel(String.valueOf(waterLevel));
                cleaningBean.setCleanCount(String.valueOf(cleanCount));
                cleaningBean.setCleanMode(1);
                // 设置下就拖模式 0是扫地模式 ， 1 是扫地拖地模式 ， 2 是拖地模式
                cleaningBean.setMoppingMode(isSweepingMopping ? 2 : 1);
                callBack.onCallBack(cleaningBean);
            }
            dialog.dismiss();
        }

        /**
         * The water description uses the water config with the flag true, while the suction
         * descriptions pass false.
         */
        public final void updateWaterLevelText(int waterLevel) {
            binding.tvWaterLevel.setText(DisplayUtils.getGearDescription(waterGearConfig, waterLevel, true));
        }
    }

    /**
     * Page 0, which edits only suction level and clean count. It saves cleanMode 0 and moppingMode
     * 0 and leaves the bean's water level and interval untouched.
     */
    public static class SweepAndMopPagerViewHolder extends RecyclerView.ViewHolder {

        public DialogCustomCleaningDataPagerSweepAndMopBinding binding;
        public final DeviceFunConfigBean windGearConfig;
        public int suctionLevel;
        public int cleanCount;
        public CleaningCustomBean cleaningBean;
        public final AlertDialog dialog;
        public final CallBack callBack;

        public SweepAndMopPagerViewHolder(DialogCustomCleaningDataPagerSweepAndMopBinding binding, AlertDialog dialog, CleaningCustomBean cleaningBean, CallBack callBack) {
            super(binding.getRoot());
            this.binding = binding;
            this.cleaningBean = cleaningBean;
            this.dialog = dialog;
            // The cast requires a CleanCustomizationDialog; this page needs only the wind config.
            this.windGearConfig = deviceOf((CleanCustomizationDialog) dialog).functionalityProxy.getDeviceConfigWindGear();
            this.callBack = callBack;
            this.bindViews();
        }

        /**
         * Sizes the page to fill the pager, as SuctionPagerViewHolder.create does.
         */
        public static SweepAndMopPagerViewHolder create(Context context, AlertDialog dialog, CleaningCustomBean cleaningBean, CallBack callBack) {
            DialogCustomCleaningDataPagerSweepAndMopBinding binding =
                    DialogCustomCleaningDataPagerSweepAndMopBinding.inflate(LayoutInflater.from(context));
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new SweepAndMopPagerViewHolder(binding, dialog, cleaningBean, callBack);
        }

        /**
         * Uses the same visibility rules and suction checks as the suction page, but has no water,
         * no interval and no cleanMode reset.
         */
        @SuppressLint("SetTextI18n")
        private void bindViews() {
            boolean isSupportWindLevle = DisplayUtils.hasConfiguredGear(windGearConfig, "gentle", "normal", "strong", "superStrong");

            // 吸力等级 每一个按钮根据功能配置来控制是否显示，未配置任何档位时全部显示
            binding.rbLeveQuiet.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle") ? View.GONE : View.VISIBLE);    //静谧吸力
            binding.rbLeve1.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "normal") ? View.GONE : View.VISIBLE);      //标准吸力
            binding.rbLeve2.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "strong") ? View.GONE : View.VISIBLE);        //强劲吸力
            binding.rbLeve3.setVisibility(isSupportWindLevle && !DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong") ? View.GONE : View.VISIBLE);    //超级吸力

            // 如果数据是空的，使用默认数值初始化
            if (cleaningBean == null) {
                // Only the suction level is preset; cleanCount falls back to 1 below if its getter
                // returns null.
                cleaningBean = new CleaningCustomBean();
                cleaningBean.setSuctionLevel("2");
            }

            // The second count button is always made visible on this page.
            binding.rbCleanCount2.setVisibility(View.VISIBLE);


            try {
                // 转换可能的异常，进行容错处理
                suctionLevel = cleaningBean.getSuctionLevel() != null ? Integer.parseInt(cleaningBean.getSuctionLevel()) : 2;

                // A parse failure in either value resets both to their defaults.
                cleanCount = cleaningBean.getCleanCount() != null ? Integer.parseInt(cleaningBean.getCleanCount()) : 1;
            } catch (Exception ex) {
                suctionLevel = 2;
                cleanCount = 1;
                // 这里的 异常是 非预期的，因此应该记录日志
                Log.e("CleanCustomization", "Number format exception", ex);
            }

            // Example: a stored suction of 1 with only "normal" configured finds the quiet button
            // hidden and uses 2.
            RadioButton[] suctionRbList = new RadioButton[]{
                    binding.rbLeveQuiet,
                    binding.rbLeve1,
                    binding.rbLeve2,
                    binding.rbLeve3,
            };

            // 数据容错处理
            if (suctionLevel >= 1 && suctionLevel <= 4) {
                // 数据有效的情况下，再判断对应按钮是否可见，避免选中隐藏的档位
                if (suctionRbList[suctionLevel - 1].getVisibility() != View.VISIBLE) {
                    suctionLevel = 2;
                }
            } else {
                suctionLevel = 2;
            }

            // As on the suction page, the suction listener is attached after this switch, so the
            // initial check does not call it.
            switch (suctionLevel) {
                case 1:
                    // 静谧 ， 两颗星
                    binding.rbLeveQuiet.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 1, false));// 静谧模式
                    break;
                case 2:
                    // 标准，3颗星
                    binding.rbLeve1.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 2, false));// 标准模式
                    break;
                case 3:
                    // 强劲，四颗星
                    binding.rbLeve2.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 3, false));// 强劲模式
                    break;
                case 4:
                    // 超级 ，五颗星
                    binding.rbLeve3.setChecked(true);
                    binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 4, false));// 超级模式
                    break;
            }

            //清扫次数回显
            switch (cleanCount) {
                // Counts other than 1 and 2 check no button but still appear in the text.
                case 1:
                    binding.rbCleanCount.setChecked(true);
                    break;
                case 2:
                    binding.rbCleanCount2.setChecked(true);
                    break;
            }
            //清扫次数文案显示
            binding.tvCleanCount.setText("X" + cleanCount);

            // 吸力 等级监听，用户切换之后，应当将值赋值给当前变量值
            binding.suctionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> this.onSuctionLevelChecked(group, checkedId));


            // The count, cancel and save listeners are attached after loading, so loading does not
            // trigger them.
            binding.rlClean.setVisibility(View.VISIBLE);
            // 清扫次数，用户选择功能配置
            binding.cleanRadioGroup.setOnCheckedChangeListener((group, checkedId) -> this.onCleanCountChecked(group, checkedId));


            // 取消事件
            binding.cancel.setOnClickListener(this::onCancelClicked);

            // 点击保存 , 这个监听的传递逻辑也是，需要注意
            binding.save.setOnClickListener((view) -> this.onSaveClicked(view));

        }

        /**
         * Uses the same id-to-level mapping as the suction page, 1 to 4.
         */
        private void onSuctionLevelChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_leve_quiet) {
                suctionLevel = 1;                      // 静谧
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 1, false));
            } else if (checkedId == R.id.rb_leve_1) {
                suctionLevel = 2;                      // 标准
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 2, false));
            } else if (checkedId == R.id.rb_leve_2) {
                suctionLevel = 3;                      // 强劲
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 3, false));
            } else if (checkedId == R.id.rb_leve_3) {
                suctionLevel = 4;                      // 超级
                binding.tvSuctionLevel.setText(DisplayUtils.getGearDescription(windGearConfig, 4, false));
            }
        }

        /**
         * Only the two count ids are handled; any other id leaves cleanCount as it is.
         */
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
         * Writes suction and count into the shared bean with cleanMode 0 and moppingMode 0, which
         * selects page 0 next time. It dismisses the dialog even when there is no callback.
         */
        private void onSaveClicked(View view) {
            if (callBack != null) {
                cleaningBean.setSuctionLevel(String.valueOf(suctionLevel));
                cleaningBean.setCleanCount(String.valueOf(cleanCount));
                cleaningBean.setCleanMode(0);
                // 设置下就拖模式 0是扫地模式 ， 1 是扫地拖地模式 ， 2 是拖地模式
                cleaningBean.setMoppingMode(0);
                callBack.onCallBack(cleaningBean);
            }

            dialog.dismiss();
        }

        /**
         * Closes without saving.
         */
        public final void onCancelClicked(View v) {
            // 取消事件
            dialog.dismiss();
        }

    }

    /**
     * Static accessor for a dialog's binding, which is null before that dialog's onCreate.
     */
    public static DialogTimeTaskSelectBinding bindingOf(CleanCustomizationDialog parentObj) {
        return parentObj.binding;
    }

    /**
     * Used by both page holders to reach the device's gear configuration.
     */
    public static SweeperDevice deviceOf(CleanCustomizationDialog parentObj) {
        return parentObj.sweeperDevice;
    }
}
