/*
 * Shows a bottom dialog where the user picks a cleaning mode for a sweeper robot and sets suction,
 * water flow and cleaning interval, then sends those choices to the device. onCreate derives
 * device-type flags and turns them into tab positions with initTabIndices. setupTabs then builds
 * the tabs and backs each one with a page from ViewPagerAdapter. Each page holder builds its views
 * in its constructor and publishes commands through the device's commandSendImpl on save. Status
 * and base-station LiveData dim or block tabs while the dialog runs, and on mop-only devices a
 * sweep/mop mode observer moves the selected tab. The flags and indices are public fields shared
 * with the adapter and holders, so they must be set before the adapter is created.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONException;
import com.google.android.material.tabs.TabLayout;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataBinding;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerCustomBinding;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSuctionBinding;
import com.quatator.robotlife.databinding.DialogCustomCleaningDataPagerSweepAndMopBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.CommandSendImpl;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.device.tuya.data.WindGearData;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui2.MapEditCommonActivity;
import com.quatator.robotlife.ui2.map.MapSurfaceView;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.ViewUtils;

/**
 * Tabs and pages are kept aligned by position: each tab position must show the page at the same
 * position in ViewPagerAdapter, and every check here compares a tab position with the index fields
 * below. The context given to the constructor is cast to LifecycleOwner for every LiveData
 * observation, so it must implement that interface.
 */
public class CustomCleaningDataDialog extends AlertDialog {
    public static final String TAG = CustomCleaningDataDialog.class.getName();

    /**
     * Inflated in onCreate and null before that. selectTabSafely checks for null, but the dim and
     * alpha helpers assume it is already set.
     */
    public DialogCustomCleaningDataBinding binding;
    /**
     * Cast to LifecycleOwner for every observe call in this class and its holders.
     */
    public Context context;
    public final SweeperDevice device;
    /**
     * Station state read in radix 16 from characters 16–17 of the base-station status string, only
     * for M5-series models; otherwise it stays 0. Values 1 and 2 dim the sweep-mode tabs.
     */
    public int baseStationState = 0;
    /**
     * True only when baseStationState is 2. onTabSelected then refuses both sweep-mode tabs and
     * shows the foul-water toast.
     */
    public boolean foulWaterFull;
    /**
     * These defaults are replaced in onCreate before initTabIndices and setupTabs read them.
     * Changing them afterwards does not rebuild the tabs, the indices or the adapter.
     */
    public boolean sweepTabVisible = true;
    public boolean customTabVisible = true;
    public boolean sweepModeTabVisible = false;

    /**
     * 是否为仅拖地设备(isMopOnly).
     */
    public boolean mopOnly = false;
    /**
     * M5拖地模式系列
     */
    public boolean mopModeM5 = false;

    /**
     * 260系列
     */
    public boolean m260Series = false;
    /**
     * 260系列且不支持TanGe仅吸地模式
     */
    public boolean pureMopMode = false;
    /**
     * 265系列
     */
    public boolean m265Series = false;
    /**
     * tuya 仅吸地模式
     */
    public boolean sweepOnlyTuya = false;
    /**
     * brirolin 仅吸地模式
     */
    public boolean sweepOnlyBriroLin = false;
    /**
     * Tab positions computed by initTabIndices, with -1 marking a hidden tab. The initial values
     * here only hold until onCreate runs it.
     */
    public int sweepingTabIndex = 0;
    /**
     * Position of the sweep-only tab in the mop-only sweep-only layout. setupTabs sets it to 0,
     * and onCreate opens on it for Tuya sweep-only devices.
     */
    public int sweepOnlyPosition = 0;
    public int sweepAndMopTabIndex = 1;
    public int sweeperModeTabIndex = -1;
    public int customTabIndex = 2;

    /**
     * 是否已订阅SweepMopSwitchMode监听.
     */
    public boolean sweepMopObserved = false;
    /**
     * 用户主动切换标签时抑制LiveData回调，防止标签被回弹.
     */
    public boolean suppressModeUpdate = false;
    /**
     * selectTabRestoring执行期间，阻止onTabSelected将suppressModeUpdate设为true.
     */
    public boolean tabRestoring = false;

    /**
     * Kept in fields so onStart and onStop can add and remove the very same observer instances.
     */
    private Observer<Status> statusObserver;
    private Observer<String> baseStationObserver;

    /**
     * Assigns positions left to right in the fixed order sweep, sweep-and-mop, sweeper mode,
     * custom, and skips hidden tabs. Sweep-and-mop always gets a position, so it is 0 or 1.
     * Example: sweep hidden with sweeper mode and custom shown gives -1, 0, 1, 2. Sweep and custom
     * shown with sweeper mode hidden gives 0, 1, -1, 2.
     */
    public final void initTabIndices() {
        int idx = 0;
        if (sweepTabVisible) {
            sweepingTabIndex = idx++;
        } else {
            sweepingTabIndex = -1;
        }
        sweepAndMopTabIndex = idx++;
        if (sweepModeTabVisible) {
            sweeperModeTabIndex = idx++;
        } else {
            sweeperModeTabIndex = -1;
        }
        if (customTabVisible) {
            customTabIndex = idx;
        } else {
            customTabIndex = -1;
        }
    }

    /**
     * Must run after initTabIndices, because the index fields decide which tabs are renamed or
     * removed, and before any tab is selected. Mop-only devices get their tab list rebuilt from
     * nothing; other devices edit the tabs the inflated layout already holds. The adapter is
     * attached last, so it is created once the tab list is final.
     */
    public final void setupTabs() {
        // Clears the layout's own tabs so the mop-only branch can add its list in order.
        if (mopOnly) {
            binding.tabLayout.removeAllTabs();
        }
        if (mopOnly) {
            // Sweep-only devices get sweep-only first, then sweep-and-mop, then the optional
            // sweeper-mode and custom tabs. This matches the Tuya and BriroLin cases of
            // getItemViewType.
            if (sweepOnlyTuya || sweepOnlyBriroLin) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeping)));
                sweepOnlyPosition = 0;
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.weep_and_mop)));
                //添加扫地模式
                if (sweepModeTabVisible) {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeper_mode)));
                }
                //添加扫地拖地模式
                if (customTabVisible) {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(AppStrings.getText(R.string.sweeper_custom)));
                }
            } else {
                // 265-series devices get sweep-and-mop, sweeper mode, and custom if it is shown.
                // Other mop-only devices get only the first two.
                if (m265Series) {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.weep_and_mop)));
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeper_mode)));
                    if (customTabVisible) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(AppStrings.getText(R.string.sweeper_custom)));
                    }
                } else {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.weep_and_mop)));
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(UIUtils.getString(R.string.sweeper_mode)));
                }
            }
        } else {
            // Removing tab 0 shifts the remaining tabs left, which matches sweepAndMopTabIndex
            // being 0 in this case.
            if (!sweepTabVisible) {
                binding.tabLayout.removeTabAt(0);
            }
            if (sweepModeTabVisible) {
                // The bounds and null checks turn a missing tab into a no-op instead of a crash.
                if (binding.tabLayout.getTabCount() > sweeperModeTabIndex && binding.tabLayout.getTabAt(sweeperModeTabIndex) != null) {
                    binding.tabLayout.getTabAt(sweeperModeTabIndex).setText(UIUtils.getString(R.string.sweeper_mode));
                }
            }
            // Removes whatever tab is last, so the custom tab has to be the layout's last tab.
            if (!customTabVisible) {
                binding.tabLayout.removeTabAt(binding.tabLayout.getTabCount() - 1);
            }
            // Without a sweep tab, the sweep-and-mop tab is relabelled with the cleaning-level
            // text.
            if (!sweepTabVisible) {
                //更改清洁强度的选项
                TabLayout.Tab tab = binding.tabLayout.getTabAt(sweepAndMopTabIndex);
                if (tab != null) {
                    tab.setText(AppStrings.getText(R.string.text_clear_level));
                }
            }
        }

        //用于重置TabLayout的位置
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Last position this listener accepted; a refused selection jumps back here. It starts
            // at 0, so a refusal before any accepted pick returns to tab 0.
            public int lastPosition = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Checks run in a fixed order, and only the first failing one picks the toast.
                // Backwash blocks the sweeping tab. For sweep-mode tabs, foul water, a missing mop
                // holder (not checked on M5 models) and fast mapping block them. Last, a missing
                // partition map blocks the custom tab.
                int position = tab.getPosition();
                boolean shouldRestore = false;
                boolean shouldToastBalckwash = false;
                boolean shouldToastFoulWater = false;
                boolean shouldToastMopHolder = false;
                boolean shouldToastFastMapping = false;
                boolean shouldToastNoPartiMap = false;
                if (isSweepTabBlocked(position)) {
                    shouldRestore = true;
                    shouldToastBalckwash = true;
                } else if (isSweepModeTab(position)) {
                    if (foulWaterFull) {
                        shouldRestore = true;
                        shouldToastFoulWater = true;
                    } else if (!Boolean.TRUE.equals(device.getMopInstallationStatus().getValue()) &&
                            !EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series())) {
                        shouldRestore = true;
                        shouldToastMopHolder = true;
                    } else if (isFastMapping2() && (sweepTabVisible ? isSweepModeTab(position) : position == sweeperModeTabIndex)) {
                        shouldRestore = true;
                        shouldToastFastMapping = true;
                    }
                }
                // Checked only if nothing earlier refused the tab, so the custom tab needs a map
                // that has partitions.
                if (!shouldRestore && customTabIndex >= 0 && hasNoPartitionMap() && position == customTabIndex) {
                    shouldRestore = true;
                    shouldToastNoPartiMap = true;
                }
                if (shouldRestore) {
                    // Selecting the prior tab fires this listener again for that position, where
                    // it is checked the same way. The return below keeps the pager from moving to
                    // the refused tab.
                    TabLayout.Tab priorTab = binding.tabLayout.getTabAt(lastPosition);
                    binding.tabLayout.selectTab(priorTab);
                    if (shouldToastBalckwash) {
                        ToastUtils.showToast(UIUtils.getString(R.string.text_backwashing_switch_sweep_mode_tips));
                    } else if (shouldToastFoulWater) {
                        ToastUtils.showToast(UIUtils.getString(R.string.text_foul_water_full_tips));
                    } else if (shouldToastMopHolder) {
                        ToastUtils.showToast(UIUtils.getString(R.string.no_mop_holder_reminder));
                    } else if (shouldToastFastMapping) {
                        // The fast-mapping toast text depends on which sweep-mode tab was refused.
                        ToastUtils.showToast(UIUtils.getString(position == sweeperModeTabIndex ? R.string.text_fastmapping_switch_pure_mop_mode_tips :
                                R.string.text_fastmapping_switch_mop_mode_tips));
                    } else if (shouldToastNoPartiMap) {
                        ToastUtils.showToast(UIUtils.getString(R.string.sweeper_no_map_warning));
                    }
                    return;
                }

                // 用户主动切换标签，避免标签被回弹
                if (mopOnly && sweepMopObserved && !tabRestoring) {
                    suppressModeUpdate = true;
                }
                lastPosition = position;

                // Tabs drive the pager here, and the page callback below drives the tab back. That
                // loop ends because selecting the already-selected tab calls onTabReselected, not
                // onTabSelected.
                binding.viewPagerWrapper.viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swiping is turned off so a page can only be reached through the tab checks above.
        binding.viewPagerWrapper.viewPager.setUserInputEnabled(false);

        // 标签与ViewPager双向绑定
        binding.viewPagerWrapper.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when code moves the pager directly, as selectTabSafely and
                // onCreate do.
                TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });

        // The adapter gets copies of three flags but reads the other device-type flags from this
        // dialog when it works out view types.
        binding.viewPagerWrapper.viewPager.setAdapter(new ViewPagerAdapter(this, device, sweepTabVisible, customTabVisible, mopOnly));
    }

    /**
     * Returns false when there is no device or no status yet. Returns true while the status
     * reports going to wash or wash paused.
     */
    public final boolean isWashing() {
        Status status = device != null ? device.getStatus().getValue() : null;
        if (status == null) return false;
        return status.isGotoWash() || status.isWashPaused();
    }

    public final boolean isSweepOnlyMode() {
        return sweepOnlyTuya || sweepOnlyBriroLin;
    }

    /**
     * Returns false while the status LiveData has no value.
     */
    public final boolean isFastMapping2() {
        return device.getStatus().getValue() != null && device.getStatus().getValue().isFastMapping();
    }

    /**
     * Matches either sweep-mode tab. A hidden tab's -1 never equals a real position.
     */
    public final boolean isSweepModeTab(int position) {
        return position == sweepAndMopTabIndex || position == sweeperModeTabIndex;
    }

    /**
     * Takes a page mode, not a tab index. onSaveClicked passes its mode, and mode 0 is the
     * sweep-only page.
     */
    public final boolean isBackwashBlockingTab(int position) {
        return position == 0 && isSweepOnlyMode() && isWashing();
    }

    /**
     * Tab-index form of the backwash rule: true only for a visible sweeping tab on a sweep-only
     * device while it is washing.
     */
    public final boolean isSweepTabBlocked(int position) {
        return sweepingTabIndex >= 0 && position == sweepingTabIndex && isSweepOnlyMode() && isWashing();
    }

    /**
     * Runs on every status change through statusObserver. Fast mapping dims the sweep-mode tabs,
     * or only the sweeper-mode tab when there is no sweep tab. Otherwise alpha is restored only if
     * the mop is installed, so a missing mop keeps them dim. Dimming is only visual; onTabSelected
     * does the actual blocking.
     */
    public final void onStatusChanged(Status status) {
        if (status != null && status.isFastMapping()) {
            if (sweepTabVisible) {
                dimSweepTabs();
            } else {
                dimTab(sweeperModeTabIndex);
            }
        } else if (Boolean.TRUE.equals(device.getMopInstallationStatus().getValue())) {
            resetTabAlpha();
        }
        refreshBackwashTab();
        // 当前选中的扫地标签被回洗阻止时切回安全标签
        if (isSweepTabBlocked(binding.tabLayout.getSelectedTabPosition())) {
            // A backwash can start while the sweeping tab is open, so the dialog moves to a safe
            // tab. This only changes the screen and sends nothing.
            selectTabSafely(getSafeSweepIndex());
        }
    }

    /**
     * Same parsing as the startup block in onCreate, run on every base-station update for
     * M5-series models. Empty strings and strings shorter than 20 characters are ignored and keep
     * the previous state. Example: characters 16–17 read as 2 set foulWaterFull and dim both
     * sweep-mode tabs; a value of 0 clears it and makes them opaque.
     */
    public final void onBaseStationStatusChanged(String str) {
        if (!EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series())) {
            return;
        }
        if (!TextUtils.isEmpty(str) && str.length() >= 20) {
            String substring = str.substring(16, 18);
            baseStationState = NumberExtKt.toIntOrDefault(substring, 16);
            foulWaterFull = baseStationState == 2;
            if (baseStationState == 1 || baseStationState == 2) {
                dimSweepTabs();
            } else {
                resetTabAlpha();
            }
        }
    }

    /**
     * True when there is no map, no map data, or the map has no partitions. It is used to dim and
     * refuse the custom tab.
     */
    public final boolean hasNoPartitionMap() {
        return device.getCurrentMap().getValue() == null
                || device.getCurrentMap().getValue().getMapDataBean() == null
                || !device.getCurrentMap().getValue().getMapDataBean().isPartitionStatus();
    }

    /**
     * Sets alpha 1.0 on both sweep-mode tabs; the sweeping and custom tabs are not touched here.
     */
    public final void resetTabAlpha() {
        setTabOpaque(sweepAndMopTabIndex);
        setTabOpaque(sweeperModeTabIndex);
    }

    /**
     * Negative positions mean hidden tabs and are ignored, as are positions with no tab.
     */
    public final void setTabOpaque(int position) {
        if (position < 0) return;
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.view.setAlpha(1.0f);
        }
    }

    /**
     * Fallback tab used when the sweeping tab is blocked. initTabIndices always gives
     * sweep-and-mop 0 or 1, so 0 is returned only if that field is negative.
     */
    public final int getSafeSweepIndex() {
        return sweepAndMopTabIndex >= 0 ? sweepAndMopTabIndex : 0;
    }

    /**
     * Converts a page mode into the switch value sent for BriroLin sweep-only devices. 0 (sweep only)
     * gives 2, 2 (pure mop) gives 1, and 1 or anything else gives 0. mapModeForPureMop reverses
     * this.
     */
    public static int mapSweepMopMode(int sweepMopMode) {
        if (sweepMopMode == 0) {
            return 2;
        } else if (sweepMopMode == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * Turns a BriroLin switch value back into a tab: 2 gives the sweeping tab, 1 the sweeper-mode
     * tab, and null or anything else the sweep-and-mop tab. Example: saving from the sweep-only
     * page sends mapSweepMopMode(0) = 2, which maps back to sweepingTabIndex.
     */
    public final int mapModeForPureMop(Integer value) {
        if (value == null) {
            return sweepAndMopTabIndex;
        } else if (value == 2) {
            return sweepingTabIndex;
        } else if (value == 1) {
            return sweeperModeTabIndex;
        }
        return sweepAndMopTabIndex;
    }

    /**
     * Negative positions become 0. Positions past the last tab, or a missing binding, do nothing.
     */
    public final void selectTabSafely(int position) {
        int safeIndex = position >= 0 ? position : 0;
        if (binding == null || binding.tabLayout.getTabCount() <= safeIndex) {
            return;
        }
        TabLayout.Tab tab = binding.tabLayout.getTabAt(safeIndex);
        binding.tabLayout.selectTab(tab);
        // 选中成功后同步ViewPager位置
        if (binding.tabLayout.getSelectedTabPosition() == safeIndex) {
            // onTabSelected may have refused the tab and gone back, so the pager only follows when
            // the selection held. Passing false skips the scroll animation.
            binding.viewPagerWrapper.viewPager.setCurrentItem(safeIndex, false);
        }
    }

    /**
     * 由模式变化切换标签，期间不把suppressModeUpdate设为true.
     */
    public final void selectTabRestoring(int position) {
        // The finally block clears the flag even if selection throws, so later user picks are
        // still recognised.
        tabRestoring = true;
        try {
            selectTabSafely(position);
        } finally {
            tabRestoring = false;
        }
    }

    /**
     * Sets alpha 0.3 on both sweep-mode tabs; dimTab skips a hidden tab's -1.
     */
    public final void dimSweepTabs() {
        dimTab(sweepAndMopTabIndex);
        dimTab(sweeperModeTabIndex);
    }

    public final void dimTab(int position) {
        if (position < 0) return;
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.view.setAlpha(0.3f);
        }
    }

    /**
     * True when the model is in the M5, 260 or 265 series. onCreate shows the sweeper-mode tab on
     * mop-only devices only for these.
     */
    public final boolean isSupportedSeries(String deviceId) {
        return EquipmentConfig.Companion.isInDeviceSeries(deviceId, EquipmentConfig.Companion.getM5Series())
                || EquipmentConfig.Companion.isInDeviceSeries(deviceId, EquipmentConfig.Companion.getM260Series())
                || EquipmentConfig.Companion.isInDeviceSeries(deviceId, EquipmentConfig.Companion.getM265Series());
    }

    public final boolean isTuyaSweepOnlyMode() {
        return sweepOnlyTuya;
    }

    /**
     * Default mapping: 2 gives tab 1, and anything else, including null, gives tab 0. These three
     * helpers return fixed positions, not the index fields.
     */
    public final int mapModeForSweepOnly(Integer modeObj) {
        if (modeObj == null) return 0;
        return modeObj == 2 ? 1 : 0;
    }

    /**
     * Tuya sweep-only mapping: 1 and 2 give the tab with the same number, and anything else gives
     * tab 0.
     */
    public final int mapModeForSweepMop(Integer modeObj) {
        if (modeObj == null) return 0;
        if (modeObj == 2) return 2;
        if (modeObj == 1) return 1;
        return 0;
    }

    /**
     * Pure-mop mapping: 1 gives tab 1, and anything else gives tab 0.
     */
    public final int mapModeForMopOnly(Integer modeObj) {
        if (modeObj == null) return 0;
        return modeObj == 1 ? 1 : 0;
    }

    // 按设备类型把模式值映射为标签索引
    public final int resolveTabForMode(Integer modeObj) {
        // 模式3对应自定义标签
        if (modeObj != null && modeObj == 3 && customTabIndex >= 0) {
            return customTabIndex;
        }
        // Only the first matching device type applies, checked in the order BriroLin, Tuya, pure
        // mop, default. Example: a Tuya sweep-only device reporting 2 lands on tab 2. Reporting 3
        // with custom shown lands on customTabIndex. The same 3 with custom hidden reaches
        // mapModeForSweepMop and gives tab 0.
        if (sweepOnlyBriroLin) {
            return mapModeForPureMop(modeObj);
        } else if (sweepOnlyTuya) {
            return mapModeForSweepMop(modeObj);
        } else if (pureMopMode) {
            return mapModeForMopOnly(modeObj);
        } else {
            return mapModeForSweepOnly(modeObj);
        }
    }

    /**
     * Only 0, 1 and 2 are accepted. For null, 3 or other values, onCreate opens a BriroLin device
     * on the sweep-and-mop tab.
     */
    public final boolean isValidSweepModeValue(Integer value) {
        return value != null && (value == 0 || value == 1 || value == 2);
    }

    /**
     * Does nothing without a sweeping tab or on a device that is not sweep-only. Otherwise it dims
     * the sweeping tab while washing and restores it afterwards.
     */
    public final void refreshBackwashTab() {
        if (sweepingTabIndex < 0 || !isSweepOnlyMode()) return;
        if (isWashing()) {
            dimTab(sweepingTabIndex);
        } else {
            setTabOpaque(sweepingTabIndex);
        }
    }

    /**
     * 订阅SweepMopSwitchMode的变化并同步选中标签，弹窗关闭时移除监听.
     */
    public final void observeSweepMopSwitch() {
        // Only mop-only devices follow the device's switch mode.
        if (!mopOnly) return;
        MutableLiveData<Integer> sweepMopSwitchMode = device.getSweepMopSwitchMode();
        Observer<Integer> sweepMopObserver = this::onSweepMopModeChanged;
        // LiveData delivers the current value once the owner is at least started, so this can move
        // the selection right after onCreate.
        sweepMopSwitchMode.observe((LifecycleOwner) context, sweepMopObserver);
        sweepMopObserved = true;
        // The observer is local, so this dismiss listener is the only place it is removed. The
        // call sets the dialog's dismiss listener.
        setOnDismissListener(dialog -> sweepMopSwitchMode.removeObserver(sweepMopObserver));
    }

    /**
     * Once the user has picked a tab, suppressModeUpdate stays true for the rest of this dialog,
     * because nothing in this class sets it back to false. From then on every mode update is
     * ignored.
     */
    public final void onSweepMopModeChanged(Integer value) {
        if (suppressModeUpdate) {
            return;
        }
        int targetTab = resolveTabForMode(value);
        // Example: a BriroLin device reporting 2 while washing resolves to the sweeping tab. That
        // tab is blocked, so the sweep-and-mop tab is selected instead.
        boolean shouldRestore = isSweepTabBlocked(targetTab);
        // 目标标签被回洗阻止时改选安全标签，仅更新界面，不发指令
        int safeIndex = shouldRestore ? getSafeSweepIndex() : targetTab;
        selectTabRestoring(safeIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The steps run in order: build the view, derive device flags, compute tab indices, build
        // tabs and pages, pick a starting position through a chain of overrides, then select it
        // and start observing. Each later override can replace the position chosen by an earlier
        // one.
        binding = DialogCustomCleaningDataBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // For BriroLin multi-function models, the shared mop-installed LiveData is set to true, so
        // the mop-holder checks in this dialog pass for them.
        if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())) {
            device.getMopInstallationStatus().setValue(true);
        }


        // Bottom gravity and full width make the dialog sit as a sheet at the bottom of the
        // screen.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // Back presses and outside taps do not close the dialog; only the pages' cancel and save
        // buttons dismiss it.
        setCancelable(false);

        // A null value counts as false.
        mopOnly = Boolean.TRUE.equals(device.isMopOnly().getValue());

        mopModeM5 = EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.mopModeM5);
        m260Series = EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM260Series());
        m265Series = EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM265Series());

        sweepOnlyTuya = DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuya(device.getModelName());
        sweepOnlyBriroLin = DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeBriroLin(device.getModelName());
        // pureMopMode means a 260-series device without BriroLin sweep-only support. It later
        // selects mapModeForMopOnly for tabs and setMoppingMode on save.
        pureMopMode = m260Series && !sweepOnlyBriroLin;

        // && binds tighter than ||, so L12 devices always show the sweep tab. For other devices
        // the tab shows when the device is not sweep-mop integrated, unless it is both mop-only
        // and pureMopMode.
        sweepTabVisible = !DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(device.getModelName())
                && (!mopOnly || !pureMopMode) || device.isL12Series();
        // The custom tab is hidden only for BriroLin multi-function models that are neither M5
        // mop-mode nor 265 series.
        customTabVisible = !DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(device.getModelName())
                || mopModeM5 || m265Series;
        // The sweeper-mode tab exists only on mop-only devices of the M5, 260 or 265 series.
        sweepModeTabVisible = mopOnly && isSupportedSeries(device.getModelName());


        // Must come before setupTabs, which reads the indices.
        initTabIndices();

        setupTabs();

        // Starting tab is the sweep-and-mop tab when the device is in mop mode or there is no
        // sweep tab; otherwise it is the sweeping tab.
        boolean mopModeCurrent = Boolean.TRUE.equals(device.isMopModeCurrent().getValue());
        int position;
        if (sweepTabVisible) {
            if (mopModeCurrent) {
                position = sweepAndMopTabIndex;
            } else {
                position = sweepingTabIndex;
            }
        } else {
            position = sweepAndMopTabIndex;
        }

        // Reads the base-station state once at startup, with the same offsets as
        // onBaseStationStatusChanged. This makes foulWaterFull and the dimming correct before the
        // first update arrives.
        if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series())) {
            String value = device.getBaseStationStatusData().getValue();
            if (!TextUtils.isEmpty(value) && value.length() >= 20) {
                String substring = value.substring(16, 18);
                baseStationState = NumberExtKt.toIntOrDefault(substring, 16);
                foulWaterFull = baseStationState == 2;
                if (baseStationState == 1 || baseStationState == 2) {
                    dimSweepTabs();
                } else {
                    resetTabAlpha();
                }
            }
        }

        boolean shouldSwitchToMopTab = false;
        // Skipped for Tuya sweep-only mop-only devices, whose tab is set further down. Otherwise
        // two cases move the start away from sweep-and-mop: a sweep-and-mop start with no mop
        // installed, or an M5 base-station state of 1 or 2. The start moves to the sweeping tab,
        // or to custom when there is no sweeping tab, and the sweep-mode tabs are dimmed.
        if (!sweepOnlyTuya || !mopOnly) {
            if (position == sweepAndMopTabIndex) {
                shouldSwitchToMopTab = !Boolean.TRUE.equals(device.getMopInstallationStatus().getValue());
            }
            if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series())
                    && (baseStationState == 1 || baseStationState == 2)) {
                shouldSwitchToMopTab = true;
            }
            if (shouldSwitchToMopTab) {
                if (sweepingTabIndex >= 0) {
                    position = sweepingTabIndex;
                } else if (customTabIndex >= 0) {
                    position = customTabIndex;
                }
                dimSweepTabs();
            }
        }


        // Created only after the tabs exist, because both callbacks touch tab views.
        statusObserver = status -> {
            onStatusChanged(status);
        };
        baseStationObserver = value -> {
            onBaseStationStatusChanged(value);
        };
        // Observed with the dialog's context as owner. onStart repeats these calls and onStop
        // removes the observers.
        device.getStatus().observe((LifecycleOwner) context, statusObserver);
        device.getBaseStationStatusData().observe((LifecycleOwner) context, baseStationObserver);

        boolean mopInstallationStatus = Boolean.TRUE.equals(device.getMopInstallationStatus().getValue());

        // For M5 models, or when a mop is installed, fast mapping on non-265 models moves the
        // start off the sweep-mode tabs. Without a mop on other models, the sweep-mode tabs are
        // always dimmed and the start is moved off them.
        if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series()) || mopInstallationStatus) {
            if (isFastMapping2() && !EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM265Series())) {
                if (sweepTabVisible) {
                    if (sweepingTabIndex >= 0) {
                        position = sweepingTabIndex;
                    } else if (customTabIndex >= 0) {
                        position = customTabIndex;
                    }
                    dimSweepTabs();
                } else {
                    dimTab(sweeperModeTabIndex);
                }
            }
        } else {
            if (sweepingTabIndex >= 0) {
                position = sweepingTabIndex;
            } else if (customTabIndex >= 0) {
                position = customTabIndex;
            }
            dimSweepTabs();
        }

        // The custom tab looks selectable only when a partition map exists; onTabSelected refuses
        // it otherwise.
        if (customTabIndex >= 0 && hasNoPartitionMap()) {
            dimTab(customTabIndex);
        }

        // 仅吸地模式设备
        if (sweepOnlyTuya && mopOnly) {
            // Sweep-only devices override every position chosen above; Tuya ones open on the
            // sweep-only tab.
            position = sweepOnlyPosition;
        } else if (sweepOnlyBriroLin && mopOnly) {
            // BriroLin devices open on the tab for the reported switch value, or on sweep-and-mop
            // for null or out-of-range values. The check below then sends a sweep-mode tab to the
            // sweeping tab when the mop is missing, or when fast mapping runs with a sweep tab
            // shown.
            Integer value = device.getSweepMopSwitchMode().getValue();
            if (isValidSweepModeValue(value)) {
                position = mapModeForPureMop(value);
            } else {
                position = sweepAndMopTabIndex;
            }
            if (isSweepModeTab(position)) {
                boolean mopInstalled = Boolean.TRUE.equals(device.getMopInstallationStatus().getValue());
                boolean mapConflict = sweepTabVisible && isFastMapping2();
                if ((!mopInstalled || mapConflict) && sweepingTabIndex >= 0) {
                    position = sweepingTabIndex;
                }
            }
        }

        // 回洗中不能停留在扫地标签
        if (isSweepTabBlocked(position)) {
            position = getSafeSweepIndex();
        }

        // Sets the sweeping tab's alpha for the current wash state before anything is selected.
        refreshBackwashTab();

        // The pager moves first without animation. Selecting the tab afterwards runs onTabSelected
        // for the starting position.
        binding.viewPagerWrapper.viewPager.setCurrentItem(position, false);

        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        // Posted so it runs after the root view is attached and laid out. Edge-to-edge setup
        // applies only from API level VANILLA_ICE_CREAM upward.
        binding.clRoot.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                    EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLog(CustomCleaningDataDialog.this, binding.clRoot);
            }
        });


        // Runs last, so a mode value delivered at once acts on tabs that are already built and
        // selected.
        observeSweepMopSwitch();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check skips this before onCreate has built the observers. On the first onStart
        // after onCreate, observing again with the same owner and observer is ignored by LiveData;
        // after an onStop it adds them back.
        if (statusObserver != null) {
            device.getStatus().observe((LifecycleOwner) context, statusObserver);
            device.getBaseStationStatusData().observe((LifecycleOwner) context, baseStationObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes both observers so no callbacks touch the tabs while the dialog is stopped. The
        // sweep/mop observer is removed only on dismiss.
        if (statusObserver != null) {
            device.getStatus().removeObserver(statusObserver);
            device.getBaseStationStatusData().removeObserver(baseStationObserver);
        }
    }

    /**
     * Supplies one page per tab. Each page's content is built in its holder's constructor and
     * never rebound, so the view type chosen for a position decides what that page shows.
     */
    public static class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CustomCleaningDataDialog dialog;
        public final SweeperDevice device;
        public final boolean sweepTabVisible;
        public final boolean customTabVisible;
        public final boolean mopOnly;

        public ViewPagerAdapter(CustomCleaningDataDialog dialog,
                                SweeperDevice device,
                                boolean sweepTabVisible,
                                boolean customTabVisible,
                                boolean mopOnly) {
            this.dialog = dialog;
            this.device = device;
            this.sweepTabVisible = sweepTabVisible;
            this.customTabVisible = customTabVisible;
            this.mopOnly = mopOnly;
        }

        /**
         * Positions must match the tab order from setupTabs. Tuya sweep-only: 0 sweep only, 1
         * sweep and mop, 2 pure mop, 3 custom. BriroLin sweep-only: sweep only, sweep and mop, then
         * pure mop. 265 series: sweep and mop, pure mop, custom. Other mop-only devices: sweep and
         * mop, then pure mop.
         */
        @Override
        public int getItemViewType(int position) {
            if (mopOnly) {
                if (dialog.sweepOnlyTuya) {
                    switch (position) {
                        case 0:
                            return ViewType.M5SweepOnly.ordinal();
                        case 1:
                            return ViewType.SweepAndMop.ordinal();
                        case 2:
                            return ViewType.PureMop.ordinal();
                        case 3:
                            return ViewType.Custom.ordinal();
                        default:
                            return ViewType.M5SweepOnly.ordinal();
                    }
                } else if (dialog.sweepOnlyBriroLin) {
                    switch (position) {
                        case 0:
                            return ViewType.M5SweepOnly.ordinal();
                        case 1:
                            return ViewType.SweepAndMop.ordinal();
                        default:
                            return ViewType.PureMop.ordinal();
                    }
                } else if (dialog.m265Series) {
                    switch (position) {
                        case 0:
                            return ViewType.SweepAndMop.ordinal();
                        case 1:
                            return ViewType.PureMop.ordinal();
                        case 2:
                            return ViewType.Custom.ordinal();
                        default:
                            return ViewType.SweepAndMop.ordinal();
                    }
                } else {
                    if (position == 0) {
                        return ViewType.SweepAndMop.ordinal();
                    } else {
                        return ViewType.PureMop.ordinal();
                    }
                }
            } else {
                // Layout for devices that are not mop-only: an optional sweeping page at 0,
                // sweep-and-mop at offset, and custom at offset + 1. Example: sweep and custom
                // shown gives SweepingMode, SweepAndMop, Custom; sweep hidden gives SweepAndMop,
                // Custom. Any other position falls back to SweepAndMop.
                int offset;
                if (sweepTabVisible) {
                    if (position == 0) {
                        return ViewType.SweepingMode.ordinal();
                    }
                    offset = 1;
                } else {
                    offset = 0;
                }
                if (position == offset) {
                    return ViewType.SweepAndMop.ordinal();
                } else if (customTabVisible && position == offset + 1) {
                    return ViewType.Custom.ordinal();
                } else {
                    return ViewType.SweepAndMop.ordinal();
                }
            }
        }

        /**
         * Must equal the tab count. For devices that are not mop-only it is 1, plus one each for
         * the sweep and custom tabs, so 3 with both. Mop-only devices have 2 by default, 3 or 4
         * for Tuya sweep-only, and 3 for BriroLin sweep-only and for 265 series with the custom tab.
         */
        @Override
        public int getItemCount() {
            int count = mopOnly ? 2 : (sweepTabVisible ? 2 : 1);
            if (mopOnly) {
                if (dialog.sweepOnlyTuya) {
                    count = customTabVisible ? 4 : 3;
                } else if (dialog.sweepOnlyBriroLin) {
                    count = 3;
                } else if (dialog.m265Series && customTabVisible) {
                    count = 3;
                }
            } else {
                count += customTabVisible ? 1 : 0;
            }
            return count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 按视图类型创建对应的ViewHolder
            if (mopOnly && viewType == ViewType.M5SweepOnly.ordinal()) {
                // The mop-only checks come first, so on mop-only devices M5SweepOnly opens the
                // suction page in mode 0 and SweepAndMop in mode 1. SweepingMode uses
                // SweepAndMopPagerViewHolder. PureMop opens the suction page in its water-only
                // form with mode 2, and the last branch covers SweepAndMop on other devices.
                return SuctionPagerViewHolder.create(parent.getContext(), dialog, false, 0);
            } else if (mopOnly && viewType == ViewType.SweepAndMop.ordinal()) {
                return SuctionPagerViewHolder.create(parent.getContext(), dialog, false, 1);
            } else if (viewType == ViewType.SweepingMode.ordinal()) {
                return SweepAndMopPagerViewHolder.create(parent.getContext(), dialog, false);
            } else if (viewType == ViewType.Custom.ordinal()) {
                return CustomPagerViewHolder.create(parent.getContext(), device, dialog);
            } else if (viewType == ViewType.PureMop.ordinal()) {
                return SuctionPagerViewHolder.create(parent.getContext(), dialog, true, 2);
            } else {
                return SuctionPagerViewHolder.create(parent.getContext(), dialog, false, 1);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 各页面在创建时已完成初始化，无需绑定数据
        }

        public enum ViewType {
            SweepingMode, SweepAndMop, PureMop, Custom, M5SweepOnly
        }
    }

    /**
     * 吸力/水量设置页ViewHolder.
     * mode 参数:
     * 0 = 仅吸地
     * 1 = 扫拖
     * 2 = 纯拖地
     */
    public static class SuctionPagerViewHolder extends RecyclerView.ViewHolder {

        public DialogCustomCleaningDataPagerSuctionBinding binding;
        /**
         * Gear configs come from the device's functionality proxy; DisplayUtils reads them to
         * decide which radio buttons show and what they say.
         */
        public final DeviceFunConfigBean waterGearConfig;
        public final DeviceFunConfigBean windGearConfig;
        /**
         * When true this is the pure-mop page (mode 2): suction is hidden, water is shown and the
         * closed water level is not offered.
         */
        public final boolean sweepOnly;
        /**
         * Page mode from the adapter: 0 sweep-only, 1 sweep and mop, 2 pure mop. It is also passed
         * to isBackwashBlockingTab and becomes the switch value on save.
         */
        public final int mode;
        /**
         * Sent on save for devices that are not mop-only as setSweepingMoppingMode(sweepingMode ==
         * 1), so the default 1 sends true.
         */
        public int sweepingMode = 1;
        /**
         * This page's own water setting, edited by applyWaterLevel and published on save; it is a
         * separate object from the device's LiveData value.
         */
        public WaterGearData waterGearData = new WaterGearData();

        public final AlertDialog dialog;
        public final CustomCleaningDataDialog ownerDialog;
        public final ViewAsLifeCycleOwnerDelegate lifecycleDelegate;


        /**
         * Default texts, replaced by config-based descriptions in bindSuctionGears and bindViews.
         */
        public String lowSuctionDesc = UIUtils.getString(R.string.text_clean_custom_suction_low);
        public String midSuctionDesc = UIUtils.getString(R.string.text_clean_custom_suction_mid);
        public String highSuctionDesc = UIUtils.getString(R.string.text_clean_custom_suction_high);
        public String ultraStrongDesc = UIUtils.getString(R.string.ultra_strong_mode);

        public String outWaterOneLevelDesc = UIUtils.getString(R.string.text_out_water_one_level);
        public String waterFlowLowDesc = UIUtils.getString(R.string.water_flow_low);
        public String waterFlowMediumDesc = UIUtils.getString(R.string.water_flow_medium_default);
        public String waterFlowHighDesc = UIUtils.getString(R.string.water_flow_high);


        public SuctionPagerViewHolder(DialogCustomCleaningDataPagerSuctionBinding binding, AlertDialog dialog, boolean sweepOnly, int mode) {
            super(binding.getRoot());
            this.binding = binding;

            this.dialog = dialog;
            // The cast requires a CustomCleaningDataDialog, which the adapter always passes.
            ownerDialog = (CustomCleaningDataDialog) dialog;

            windGearConfig = ownerDialog.device.functionalityProxy.getDeviceConfigWindGear();
            this.sweepOnly = sweepOnly;
            this.mode = mode;

            waterGearConfig = ownerDialog.device.functionalityProxy.getDeviceConfigWaterGear();

            // The page root is passed as lifecycle owner for the base-station function observer in
            // bindViews.
            lifecycleDelegate = new ViewAsLifeCycleOwnerDelegate(binding.getRoot());

            // Both gear configs are assigned above, because bindViews reads them.
            bindViews();
        }

        public static SuctionPagerViewHolder createDefault(Context context, AlertDialog dialog) {
            return create(context, dialog, false, 1);
        }

        /**
         * true gives the pure-mop page (mode 2), false the sweep-and-mop page (mode 1).
         */
        public static SuctionPagerViewHolder createForMode(Context context, AlertDialog dialog, boolean sweepOnly) {
            return create(context, dialog, sweepOnly, sweepOnly ? 2 : 1);
        }

        public static SuctionPagerViewHolder create(Context context, AlertDialog dialog, boolean sweepOnly, int mode) {
            DialogCustomCleaningDataPagerSuctionBinding binding =
                    DialogCustomCleaningDataPagerSuctionBinding.inflate(LayoutInflater.from(context));
            // ViewPager2 requires each page to fill the pager, hence MATCH_PARENT in both
            // directions.
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return new SuctionPagerViewHolder(binding, dialog, sweepOnly, mode);
        }

        /**
         * Picks one of three layouts: pure mop, sweep-only or default. It then sets water
         * visibility, the initial water and suction choices, and the button handlers. Later steps
         * override earlier visibility; showWaterView below decides the water group for every
         * layout.
         */
        private void bindViews() {

            // Hides the model description on 265-series models, though the branches below can make
            // it visible again.
            if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM265Series())) {
                this.binding.tvModelDesc.setVisibility(View.GONE);
            }
            WindGearData windGearData = ownerDialog.device.getDeviceValueWindGear().getValue();


            boolean mopOnly = Boolean.TRUE.equals(ownerDialog.device.isMopOnly().getValue());
            // Sweep-only mode means a sweep-only device on the mode 0 page.
            boolean sweepOnlyMode = (ownerDialog.sweepOnlyTuya || ownerDialog.sweepOnlyBriroLin) && mode == 0;

            // Pure-mop page: suction is hidden, water is shown and the water group's top margin is
            // removed.
            if (sweepOnly) {
                ViewUtils.setTopMargin(binding.llWaterFuncDesc, 0);
                binding.tvModelDesc.setVisibility(View.VISIBLE);
                binding.tvModelDesc.setText(UIUtils.getString(R.string.sweeper_sweeping_mopping_tips));
                binding.llSuctionFuncDesc.setVisibility(View.GONE);
                binding.suctionRadioGroup.setVisibility(View.GONE);
                binding.llWaterFuncDesc.setVisibility(View.VISIBLE);
                binding.waterRadioGroup.setVisibility(View.VISIBLE);
                // 260系列不显示清洗间隔
                if (ownerDialog.m260Series) {
                    binding.llCleanInterval.setVisibility(View.GONE);
                    binding.tvCleanIntervalDesc.setVisibility(View.GONE);
                } else {
                    binding.llCleanInterval.setVisibility(View.VISIBLE);
                    binding.tvCleanIntervalDesc.setVisibility(View.VISIBLE);
                }
            } else if (sweepOnlyMode) {
                // 仅吸地模式：显示提示和吸力，隐藏水量控制
                binding.tvModelDesc.setVisibility(View.VISIBLE);
                binding.tvModelDesc.setText(UIUtils.getString(R.string.sweeper_sweeping_floor_tips));
                binding.llSuctionFuncDesc.setVisibility(View.VISIBLE);
                binding.suctionRadioGroup.setVisibility(View.VISIBLE);
                bindSuctionGears();
                // 隐藏所有水量控制信息
                binding.llCleanInterval.setVisibility(View.GONE);
                binding.tvCleanIntervalDesc.setVisibility(View.GONE);
                binding.llWaterFuncDesc.setVisibility(View.GONE);
                binding.waterRadioGroup.setVisibility(View.GONE);
                binding.rbWaterLeveClose.setVisibility(View.GONE);
                binding.rbWaterLeve1.setVisibility(View.GONE);
                binding.rbWaterLeve2.setVisibility(View.GONE);
                binding.rbWaterLeve3.setVisibility(View.GONE);
                binding.tvWaterLevel.setVisibility(View.GONE);
            } else {
                // Mop-only default pages show the mopping tip. The clean-interval row appears only
                // on the M5 mop-mode sweep-and-mop page or on 265-series devices.
                if (mopOnly) {
                    binding.tvModelDesc.setVisibility(View.VISIBLE);
                    binding.tvModelDesc.setText(UIUtils.getString(R.string.sweeper_mopping_tips));
                    // M5拖地模式的扫拖页或265系列显示清洗间隔
                    boolean showCleanInterval = (ownerDialog.mopModeM5 && mode == 1) || ownerDialog.m265Series;
                    binding.llCleanInterval.setVisibility(showCleanInterval ? View.VISIBLE : View.GONE);
                    binding.tvCleanIntervalDesc.setVisibility(showCleanInterval ? View.VISIBLE : View.GONE);
                }
                bindSuctionGears();
            }
            // Each base-station function update rewrites the clean-interval text through
            // onBaseStationFuncData.
            ownerDialog.device.getBaseStationFuncData().observe(lifecycleDelegate, this::onBaseStationFuncData);

            // Water controls show when the config lists any of the closed, low, middle or high
            // keys, or their 0–3 forms, except on the sweep-only page. Each radio button then
            // shows only if its own key is configured, and closed is never offered on the pure-mop
            // page.
            boolean showWaterView = !sweepOnlyMode && DisplayUtils.hasConfiguredGear(waterGearConfig,
                    "closed", "low", "middle", "high", "0", "1", "2", "3");
            binding.llWaterFuncDesc.setVisibility(showWaterView ? View.VISIBLE : View.GONE);
            binding.waterRadioGroup.setVisibility(showWaterView ? View.VISIBLE : View.GONE);

            binding.rbWaterLeveClose.setVisibility(
                    showWaterView && DisplayUtils.hasConfiguredGear(waterGearConfig, "closed", "0") && !sweepOnly
                            ? View.VISIBLE
                            : View.GONE
            );
            binding.rbWaterLeve1.setVisibility(
                    showWaterView && DisplayUtils.hasConfiguredGear(waterGearConfig, "low", "1")
                            ? View.VISIBLE
                            : View.GONE
            );
            binding.rbWaterLeve2.setVisibility(
                    showWaterView && DisplayUtils.hasConfiguredGear(waterGearConfig, "middle", "2")
                            ? View.VISIBLE
                            : View.GONE
            );
            binding.rbWaterLeve3.setVisibility(
                    showWaterView && DisplayUtils.hasConfiguredGear(waterGearConfig, "high", "3")
                            ? View.VISIBLE
                            : View.GONE
            );

            // Water descriptions use levels 0–3, while the suction descriptions in
            // bindSuctionGears use 1–4.
            outWaterOneLevelDesc = DisplayUtils.getGearDescription(waterGearConfig, 0, true);
            waterFlowLowDesc = DisplayUtils.getGearDescription(waterGearConfig, 1, true);
            waterFlowMediumDesc = DisplayUtils.getGearDescription(waterGearConfig, 2, true);
            waterFlowHighDesc = DisplayUtils.getGearDescription(waterGearConfig, 3, true);

            if (sweepOnlyMode) {
                hideWaterViews();
            } else {
                // BriroLin multi-function devices store the level as an index: 0 closed, 1 low, 3
                // high, anything else middle. Other devices store the enum string directly.
                WaterGearData waterGearData = ownerDialog.device.getWaterGear().getValue();
                // Example: a BriroLin device with index 3 starts on high, and with index 2 or an
                // unlisted index on middle. A device with no water data at all also keeps middle.
                String waterGear = "middle";

                if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(ownerDialog.device.getModelName())) {
                    if (waterGearData != null) {
                        this.waterGearData.setEnumValue(waterGearData.getEnumValue());
                        switch (waterGearData.getSelectLevelIndex()) {
                            case 0:
                                waterGear = "closed";
                                break;
                            case 1:
                                waterGear = "low";
                                break;
                            case 3:
                                waterGear = "high";
                                break;
                            default:
                                waterGear = "middle";
                                break;
                        }
                    }
                } else {
                    waterGear = waterGearData != null ? waterGearData.getEnumValue() : "middle";
                }
                // Empty values fall back to middle, and so does closed on the pure-mop page, where
                // that button is hidden.
                if (TextUtils.isEmpty(waterGear) || (sweepOnly && "closed".equals(waterGear))) waterGear = "middle";
                switch (waterGear) {
                    case "closed":
                        binding.rbWaterLeveClose.setChecked(true);
                        break;
                    case "low":
                        binding.rbWaterLeve1.setChecked(true);
                        break;
                    case "middle":
                        binding.rbWaterLeve2.setChecked(true);
                        break;
                    case "high":
                        binding.rbWaterLeve3.setChecked(true);
                        break;
                    default:
                        waterGear = "middle";
                        binding.rbWaterLeve2.setChecked(true);
                        break;
                }

                // 选中项不可见时回退到中档
                RadioButton checkedBtn = binding.waterRadioGroup.findViewById(binding.waterRadioGroup.getCheckedRadioButtonId());
                if (showWaterView && checkedBtn.getVisibility() != View.VISIBLE) {
                    binding.rbWaterLeve2.setChecked(true);
                    waterGear = "middle";
                }

                applyWaterLevel(waterGear);
            }
            if (!sweepOnlyMode) {
                // Attached only after the initial setChecked calls, so those calls do not fire it.
                // applyWaterLevel was called directly for the start value.
                binding.waterRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onWaterLevelChecked(group, checkedId));
            }

            // These captured values are what onSaveClicked receives, so later changes to the
            // device's mop-only value do not affect this page's save.
            boolean finalSweepOnly = sweepOnlyMode;
            boolean finalMopOnly = mopOnly;
            binding.cancel.setOnClickListener(this::onCancelClicked);
            binding.save.setOnClickListener(v -> onSaveClicked(windGearData, finalSweepOnly, finalMopOnly, v));

            // Starts on the device's current suction index when it is 0–3 and that button is
            // visible; otherwise on rbLeve1. The range test comes first, so an out-of-range index
            // never reaches the array. Example: index 2 with rbLeve2 visible checks rbLeve2, and
            // index 5 checks rbLeve1. Where bindSuctionGears ran, its listener also fills the
            // suction text.
            RadioButton defaultChoice = windGearData == null ? binding.rbLeve1
                    : (new RadioButton[]{binding.rbLeveQuiet, binding.rbLeve1, binding.rbLeve2, binding.rbLeve3})
                    [(windGearData.getSelectLevelIndex() < 0 || windGearData.getSelectLevelIndex() > 3 ||
                            (new RadioButton[]{binding.rbLeveQuiet, binding.rbLeve1, binding.rbLeve2, binding.rbLeve3})[windGearData.getSelectLevelIndex()].getVisibility() != View.VISIBLE)
                            ? 1 : windGearData.getSelectLevelIndex()];
            defaultChoice.setChecked(true);

            // Opens the interval setting dialog; the chosen interval only updates the text shown
            // here.
            binding.llCleanInterval.setOnClickListener(v -> {

                new SweepMopFuncSettingDialog(v.getContext(), 2).showDialog((setting, interval) -> {
                    binding.tvCleanIntervalDesc.setText(getIntervalDesc(interval));
                });

            });
            updateSaveText();
        }

        /**
         * Unknown ids fall back to middle.
         */
        private void onWaterLevelChecked(RadioGroup group, int checkedId) {
            String level = "middle";
            if (checkedId == R.id.rb_water_leve_close) {
                level = "closed";
            } else if (checkedId == R.id.rb_water_leve_1) {
                level = "low";
            } else if (checkedId == R.id.rb_water_leve_2) {
                level = "middle";
            } else if (checkedId == R.id.rb_water_leve_3) {
                level = "high";
            }
            applyWaterLevel(level);
        }

        private void onCancelClicked(View v) {
            dialog.dismiss();
        }

        /**
         * The sweepOnly parameter is the sweep-only-mode flag from bindViews and shadows the
         * field; this.sweepOnly is the pure-mop page flag. Commands go out in the order suction,
         * water, mode, and the dialog closes straight away. Every result callback is empty, so
         * failures are not shown.
         */
        public final void onSaveClicked(WindGearData windGearData, boolean sweepOnly, boolean mopOnly, View v) {
            // 回洗中不允许保存仅吸地模式
            if (ownerDialog.isBackwashBlockingTab(mode)) {
                // Uses the page mode, so only the mode 0 page of a sweep-only device is refused
                // while washing, and nothing is sent.
                ToastUtils.showToast(UIUtils.getString(R.string.text_backwashing_switch_sweep_mode_tips));
                return;
            }

            SuctionLevel suctionLevel = SuctionLevel.Companion.fromCheckedRadioButton(
                    binding.rbLeveQuiet, binding.rbLeve1, binding.rbLeve2, binding.rbLeve3);

            try {
                // Suction is sent only from pages that show it, and only when the current value is
                // known and differs. Example: a device at index 1 with rbLeve2 checked sends the
                // new level if its inertial value is not 1.
                if (!this.sweepOnly && windGearData != null && windGearData.getSelectLevelIndex() != suctionLevel.getInertialValue()) {
                    ownerDialog.device.commandSendImpl.publishSuction(suctionLevel, new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onError(String code, String error) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Water needs a non-empty enum list in the config, and the sweep-only page never sends
            // it.
            boolean waterGearKeysConfigured = waterGearConfig != null && waterGearConfig.getFunc_dp_value_enum() != null && !waterGearConfig.getFunc_dp_value_enum().isEmpty();
            if (!sweepOnly && waterGearKeysConfigured) {
                ownerDialog.device.commandSendImpl.publishWaterLevel(waterGearData, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
            if (mopOnly) {
                // pureMopMode devices take a boolean: true from the pure-mop page, false
                // otherwise.
                if (ownerDialog.pureMopMode) {
                    ownerDialog.device.commandSendImpl.setMoppingMode(this.sweepOnly, new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onError(String code, String error) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                } else {
                    // BriroLin devices use mapSweepMopMode, so mode 0 sends 2. Tuya devices send the
                    // page mode as is. Other devices send 2 from the pure-mop page and 1
                    // otherwise.
                    int commandValue = 1;
                    if (ownerDialog.sweepOnlyBriroLin) {
                        commandValue = mapSweepMopMode(mode);
                    } else if (ownerDialog.sweepOnlyTuya) {
                        commandValue = mode;
                    } else {
                        commandValue = this.sweepOnly ? 2 : 1;
                    }
                    // CommandSendImpl instances publish through publishSweepMopSwitchModeDp157;
                    // other implementations use setSweepMopSwitchMode with the same value.
                    if (ownerDialog.device.commandSendImpl instanceof CommandSendImpl) {
                        ((CommandSendImpl) ownerDialog.device.commandSendImpl).publishSweepMopSwitchModeDp157(commandValue, new TuyaDevice.IDeviceHandelResult() {
                            @Override
                            public void onError(String code, String error) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    } else {
                        ownerDialog.device.commandSendImpl.setSweepMopSwitchMode(commandValue, new TuyaDevice.IDeviceHandelResult() {
                            @Override
                            public void onError(String code, String error) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                }
            } else {
                // Devices that are not mop-only send the sweep/mop flag derived from sweepingMode.
                ownerDialog.device.commandSendImpl.setSweepingMoppingMode(sweepingMode == 1, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
            dialog.dismiss();
        }


        /**
         * Maps the four suction buttons to the four descriptions; unknown ids leave the text
         * unchanged.
         */
        public final void onSuctionChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_leve_quiet) {
                binding.tvSuctionLevel.setText(lowSuctionDesc);
            } else if (checkedId == R.id.rb_leve_1) {
                binding.tvSuctionLevel.setText(midSuctionDesc);
            } else if (checkedId == R.id.rb_leve_2) {
                binding.tvSuctionLevel.setText(highSuctionDesc);
            } else if (checkedId == R.id.rb_leve_3) {
                binding.tvSuctionLevel.setText(ultraStrongDesc);
            }
        }

        /**
         * Shows the save text for mop-only devices and the done text otherwise.
         */
        public final void updateSaveText() {
            if (Boolean.TRUE.equals(ownerDialog.device.isMopOnly().getValue())) {
                binding.save.setText(UIUtils.getString(R.string.text_save));
            } else {
                binding.save.setText(UIUtils.getString(R.string.done));
            }
        }

        /**
         * If the config lists none of the four suction keys, all four buttons stay visible; if it
         * lists some, only those show. Example: a config with only normal and strong hides
         * rbLeveQuiet and rbLeve3. The listener is attached here, before bindViews checks the
         * default button.
         */
        public final void bindSuctionGears() {
            boolean showSuctionView = DisplayUtils.hasConfiguredGear(windGearConfig, "gentle", "normal", "strong", "superStrong");
            binding.rbLeveQuiet.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle") ? View.GONE : View.VISIBLE);
            binding.rbLeve1.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "normal") ? View.GONE : View.VISIBLE);
            binding.rbLeve2.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "strong") ? View.GONE : View.VISIBLE);
            binding.rbLeve3.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong") ? View.GONE : View.VISIBLE);

            lowSuctionDesc = DisplayUtils.getGearDescription(windGearConfig, 1, false);
            midSuctionDesc = DisplayUtils.getGearDescription(windGearConfig, 2, false);
            highSuctionDesc = DisplayUtils.getGearDescription(windGearConfig, 3, false);
            ultraStrongDesc = DisplayUtils.getGearDescription(windGearConfig, 4, false);

            binding.suctionRadioGroup.setOnCheckedChangeListener((group, id) -> onSuctionChecked(group, id));

        }

        /**
         * BriroLin devices keep the index (closed 0, low 1, middle 2, high 3); other devices keep the
         * enum string. Anything other than closed, low or high shows the medium text.
         */
        public final void applyWaterLevel(String level) {
            // 2 stands for middle and for any unlisted level.
            int selectLevel = 2;
            if (!DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(ownerDialog.device.getModelName())) {
                // Devices that are not BriroLin store the string as given, even an unlisted one,
                // while the label shows the medium text.
                waterGearData.setEnumValue(level);
            }
            switch (level) {
                case "closed":
                    selectLevel = 0;
                    binding.tvWaterLevel.setText(outWaterOneLevelDesc);
                    break;
                case "low":
                    selectLevel = 1;
                    binding.tvWaterLevel.setText(waterFlowLowDesc);
                    break;
                case "high":
                    selectLevel = 3;
                    binding.tvWaterLevel.setText(waterFlowHighDesc);
                    break;
                default:
                    binding.tvWaterLevel.setText(waterFlowMediumDesc);
                    break;
            }

            if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(ownerDialog.device.getModelName())) {
                waterGearData.setSelectLevelIndex(selectLevel);
            }
        }

        /**
         * Hides every water-related view, including the clean-interval row. It is used for the
         * sweep-only page after showWaterView has already hidden the group.
         */
        public final void hideWaterViews() {
            binding.llCleanInterval.setVisibility(View.GONE);
            binding.tvCleanIntervalDesc.setVisibility(View.GONE);
            binding.llWaterFuncDesc.setVisibility(View.GONE);
            binding.waterRadioGroup.setVisibility(View.GONE);
            binding.rbWaterLeveClose.setVisibility(View.GONE);
            binding.rbWaterLeve1.setVisibility(View.GONE);
            binding.rbWaterLeve2.setVisibility(View.GONE);
            binding.rbWaterLeve3.setVisibility(View.GONE);
            binding.tvWaterLevel.setVisibility(View.GONE);
        }

        /**
         * Last interval value read from the base-station function data.
         */
        public int intervalValue = 0;

        /**
         * Smart-backwash models use their own table, with the minutes taken from
         * getDisplayBackwashIntervalValue. Other models show the raw value. Unlisted values give
         * an empty string on smart models and the bare number elsewhere. Example: 15 shows the
         * converted value in minutes on a smart model and 15 minutes elsewhere.
         */
        public final String getIntervalDesc(int dpValue) {
            int backwashTimes = DeviceFunctionConfiguration.INSTANCE.getDisplayBackwashIntervalValue(SharedPrefs.getInstance().getDeviceModelName(), dpValue);
            String cleanInterval;
            if (DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                switch (dpValue) {
                    case 0:
                        cleanInterval = UIUtils.getString(R.string.pet_samrt);
                        break;
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                    case 45:
                        cleanInterval = UIUtils.getString(R.string.minutes, backwashTimes);
                        break;
                    case 200:
                        cleanInterval = UIUtils.getString(R.string.text_WashBack_OnlyRefill_Type);
                        break;

                    default:
                        cleanInterval = "";
                        break;
                }
            } else {

                switch (dpValue) {
                    case 0:
                        cleanInterval = UIUtils.getString(R.string.text_One_drag);
                        break;
                    // 5 has no body and falls through to the 10 case, so it shows 5 minutes.
                    case 5:

                    case 10:
                        cleanInterval = UIUtils.getString(R.string.minutes, dpValue);
                        break;
                    case 15:
                        cleanInterval = UIUtils.getString(R.string.minutes, dpValue);
                        break;
                    case 20:
                        cleanInterval = UIUtils.getString(R.string.minutes, dpValue);
                        break;
                    default:
                        cleanInterval = dpValue + "";
                }
            }

            return cleanInterval;
        }

        /**
         * Uses the two characters at offsets 8–9, read in radix 16. Empty or shorter strings leave
         * the text as it was.
         */
        public final void onBaseStationFuncData(String value) {
            if (!TextUtils.isEmpty(value) && value.length() >= 10) {
                String substring = value.substring(8, 10);
                intervalValue = NumberExtKt.toIntOrDefault(substring, 16);
                binding.tvCleanIntervalDesc.setText(getIntervalDesc(intervalValue));
            }
        }

    }

    /**
     * 扫拖设置页ViewHolder
     */
    public static class SweepAndMopPagerViewHolder extends RecyclerView.ViewHolder {

        public DialogCustomCleaningDataPagerSweepAndMopBinding binding;

        /**
         * The adapter passes false. When true, save sends switch value 2 instead of 1 and skips
         * suction on 260-series devices.
         */
        public final boolean mopOnlyFlag;

        public String lowSuctionDesc = UIUtils.getString(R.string.text_clean_custom_suction_low);
        public String midSuctionDesc = UIUtils.getString(R.string.text_clean_custom_suction_mid);
        public String highSuctionDesc = UIUtils.getString(R.string.text_clean_custom_suction_high);
        public String ultraStrongDesc = UIUtils.getString(R.string.ultra_strong_mode);

        public final AlertDialog dialog;
        public final CustomCleaningDataDialog ownerDialog;

        public final DeviceFunConfigBean windGearConfig;
        /**
         * Never assigned in this class, so it stays 0 here and setSweepingMoppingMode receives
         * false.
         */
        public int sweepingModeIndex;

        public SweepAndMopPagerViewHolder(DialogCustomCleaningDataPagerSweepAndMopBinding binding, AlertDialog dialog, boolean mopOnly) {
            super(binding.getRoot());
            this.binding = binding;
            this.dialog = dialog;
            ownerDialog = (CustomCleaningDataDialog) dialog;
            windGearConfig = ownerDialog.device.functionalityProxy.getDeviceConfigWindGear();
            this.mopOnlyFlag = mopOnly;
            bindViews();
        }

        public static SweepAndMopPagerViewHolder create(Context context, AlertDialog dialog, boolean mopOnly) {
            DialogCustomCleaningDataPagerSweepAndMopBinding binding =
                    DialogCustomCleaningDataPagerSweepAndMopBinding.inflate(LayoutInflater.from(context));

            // 确保根视图占满容器
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return new SweepAndMopPagerViewHolder(binding, dialog, mopOnly);
        }


        /**
         * Uses the same suction visibility and default-button rule as the suction page, with no
         * water controls. The listener is attached before the default is checked, so the suction
         * text is filled straight away.
         */
        private void bindViews() {
            boolean showSuctionView = DisplayUtils.hasConfiguredGear(windGearConfig, "gentle", "normal", "strong", "superStrong");
            binding.rbLeveQuiet.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "gentle") ? View.GONE : View.VISIBLE);
            binding.rbLeve1.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "normal") ? View.GONE : View.VISIBLE);
            binding.rbLeve2.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "strong") ? View.GONE : View.VISIBLE);
            binding.rbLeve3.setVisibility(showSuctionView && !DisplayUtils.hasConfiguredGear(windGearConfig, "superStrong") ? View.GONE : View.VISIBLE);

            lowSuctionDesc = DisplayUtils.getGearDescription(windGearConfig, 1, false);
            midSuctionDesc = DisplayUtils.getGearDescription(windGearConfig, 2, false);
            highSuctionDesc = DisplayUtils.getGearDescription(windGearConfig, 3, false);
            ultraStrongDesc = DisplayUtils.getGearDescription(windGearConfig, 4, false);

            WindGearData windGearData = ownerDialog.device.getDeviceValueWindGear().getValue();
            binding.suctionRadioGroup.setOnCheckedChangeListener((group, id) -> onSuctionChecked(group, id));

            binding.cancel.setOnClickListener(view -> onCancelClicked(view));

            binding.save.setOnClickListener(view -> onSaveClicked(windGearData, view));

            RadioButton defaultChoice = windGearData == null ? binding.rbLeve1
                    : (new RadioButton[]{binding.rbLeveQuiet, binding.rbLeve1, binding.rbLeve2, binding.rbLeve3})
                    [(windGearData.getSelectLevelIndex() < 0 || windGearData.getSelectLevelIndex() > 3 ||
                            (new RadioButton[]{binding.rbLeveQuiet, binding.rbLeve1, binding.rbLeve2, binding.rbLeve3})[windGearData.getSelectLevelIndex()].getVisibility() != View.VISIBLE)
                            ? 1 : windGearData.getSelectLevelIndex()];
            defaultChoice.setChecked(true);
            updateSaveText();
        }

        private void onSuctionChecked(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_leve_quiet) {
                binding.tvSuctionLevel.setText(lowSuctionDesc);
            } else if (checkedId == R.id.rb_leve_1) {
                binding.tvSuctionLevel.setText(midSuctionDesc);
            } else if (checkedId == R.id.rb_leve_2) {
                binding.tvSuctionLevel.setText(highSuctionDesc);
            } else if (checkedId == R.id.rb_leve_3) {
                binding.tvSuctionLevel.setText(ultraStrongDesc);
            }
        }

        private void onCancelClicked(View v) {
            dialog.dismiss();
        }

        /**
         * Reads the mop-only and 260 flags from the device at save time. Mop-only 260 devices send
         * setMoppingMode(true) and, unless the flag is set, suction. Other mop-only devices send
         * switch value 1, or 2 with the flag. All other devices send suction and then the
         * sweep/mop flag. The dialog closes without waiting for results.
         */
        public final void onSaveClicked(WindGearData windGearData, View v) {

            SuctionLevel suctionLevel = SuctionLevel.Companion.fromCheckedRadioButton(
                    binding.rbLeveQuiet, binding.rbLeve1, binding.rbLeve2, binding.rbLeve3);
            boolean mopOnly = Boolean.TRUE.equals(ownerDialog.device.isMopOnly().getValue());
            boolean m260 = ownerDialog.device.isM260();
            if (mopOnly) {
                if (m260) {
                    ownerDialog.device.commandSendImpl.setMoppingMode(true, new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onError(String code, String error) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    if (!mopOnlyFlag) {
                        publishSuctionLevel(windGearData, suctionLevel);
                    }
                } else {
                    ownerDialog.device.commandSendImpl.setSweepMopSwitchMode(mopOnlyFlag ? 2 : 1, new TuyaDevice.IDeviceHandelResult() {
                        @Override
                        public void onError(String code, String error) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            } else {
                // Only the suction publish is wrapped in the JSONException handler here.
                try {
                    publishSuctionLevel(windGearData, suctionLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ownerDialog.device.commandSendImpl.setSweepingMoppingMode(sweepingModeIndex == 1, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
            dialog.dismiss();
        }

        private void updateSaveText() {
            if (Boolean.TRUE.equals(ownerDialog.device.isMopOnly().getValue())) {
                binding.save.setText(UIUtils.getString(R.string.text_save));
            } else {
                binding.save.setText(UIUtils.getString(R.string.done));
            }
        }

        /**
         * Same rule as on the suction page: a level is sent only when the current index is known
         * and differs from the chosen level.
         */
        public final void publishSuctionLevel(WindGearData windGearData, SuctionLevel suctionLevel) {
            if (windGearData != null && windGearData.getSelectLevelIndex() != suctionLevel.getInertialValue()) {
                ownerDialog.device.commandSendImpl.publishSuction(suctionLevel, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        }
    }

    /**
     * Custom cleaning page: it previews the current map on a surface and opens the map editor in
     * customised-cleaning mode.
     */
    public static class CustomPagerViewHolder extends RecyclerView.ViewHolder {

        public DialogCustomCleaningDataPagerCustomBinding binding;

        public final SweeperDevice device;
        public final AlertDialog dialog;

        public final CustomCleaningDataDialog ownerDialog;

        public CustomPagerViewHolder(DialogCustomCleaningDataPagerCustomBinding binding, SweeperDevice device, AlertDialog dialog) {
            super(binding.getRoot());
            this.binding = binding;
            this.device = device;
            this.dialog = dialog;
            ownerDialog = (CustomCleaningDataDialog) dialog;
            bindListeners();
        }

        public static CustomPagerViewHolder create(Context context, SweeperDevice device, AlertDialog dialog) {
            DialogCustomCleaningDataPagerCustomBinding binding =
                    DialogCustomCleaningDataPagerCustomBinding.inflate(LayoutInflater.from(context));
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return new CustomPagerViewHolder(binding, device, dialog);
        }

        /**
         * The surface has no size until its first layout, so setupMapSurface waits for the first
         * global layout. The listener then removes itself so the setup runs only once.
         */
        private void bindListeners() {
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setupMapSurface();
                    // 只执行一次，执行后移除监听
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            binding.cancel.setOnClickListener(this::onCancelClicked);
            // The edit button's state is read once, from the map present when the page is created.
            if (ownerDialog.device.getCurrentMap().getValue() == null) {
                binding.edit.setEnabled(false);
                binding.edit.setAlpha(0.3f);
            } else {
                binding.edit.setEnabled(true);
                binding.edit.setAlpha(1.0f);
            }

            binding.edit.setOnClickListener(this::onEditClicked);
        }

        /**
         * The visible area is the surface's measured size, so this must run after layout; the
         * device is set last.
         */
        public final void setupMapSurface() {
            // 初始化地图编辑界面
            binding.surfaceView.setEditType(MapSurfaceView.EditMode.CustomMode);

            // 设置可视区域
            binding.surfaceView.setVisibleArea(new Rect(0, 0,
                    binding.surfaceView.getWidth(),
                    binding.surfaceView.getHeight()
            ));

            binding.surfaceView.setDevice(device);
        }

        /**
         * Shows the overlay view, then dismisses the dialog 50 ms later on the UI thread.
         */
        public final void onCancelClicked(View v) {
            binding.view.setVisibility(View.VISIBLE);
            binding.view.postDelayed(dialog::dismiss, 50);
        }

        /**
         * While the robot is working, a confirm dialog appears instead of the editor. With no map,
         * nothing happens. The last argument is true while the robot is returning to charge.
         */
        public final void onEditClicked(View v) {
            Status status = device.getStatus().getValue();
            if (status != null && status.isWorking()) {
                showExitTaskConfirm();
                return;
            }

            MapEditInfoBean mapEditInfo = device.getCurrentMap().getValue();
            if (mapEditInfo != null) {
                MapEditCommonActivity.startActivity(
                        binding.getRoot().getContext(),
                        device,
                        MapEditCommonActivity.FunctionMode.CleaningCustomized,
                        mapEditInfo.getMapData(),
                        new byte[0],
                        mapEditInfo.getMapDataBean(),
                        mapEditInfo.getCenterOffsetXY(),
                        false,
                        status != null && status.isReturnCharging() // 充电状态判断
                );
            }
        }

        /**
         * Both callback branches have empty bodies, so either choice only closes the confirm
         * dialog.
         */
        public final void showExitTaskConfirm() {
            NewConfimDialog newConfimDialog = new NewConfimDialog(itemView.getContext());
            newConfimDialog.setCancelBgAndTextColor(R.drawable.gray_button, android.graphics.Color.BLACK);
            newConfimDialog.showCancelBut(true);

            String okText = UIUtils.getString(com.quatator.library.R.string.text_confirm);
            String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);

            newConfimDialog.showDialog("",
                    UIUtils.getString(R.string.text_exit_task_tips),
                    okText,
                    cancelText, new CustomPagerCallBack());
        }

        static class CustomPagerCallBack implements NewConfimDialog.CallBack {

            @Override
            public void onCallBack(boolean isConfim) {
                if (isConfim) {
                    setOnClickOk();
                } else {
                    setOnClickCancel();
                }
            }

            public void setOnClickOk() {

            }

            public void setOnClickCancel() {

            }
        }

        public static void onVisibilityChanged(boolean isSelected) {

        }

        public static void onFocusChanged(boolean isFocused) {

        }

    }

    /**
     * Builds the dialog with the EdgeBottomDialogStyle theme. The context is stored because every
     * observer in this class casts it to LifecycleOwner.
     */
    public CustomCleaningDataDialog(Context context, SweeperDevice cleanRobot) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.context = context;
        this.device = cleanRobot;
    }
}
