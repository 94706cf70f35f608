/*
 * Shows a bottom sheet with two tabs over a ViewPager2 that cannot be swiped. Each tab has one
 * fixed page: a station control page and a quick-settings page. The control page watches the
 * device's LiveData streams: station reports, charging, mop state, no-disturb data, faults and run
 * status. It decodes the hex report strings into status fields that set the indicator colours, the
 * button labels and whether a button looks enabled, and it sends station commands with a loading
 * animation that a 5-second timer clears. The quick page decodes the station function report into
 * labels and opens a setting dialog for each row. Both pages read the static device field and the
 * control page reads the static wash-button views, so the constructor must run before onCreate
 * inflates the pages.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.DialogBaseStationFunctionBinding;
import com.quatator.robotlife.databinding.DialogBaseStationFunctionPagerControlBinding;
import com.quatator.robotlife.databinding.DialogBaseStationFunctionPagerQuickBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.AirDryCloseProtocol;
import com.quatator.robotlife.device.base.BaseStationFuncPacket;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.tuya.BaseStationCommand;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.BaseStationHotDryingDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.device.base_station_setting.BaseStationFuncDetailActivity;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import io.reactivex.rxjava3.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * 基站功能弹窗
 */
public class BaseStationFunctionDialog extends AlertDialog {
    /**
     * Tag passed to LogUtil for the fault, sewage-tank and image-load messages below.
     */
    public static final String TAG = BaseStationFunctionDialog.class.getName();
    /**
     * Length of the confirm-dialog countdown. The extra 500 ms makes the first tick see about 5500
     * ms, which shows as 5 s, so the label counts 5, 4, 3, 2, 1 before dust collection starts on
     * its own.
     */
    public static final long DUST_COLLECTION_COUNTDOWN_MILLIS = 5500L;
    /**
     * Tick spacing of that countdown, so the button label changes once a second.
     */
    public static final long COUNTDOWN_INTERVAL_MILLIS = 1000L;
    /**
     * Null until onCreate inflates it, so setupTabs and the edge-to-edge callback must run after
     * inflation.
     */
    public DialogBaseStationFunctionBinding binding;

    /**
     * Static and overwritten by every constructor call, so the nested static page holders always
     * act on the device given to the most recently built dialog.
     */
    public static SweeperDevice device;

    /**
     * Stores the device before show() triggers onCreate, because the page holders built there read
     * it at once.
     */
    public BaseStationFunctionDialog(Context context, SweeperDevice device) {
        // The EdgeBottomDialogStyle theme is paired with the window settings in onCreate that
        // anchor the sheet to the bottom edge.
        super(context, R.style.EdgeBottomDialogStyle);
        this.device = device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBaseStationFunctionBinding.inflate(LayoutInflater.from(getContext()));
        // The content view must be set before getWindow() layout changes and before setupTabs
        // reads the tab layout.
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrap-content height, with a transparent background, so only the
            // sheet's own rounded layout shows at the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Posted so the edge-to-edge insets are applied once the root view is attached and laid
        // out. Only API 35 and above need this handling.
        binding.clStation.post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLog(BaseStationFunctionDialog.this, binding.clStation);
            }
        });
        // Runs last because it needs the inflated binding and the window already configured.
        setupTabs();
    }

    /**
     * Replaces each tab's view with a TextView label, links tab selection and pager position in
     * both directions, selects the first tab, and only then installs the adapter. Selecting a tab
     * bolds it and moves the pager; the page callback reselects the matching tab.
     */
    public final void setupTabs() {
        binding.ivClose.setOnClickListener(this::onCloseClick);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // A plain TextView is used as the custom view so that styleTab can later cast it
                // back and change its weight and colour.
                TextView textView = new TextView(getContext());
                // Index 0 is the control tab and every other index gets the shortcut label. This
                // matches the adapter, where position 0 is the control page.
                textView.setText(AppStrings.getText(i == 0 ? R.string.base_station_control : R.string.base_station_shortcut_functions));
                // The model name comes from shared preferences, not from the device object, and is
                // read again for each tab.
                final String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
                if (i == 0) {
                    // For devices outside the L12 series whose model is in the M5 or M260 series,
                    // the first tab is renamed to the control-and-monitoring label.
                    if (!device.isL12Series()) {
                        if (EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM5Series()) || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM260Series())) {
                            textView.setText(AppStrings.getText(R.string.base_station_control_monitoring));
                        }
                    }
                }
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
                // Tab 0 starts bold and dark, and the others start normal and grey.
                styleTab(tab, i == 0);
            }
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styles the new tab, then animates the pager to the same index; this is the only
                // way pages change, because swiping is turned off below.
                styleTab(tab, true);
                binding.viewPagerWrapper.viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Forces the first tab and page without animation so the sheet opens on the control page
        // however the listener reacts to the selection.
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
            styleTab(tabAt, true);
            binding.viewPagerWrapper.viewPager.setCurrentItem(0, false);
        }

        // With user input disabled, the page callback below fires only for programmatic moves, and
        // keeps the tab highlight in step with them.
        binding.viewPagerWrapper.viewPager.setUserInputEnabled(false);
        binding.viewPagerWrapper.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });

        // Installed after all listeners so both page holders are created against a fully
        // configured pager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        binding.viewPagerWrapper.viewPager.setAdapter(adapter);
    }

    public final void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Selected tabs get bold text in 0xFF333333 and the others normal text in 0xFF999999. Tabs
     * without a custom view are left alone, which also covers a null tab.
     */
    public final void styleTab(TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView textView = (TextView) tab.getCustomView();
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextColor(selected ? 0xFF333333 : 0xFF999999);
    }

    /**
     * Supplies exactly two pages, whose view type equals their position, so RecyclerView builds a
     * separate holder type for each page and onBindViewHolder has nothing to fill.
     */
    public static class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public enum PageType {
            CONTROL,
            QUICK
        }

        public final BaseStationFunctionDialog dialog;

        public ViewPagerAdapter(BaseStationFunctionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getItemViewType(int position) {
            // Position is reused as the view type and compared with PageType ordinals: 0 means
            // CONTROL and 1 means QUICK.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // Any type other than the CONTROL ordinal falls through to the quick page.
            if (type == PageType.CONTROL.ordinal()) {
                return ControlPageViewHolder.create(parent.getContext(), dialog);
            } else {
                return QuickPageViewHolder.create(parent.getContext(), dialog);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // No binding needed for fixed pages
        }

        @Override
        public int getItemCount() {
            // Fixed count matching the two PageType values and the two tabs.
            return 2;
        }
    }

    /**
     * Builds and drives the control page. The constructor subscribes to the device streams, then
     * wires the views, and the run-status observer drives the button labels. Commands go through
     * startAction or the recharge and midway handlers, and each shows a spinner that a timeout or
     * the next status update clears.
     */
    public static class ControlPageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Local action codes passed to startAction to choose which start command and which timeout
         * to use. They are not the command values sent to the device.
         */
        public static final int ACTION_DUST_COLLECTION = 1;
        public static final int ACTION_WASH_MOP = 2;

        public final DialogBaseStationFunctionPagerControlBinding binding;
        /**
         * Lifecycle owner bound to the page's root view, against which every LiveData observer in
         * this holder is registered.
         */
        public final ViewAsLifeCycleOwnerDelegate lifecycleOwner;
        /**
         * The host dialog, used only to get a context for the abnormal-cleaning dialog.
         */
        public final AlertDialog dialog;
        /**
         * Minutes from UTC, computed once when the holder is built, so +5:30 gives 330 and -3:30
         * gives -210.
         */
        public int timezoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        /**
         * Read once when the holder is built and used to decide whether the no-disturb value and
         * type are parsed.
         */
        public final boolean isM3 = SharedPrefs.getInstance().isM3();

        /**
         * The six status fields below are decoded from the base-station report and reset to 0 on
         * every report. 0 means normal, and 1 and 2 select the not-installed and full or empty
         * texts in updateTankStatus.
         */
        public int waterBoxStatus;
        public int foulWaterStatus;
        public int mopTrayStatus;
        public int dustBagStatus;
        public int sewageTankStatus;
        /**
         * A value of 1 blocks starting dust collection in onDustCollectionClick but still lets a
         * running collection be stopped.
         */
        public int dustCollectionFrequency;

        /**
         * Last docked state seen while attached. updateTankStatus reads it to decide whether it
         * may swap the robot image and the monitoring view.
         */
        public boolean onCharging;
        /**
         * Last run status from the device, null until the first update. The click handlers and
         * timeouts compare it with the washing and dust-collection states.
         */
        public Status status;

        /**
         * The four spinners are the AnimationDrawable backgrounds of the loading ImageViews,
         * captured in setupViews.
         */
        public AnimationDrawable rechargeAnim;
        public AnimationDrawable dustCollectionAnim;
        public AnimationDrawable washMopAnim;
        public AnimationDrawable midwayAnim;

        /**
         * Filled from the no-disturb report; the value and type are parsed only when isM3 is true.
         */
        public int noDisturbValue;
        public int noDisturbType;
        /**
         * Result of the latest no-disturb check, recomputed on each no-disturb report.
         */
        public boolean inNoDisturbTime;

        /**
         * Created lazily and reused for every dust-collection tip.
         */
        public NewConfimDialog confirmDialog;
        /**
         * Latest base-station fault text. onWashMopClick opens the abnormal dialog only when it
         * has at least 14 characters.
         */
        public String faultMessage;
        /**
         * Non-null only while an abnormal dialog exists; its dismiss listener resets it to null.
         */
        public BaseStationCleaningAbnormalDialog abnormalDialog;
        /**
         * Countdown that starts dust collection on its own. Each of the tip dialog's button and
         * dismiss handlers cancels it.
         */
        public CountDownTimer dustCollectionTimer;

        /**
         * Set by the command callbacks and read and cleared by the matching 5-second timeout,
         * which shows a retry toast when no callback has arrived.
         */
        public boolean dustCollectionAck;
        /**
         * Cleared when a wash command is sent and set again by its callback or its timeout, so
         * taps on the wash button are ignored in between.
         */
        public boolean washMopAllowed = true;
        public boolean washMopAck;

        public ControlPageViewHolder(DialogBaseStationFunctionPagerControlBinding binding, AlertDialog dialog, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.dialog = dialog;
            this.lifecycleOwner = new ViewAsLifeCycleOwnerDelegate(binding.getRoot());

            // Observers are registered before setupViews, which captures the animations and wash
            // views that updateButtons later uses.
            observeData(context);
            setupViews();
        }

        /**
         * Inflates the control layout without a parent and sizes it to fill the pager, because
         * ViewPager2 rejects pages that do not match its size.
         */
        public static ControlPageViewHolder create(Context context, AlertDialog dialog) {
            DialogBaseStationFunctionPagerControlBinding binding = DialogBaseStationFunctionPagerControlBinding.inflate(LayoutInflater.from(context));
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ControlPageViewHolder(binding, dialog, context);
        }

        /**
         * Each device stream feeds one handler. The run-status stream is subscribed separately, at
         * the end of setupViews.
         */
        public final void observeData(Context context) {
            device.getBaseStationStatusData().observe(lifecycleOwner, this::onBaseStationStatusChanged);
            device.getMopInstallationStatus().observe(lifecycleOwner, this::onMopInstallChanged);
            device.isMopModeCurrent().observe(lifecycleOwner, this::onMopModeChanged);
            device.isOnChargingPile().observe(lifecycleOwner, this::onChargingChanged);
            TuyaDeviceHandleUtils.getInstance().noDisturbData.observe(lifecycleOwner, this::onNoDisturbChanged);
            device.getBaseStationCleaningFault().observe(lifecycleOwner, this::onFaultChanged);
        }

        /**
         * Picks which views make up the wash button. Models without dust collection hide the dust
         * controls and use the M265 row with separate button, label and spinner; other models use
         * one view for both button and label. It also captures the spinners and wires the click
         * handlers.
         */
        public final void setupViews() {
            if (DeviceFunctionConfiguration.INSTANCE.unsupportedDustCollection(SharedPrefs.getInstance().getDeviceModelName())) {
                binding.stvDustCollection.setVisibility(View.GONE);
                binding.ivDustCollectionLoading.setVisibility(View.GONE);
                binding.llDustBagFault.setVisibility(View.GONE);

                // The density is truncated to an int before scaling, so at a density of 2.75 the
                // margins become 16 px on top and 32 px below.
                float density = binding.llMopCleaningTray.getResources().getDisplayMetrics().density;
                int defaultSize = (int) density;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.llMopCleaningTray.getLayoutParams();
                params.setMargins(0, defaultSize * 8, 0, defaultSize * 16);
                binding.stvWashingMop.setLayoutParams(params);

                binding.rlAtBaseStationM265.setVisibility(View.VISIBLE);
                binding.rlAtBaseStation.setVisibility(View.GONE);

                // These assignments overwrite the static fields shared with the outer class, so
                // the last control page built owns the wash-button views.
                mopWashView = binding.btnWashingMopM265;
                mopWashText = binding.icWashingMopM265;
                loadingImage = binding.ivWashingMopLoadingM265;
            } else {
                // In the default layout the button and its label are the same view; the identity
                // checks further on rely on this.
                mopWashView = binding.stvWashingMop;
                mopWashText = binding.stvWashingMop;
                loadingImage = binding.ivWashingMopLoading;
            }

            // Each cast assumes the loading view's background is an AnimationDrawable.
            rechargeAnim = (AnimationDrawable) binding.ivRechargeLoading.getBackground();
            dustCollectionAnim = (AnimationDrawable) binding.ivDustCollectionLoading.getBackground();
            washMopAnim = (AnimationDrawable) loadingImage.getBackground();
            midwayAnim = (AnimationDrawable) binding.ivMopMidwayLoading.getBackground();

            binding.stvDustCollection.setOnClickListener(this::onDustCollectionClick);
            View.OnClickListener washMopListener = this::onWashMopClick;
            mopWashView.setOnClickListener(washMopListener);
            // When the button and the label are the same view the listener is set once; otherwise
            // both views open the same wash handler.
            if (mopWashText != mopWashView) {
                mopWashText.setOnClickListener(washMopListener);
            }
            binding.washMopMidway.setOnClickListener(this::onWashMopMidwayClick);
            binding.recharge.setOnClickListener(this::onRechargeClick);

            // Subscribed last because updateButtons stops the animations and hides loadingImage,
            // and both are assigned only above.
            device.getStatus().observe(lifecycleOwner, this::updateButtons);
        }

        /**
         * Clears every spinner first, so a pending command's spinner disappears once the device
         * reports any new status. It then relabels the recharge, midway, dust and wash buttons
         * from the new status.
         */
        public final void updateButtons(Status newStatus) {
            status = newStatus;

            midwayAnim.stop();
            rechargeAnim.stop();
            washMopAnim.stop();
            dustCollectionAnim.stop();

            binding.ivRechargeLoading.setVisibility(View.INVISIBLE);
            binding.ivMopMidwayLoading.setVisibility(View.INVISIBLE);
            loadingImage.setVisibility(View.INVISIBLE);
            binding.ivDustCollectionLoading.setVisibility(View.INVISIBLE);

            final boolean isWashing = newStatus == Status.WashMap;
            final boolean isDusting = newStatus == Status.DustCollection;

            // Going to charge, in either form, offers a pause. A paused return offers continue.
            // Any other status resets the label to end-return only on multi-function models; other
            // models keep their current label.
            if (newStatus == Status.GotoCharge || newStatus == Status.NonPlannedModeRecharge) {
                setActionButton(binding.recharge, R.string.pause_return_to_charge, R.mipmap.base_station_recharging_suspended);
            } else if (newStatus == Status.RechargePaused) {
                setActionButton(binding.recharge, R.string.continue_recharge, R.mipmap.icon_recharge_station_m3);
            } else {
                if (supportsMultiFunc()) {
                    setActionButton(binding.recharge, R.string.end_return_to_charge, R.mipmap.icon_recharge_station_m3);
                }
            }

            // Going to wash offers a pause, a paused wash offers continue, and any other status
            // shows the plain midway-wash label.
            if (newStatus == Status.GotoWash) {
                setActionButton(binding.washMopMidway, R.string.pause_return, R.mipmap.pause_and_return);
            } else if (newStatus == Status.WashPaused) {
                setActionButton(binding.washMopMidway, R.string.continue_backwashing, R.mipmap.icon_washing_mop);
            } else {
                setActionButton(binding.washMopMidway, R.string.midway_mop_washing, R.mipmap.icon_washing_mop);
            }

            // The success toast appears on every status update that reports dust collection, not
            // only on the first.
            if (isDusting) {
                ToastUtils.showToast(UIUtils.getString(R.string.successfully_set));
                setActionButton(binding.stvDustCollection, R.string.stop_dust_collection, R.mipmap.stop_dust_collection);
            } else {
                setActionButton(binding.stvDustCollection, R.string.dust_collection, R.mipmap.icon_dust_collection);
            }

            // The dust button is greyed only when the dust bag is normal and a wash is running.
            // When the bag is not installed, updateTankStatus has already disabled the button at
            // 0.3 alpha.
            if (dustBagStatus == 0) {
                setEnabledAlpha(binding.stvDustCollection, !isWashing);
            }

            // Availability alpha is applied before relabelling, and setActionButton also resets
            // the icon's own alpha to full.
            updateWashMopAvailability();
            if (isWashing) {
                setActionButton(mopWashText, R.string.stop_mop_washing, R.mipmap.stop_dust_collection);
            } else {
                setActionButton(mopWashText, R.string.mop_washing, R.mipmap.icon_washing_mop);
            }

        }

        /**
         * Checks run in order: too-frequent collection, then a running wash, then the noise tip.
         * The tip appears only when starting, and only if it has not been ignored for this device
         * id; otherwise the start or stop is sent at once.
         */
        public final void onDustCollectionClick(View v) {
            if (dustCollectionFrequency == 1 && status != Status.DustCollection) {
                ToastUtils.showToast(UIUtils.getString(R.string.dust_collection_too_frequent));
                return;
            }
            if (status == Status.WashMap) {
                ToastUtils.showToast(UIUtils.getString(R.string.dust_during_wash));
                return;
            }
            if (status != Status.DustCollection && !SharedPrefs.getInstance().getDustCollectionTipIgnored(device.getDeviceId())) {
                showDustCollectionTip(binding.stvDustCollection.getContext());
            } else {
                startAction(ACTION_DUST_COLLECTION, binding.stvDustCollection, binding.ivDustCollectionLoading, dustCollectionAnim);
            }
        }

        /**
         * When the water, foul-water or mop-tray status is non-zero and a long enough fault text
         * exists, the abnormal dialog opens. The command is still attempted afterwards, limited by
         * washMopAllowed and a 2000 ms request throttle keyed by washingMopRequest.
         */
        public final void onWashMopClick(View v) {
            if (waterBoxStatus != 0 || foulWaterStatus != 0 || mopTrayStatus != 0) {
                if (!TextUtils.isEmpty(faultMessage) && faultMessage.length() >= 14) {
                    showAbnormalDialog(faultMessage);
                }
            }
            if (washMopAllowed && TimeUtils.allowRequest("washingMopRequest", 2000L)) {
                startAction(ACTION_WASH_MOP, mopWashText, loadingImage, washMopAnim);
            }
        }

        public final void onWashMopMidwayClick(View v) {
            // Only an explicit FALSE blocks the request; a null mop-mode value lets it through.
            if (Boolean.FALSE.equals(device.isMopModeCurrent().getValue())) {
                ToastUtils.showToast(UIUtils.getString(R.string.mid_wash_in_sweep_mode));
                return;
            }
            // requireNonNull throws if the device has not reported a status yet.
            if (Objects.requireNonNull(device.getStatus().getValue()).isBackwashOrOnlyCleaning()) {
                ToastUtils.showToast(UIUtils.getString(R.string.backwash_only_when_cleaning));
                return;
            }

            // Only models in the sewage-tank series check the tank: status 1 and status 2 each
            // stop the request with their own toast.
            if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getSHOW_DEVICE_SEWAGE_TANK_STATUS())) {
                if (sewageTankStatus == 1) {
                    ToastUtils.showToast(UIUtils.getString(R.string.error_sewage_tank_not_installed));
                    return;
                } else if (sewageTankStatus == 2) {
                    ToastUtils.showToast(UIUtils.getString(R.string.error_sewage_discharge_abnormal));
                    return;
                }
            }
            if (supportsMultiFunc() && Boolean.TRUE.equals(device.isPositionCleaning().getValue())) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_pose_cannot_back_wash));
                return;
            }
            // Sends a stop when the robot is already going to wash and a start otherwise. Models
            // that are neither multi-function nor reported with a mop installed get the toast in
            // the else branch instead.
            if (Boolean.TRUE.equals(device.getMopInstallationStatus().getValue()) || supportsMultiFunc()) {
                int action = status == Status.GotoWash ? BaseStationCommand.STOP_BACK_WASH_MOP.getValue() : BaseStationCommand.START_BACK_WASH_MOP.getValue();
                device.getCommandSendImpl().publishBaseStationFunc(action, new TuyaDevice.IDeviceHandelResult() {

                        @Override
                        public void onSuccess() {
                            // Index 1 of the compound drawables is the top icon. Alpha 76 dims it
                            // to about 30 % of 255 while the spinner runs, and the next
                            // setActionButton call restores it to full.
                            Drawable drawable = binding.washMopMidway.getCompoundDrawables()[1];
                            if (drawable != null) {
                                drawable.setAlpha(76);
                                binding.washMopMidway.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            }
                            binding.ivMopMidwayLoading.setVisibility(View.VISIBLE);
                            midwayAnim.start();
                        }

                        @Override
                        public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                        }

                    });
            } else {
                ToastUtils.showToast(UIUtils.getString(R.string.wash_during_dust));
            }
        }

        /**
         * Forwards the recharge tap. The label changes later, when the status observer sees the
         * new state.
         */
        public final void onRechargeClick(View v) {
            toggleReturnCharge();
        }

        /**
         * Sends the return-to-charge toggle. On success it dims the top icon and starts the
         * recharge spinner; errors leave the button unchanged.
         */
        public final void toggleReturnCharge() {
            device.getCommandSendImpl().switchReturnCharge(new TuyaDevice.IDeviceHandelResult() {

                @Override
                public void onSuccess() {
                    Drawable rechargeDrawable = binding.recharge.getCompoundDrawables()[1];
                    if (rechargeDrawable != null) {
                        rechargeDrawable.setAlpha(76);
                        binding.recharge.setCompoundDrawablesWithIntrinsicBounds(null, rechargeDrawable, null, null);
                    }
                    binding.ivRechargeLoading.setVisibility(View.VISIBLE);
                    rechargeAnim.start();
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

                }

            });
        }

        /**
         * Shows the noise warning with continue, ignore-time and cancel buttons, plus an ignore
         * checkbox. Closing via the outside area is turned off, and the countdown then starts
         * collection unless a button or a dismiss cancels it.
         */
        public final void showDustCollectionTip(Context context) {
            if (confirmDialog == null) {
                confirmDialog = new NewConfimDialog(context);
            }

            String titleStr = UIUtils.getString(R.string.text_dust_collection_noise_tips);
            // The initial label hard-codes 5 s to match the first tick of the 5500 ms countdown.
            String confirmBtn = String.format("%s(5s)", UIUtils.getString(R.string.text_dust_collection_continue));
            String cancelBtn = UIUtils.getString(R.string.text_ignored_time_no_dust_collection);
            String middleBtn = UIUtils.getString(com.quatator.library.R.string.text_cancel);

            confirmDialog.showIgnoreTips(true);
            confirmDialog.setTitleTextSize(14);
            confirmDialog.setBtnMargin(UIUtils.dp2Px(24));
            confirmDialog.isClickBgCancel(false);
            // Any dismissal cancels the countdown, so closing the dialog another way does not
            // start collection later.
            confirmDialog.setOnDismissListener(this::onConfirmDismiss);
            confirmDialog.showDialog(titleStr, "", confirmBtn, cancelBtn, middleBtn,
                    confirm -> onDustCollectionConfirm(context, confirm),
                    cancel -> onDustCollectionCancel(cancel)
            );
            confirmDialog.setBtnCancelSecBg();

            // Started after showDialog so the first tick can update a button that already exists.
            startConfirmCountdown();
        }

        public final void startConfirmCountdown() {
            dustCollectionTimer = new CountDownTimer(DUST_COLLECTION_COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
                @Override
                public void onTick(long l) {
                    // With l = 3400 the label becomes the continue text followed by (3s), because
                    // integer division drops the remainder.
                    String confirmBtn = String.format("%s(%ss)", UIUtils.getString(R.string.text_dust_collection_continue), l / 1000);
                    LogUtil.d("gattConn", "l = " + l + "; time = " + l / 1000);
                    // Ticks under one second are skipped, so the label never shows 0 s.
                    if (confirmDialog != null && l / 1000 >= 1) {
                        confirmDialog.updateBtnConfirmText(confirmBtn);
                    }
                }

                @Override
                public void onFinish() {
                    // Dismissing here also triggers onConfirmDismiss, which cancels a timer that
                    // has already finished.
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    startAction(ACTION_DUST_COLLECTION, binding.stvDustCollection, binding.ivDustCollectionLoading, dustCollectionAnim);
                }
            };
            dustCollectionTimer.start();
        }

        public final void onConfirmDismiss(DialogInterface dialog) {
            if (dustCollectionTimer != null) {
                dustCollectionTimer.cancel();
            }
        }

        /**
         * Cancels the countdown first so collection cannot also start on its own. confirm true
         * starts collection; false opens the no-disturb settings screen instead.
         */
        public final void onDustCollectionConfirm(Context context, boolean confirm) {
            if (dustCollectionTimer != null) {
                dustCollectionTimer.cancel();
            }
            if (confirm) {
                startAction(ACTION_DUST_COLLECTION, binding.stvDustCollection, binding.ivDustCollectionLoading, dustCollectionAnim);
            } else {
                DeviceNoDisturbActivity.startActivity(context);
            }
            // The ignore flag is stored only when the box is ticked, so these handlers can set the
            // preference but never clear it.
            if (confirmDialog.getSelectValue()) {
                SharedPrefs.getInstance().setDustCollectionTipIgnored(device.getDeviceId(), confirmDialog.getSelectValue());
            }
        }

        /**
         * Cancels the countdown, shows the cancelled toast and, as with confirm, saves the ignore
         * choice only when it is ticked.
         */
        public final void onDustCollectionCancel(boolean cancel) {
            if (dustCollectionTimer != null) {
                dustCollectionTimer.cancel();
            }
            ToastUtils.show(UIUtils.getString(R.string.text_dust_collection_cancel));
            if (confirmDialog.getSelectValue()) {
                SharedPrefs.getInstance().setDustCollectionTipIgnored(device.getDeviceId(), confirmDialog.getSelectValue());
            }
        }

        /**
         * The dialog is built once with the fault text of that moment; later texts are not used
         * while it still exists. The dismiss listener drops it, so the next call builds a fresh
         * dialog with the current message.
         */
        public final void showAbnormalDialog(String faultMessage) {
            if (abnormalDialog == null) {
                abnormalDialog = new BaseStationCleaningAbnormalDialog(dialog.getContext(), device, faultMessage);
            }
            abnormalDialog.setOnDismissListener(this::onAbnormalDismiss);
            if (abnormalDialog != null && !abnormalDialog.isShowing()) {
                abnormalDialog.show();
            }
        }

        /**
         * Dropping the reference here lets showAbnormalDialog create a new instance the next time.
         */
        public final void onAbnormalDismiss(DialogInterface dialog) {
            if (abnormalDialog != null) {
                abnormalDialog.dismiss();
                abnormalDialog = null;
            }
        }

        /**
         * Resets all six fields to normal, then reads two-character hex fields at offsets 8, 10,
         * 12, 14, 16 (sewage-tank models only) and 18, each only when the report is long enough. A
         * 20-character report whose characters 8 to 19 are 010200000001 gives water box 1, foul
         * water 2, tray 0, bag 0, sewage 0 and frequency 1.
         */
        public final void onBaseStationStatusChanged(String value) {
            Log.e("基站控制选项", value + "   上报");
            waterBoxStatus = 0;
            foulWaterStatus = 0;
            mopTrayStatus = 0;
            dustBagStatus = 0;
            sewageTankStatus = 0;
            dustCollectionFrequency = 0;
            // An empty or null report leaves every field at 0, so all indicators show normal.
            if (!TextUtils.isEmpty(value)) {
                if (value.length() >= 10) {
                    waterBoxStatus = NumberExtKt.toIntOrDefault(value.substring(8, 10), 16);
                }
                if (value.length() >= 12) {
                    foulWaterStatus = NumberExtKt.toIntOrDefault(value.substring(10, 12), 16);
                }
                if (value.length() >= 14) {
                    mopTrayStatus = NumberExtKt.toIntOrDefault(value.substring(12, 14), 16);
                }
                if (value.length() >= 16) {
                    dustBagStatus = NumberExtKt.toIntOrDefault(value.substring(14, 16), 16);
                }
                if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getSHOW_DEVICE_SEWAGE_TANK_STATUS())) {
                    if (value.length() >= 18) {
                        sewageTankStatus = NumberExtKt.toIntOrDefault(value.substring(16, 18), 16);
                    }
                }
                // The frequency flag at characters 18–19 is read only when the report has at least
                // 20 characters.
                if (value.length() >= 20) {
                    dustCollectionFrequency = NumberExtKt.toIntOrDefault(value.substring(18, 20), 16);
                }
            }

            // Refreshes the indicators from the fields just decoded; button labels are not touched
            // here.
            updateTankStatus();
        }

        /**
         * The installed value itself is not used; availability is recomputed from the device.
         */
        public final void onMopInstallChanged(Boolean value) {
            updateWashMopAvailability();
        }

        /**
         * The mode value is likewise ignored in favour of device.canBackWashMop and
         * device.canWashMop.
         */
        public final void onMopModeChanged(Boolean value) {
            updateWashMopAvailability();
        }

        public final void onChargingChanged(Boolean value) {
            if (!binding.getRoot().isAttachedToWindow()) {
                // View已从窗口分离，跳过更新
                return;
            }
            // Stored only while attached, so updateTankStatus sees the last state that was
            // actually applied to the views.
            onCharging = value;

            if (value) {
                // When docked, the station panel replaces the robot image, monitoring shows only
                // for sewage-tank models, and the M265 or default station row is shown depending
                // on dust-collection support.
                if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getSHOW_DEVICE_SEWAGE_TANK_STATUS())) {
                    binding.robotMonitoring.setVisibility(View.VISIBLE);
                } else {
                    binding.robotMonitoring.setVisibility(View.GONE);
                }
                binding.llBaseStation.setVisibility(View.VISIBLE);
                binding.llDevImg.setVisibility(View.GONE);

                if (DeviceFunctionConfiguration.INSTANCE.unsupportedDustCollection(SharedPrefs.getInstance().getDeviceModelName())) {
                    binding.rlAtBaseStationM265.setVisibility(View.VISIBLE);
                } else {
                    binding.rlAtBaseStation.setVisibility(View.VISIBLE);
                }

                binding.notAtBaseStation.setVisibility(View.GONE);
            } else {
                binding.llBaseStation.setVisibility(View.GONE);
                int defaultResId =  R.mipmap.device_m3_img;
                try {
                    // Loads the undocked robot image, falling back to the M3 picture on error. An
                    // IllegalArgumentException from Glide is logged and the image left as it was.
                    Glide.with(binding.llDevImg)
                            .load(device.functionalityProxy.getDeviceNotOnChargingBaseImage())
                            .error(defaultResId)
                            .into(binding.llDevImg);
                } catch (IllegalArgumentException e) {
                    LogUtil.e(TAG,"skip glide load: " + e.getMessage());
                }

                // The undocked robot image is shown unless the model is in the sewage-tank series
                // and the tank status is non-zero; in that case the monitoring view is shown
                // instead.
                if (sewageTankStatus == 0 || !EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getSHOW_DEVICE_SEWAGE_TANK_STATUS())) {
                    binding.llDevImg.setVisibility(View.VISIBLE);
                    binding.robotMonitoring.setVisibility(View.GONE);
                } else {
                    binding.llDevImg.setVisibility(View.GONE);
                    binding.robotMonitoring.setVisibility(View.VISIBLE);
                }
                binding.notAtBaseStation.setVisibility(View.VISIBLE);
                binding.rlAtBaseStation.setVisibility(View.GONE);
                binding.rlAtBaseStationM265.setVisibility(View.GONE);


            }
        }

        /**
         * Ignores empty reports. On M3 devices it reads the value at offset 8 and the type at
         * offset 26; Math.min turns any type above 1 into 1. It then recomputes whether the
         * current local time lies inside the window.
         */
        public final void onNoDisturbChanged(String state) {
            if (TextUtils.isEmpty(state)) {
                return;
            }
            if (isM3) {
                if (state.length() >= 10) {
                    noDisturbValue = NumberExtKt.toIntOrDefault(state.substring(8, 10), 16);
                }
                if (state.length() >= 28) {
                    noDisturbType = Math.min(NumberExtKt.toIntOrDefault(state.substring(26, 28), 16), 1);
                }
            }
            // isInNoDisturbTime may set noDisturbType again for M3 reports of 28 characters or
            // more.
            inNoDisturbTime = isInNoDisturbTime(state);
            Log.e("是否在勿扰时间内容、、--   ", inNoDisturbTime + "   " + state + "   " + noDisturbValue + "    ------    " + noDisturbType + "   " + inNoDisturbTime);
        }

        /**
         * Only the latest text is kept; it is shown when the wash button is tapped while a tank is
         * faulty.
         */
        public final void onFaultChanged(String fault) {
            faultMessage = fault;
            LogUtil.e(TAG,"基站异常报警" + fault);
        }

        /**
         * On sewage-tank models, and only while not docked, it swaps the robot image and
         * monitoring view from the sewage status. It then sets every tank's dot colour,
         * description text and visibility. Codes other than 0, 1 and 2 still get a red dot but an
         * empty description.
         */
        public final void updateTankStatus() {
            if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getSHOW_DEVICE_SEWAGE_TANK_STATUS())) {
                if (!onCharging) {
                    if (sewageTankStatus != 0) {
                        binding.robotMonitoring.setVisibility(View.VISIBLE);
                        binding.llDevImg.setVisibility(View.GONE);
                    } else {
                        binding.robotMonitoring.setVisibility(View.GONE);
                        binding.llDevImg.setVisibility(View.VISIBLE);
                    }
                }
            }

            String waterBoxStatusStr = waterBoxStatus == 0 ? UIUtils.getString(R.string.normal) :
                    (waterBoxStatus == 1 ? UIUtils.getString(R.string.not_installed) :
                            (waterBoxStatus == 2 ? UIUtils.getString(R.string.no_water) : ""));
            String foulWaterStatusStr = foulWaterStatus == 0 ? UIUtils.getString(R.string.normal) :
                    (foulWaterStatus == 1 ? UIUtils.getString(R.string.not_installed) :
                            (foulWaterStatus == 2 ? UIUtils.getString(R.string.full) : ""));
            // On models in the tank-text series, or with a mixed sewage box, any non-zero
            // foul-water code shows the generic check-abnormality text instead.
            if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getBASE_STATION_TANK_TEXT_UPDATE()) || device.equipmentData.supportMixedSewageBox()) {
                if (foulWaterStatus != 0) {
                    foulWaterStatusStr = UIUtils.getString(R.string.text_abnormality_check);
                }
            }
            String mopTrayStatusStr = mopTrayStatus == 0 ? UIUtils.getString(R.string.normal) :
                    (mopTrayStatus == 1 ? UIUtils.getString(R.string.not_installed) :
                            (mopTrayStatus == 2 ? UIUtils.getString(R.string.full) : ""));
            // The dust bag has texts only for 0 and 1; any other code shows a red dot with no
            // text.
            String dustBagStatusStr = dustBagStatus == 0 ? UIUtils.getString(R.string.normal) :
                    (dustBagStatus == 1 ? UIUtils.getString(R.string.not_installed) : "");

            // A missing dust bag disables the dust button and dims it to 0.3; any other code
            // re-enables it at full opacity.
            if(dustBagStatus == 1){
                binding.stvDustCollection.setAlpha(0.3f);
                binding.stvDustCollection.setEnabled(false);
            }else{
                binding.stvDustCollection.setAlpha(1);
                binding.stvDustCollection.setEnabled(true);
            }
            LogUtil.e(TAG, "===污水箱状态==" + sewageTankStatus);
            String sewageTankStatusStr = sewageTankStatus == 0 ? UIUtils.getString(R.string.normal) :
                    (sewageTankStatus == 1 ? UIUtils.getString(R.string.not_installed) :
                            (sewageTankStatus == 2 ? UIUtils.getString(R.string.full) : ""));

            // Green for normal and red for any other code, the same rule as the four indicators
            // below.
            binding.stvSewageTankStatus.setSolid(UIUtils.getColor(sewageTankStatus == 0 ? R.color.color_02c076 : R.color.color_ff381f));
            binding.stvSewageTankStatusDesc.setText(sewageTankStatusStr);
            binding.stvSewageTankStatusDesc.setVisibility(sewageTankStatus == 0 ? View.GONE : View.VISIBLE);
            binding.stvWaterBoxStatus.setSolid(UIUtils.getColor(waterBoxStatus == 0 ? R.color.color_02c076 : R.color.color_ff381f));
            binding.stvFoulWaterStatus.setSolid(UIUtils.getColor(foulWaterStatus == 0 ? R.color.color_02c076 : R.color.color_ff381f));
            binding.stvMopTrayStatus.setSolid(UIUtils.getColor(mopTrayStatus == 0 ? R.color.color_02c076 : R.color.color_ff381f));
            binding.stvDustBagStatus.setSolid(UIUtils.getColor(dustBagStatus == 0 ? R.color.color_02c076 : R.color.color_ff381f));

            binding.stvWaterBoxStatusDesc.setVisibility(waterBoxStatus == 0 ? View.GONE : View.VISIBLE);
            binding.stvFoulWaterStatusDesc.setVisibility(foulWaterStatus == 0 ? View.GONE : View.VISIBLE);
            binding.stvMopTrayStatusDesc.setVisibility(mopTrayStatus == 0 ? View.GONE : View.VISIBLE);
            binding.stvDustBagStatusDesc.setVisibility(dustBagStatus == 0 ? View.GONE : View.VISIBLE);

            binding.stvWaterBoxStatusDesc.setText(waterBoxStatusStr);
            binding.stvFoulWaterStatusDesc.setText(foulWaterStatusStr);
            binding.stvMopTrayStatusDesc.setText(mopTrayStatusStr);
            binding.stvDustBagStatusDesc.setText(dustBagStatusStr);
        }

        /**
         * Sets alpha only and never disables the views, so a greyed button still accepts taps. On
         * M5 series models the wash button's alpha is left unchanged.
         */
        public final void updateWashMopAvailability() {
            boolean backWashAvailable = device.canBackWashMop();
            binding.washMopMidway.setAlpha(backWashAvailable ? 1f : 0.3f);

            if (!EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM5Series())) {
                float washAlpha = device.canWashMop() ? 1f : 0.3f;
                if (mopWashView != null) {
                    mopWashView.setAlpha(washAlpha);
                }
                // Skips the label when it is the same view as the button, so the alpha is not set
                // twice.
                if (mopWashText != null && mopWashText != mopWashView) {
                    mopWashText.setAlpha(washAlpha);
                }
            }
        }

        /**
         * Changes only the alpha; the view stays enabled.
         */
        public final void setEnabledAlpha(View view, boolean enabled) {
            view.setAlpha(enabled ? 1f : 0.3f);
        }

        /**
         * Sets the text and a 24 dp icon at full alpha, which undoes the 76 dimming from a command
         * callback. A view whose only icon is at the start keeps it there; any other view gets it
         * on top. If the resource cannot be loaded, all icons are cleared.
         */
        public final void setActionButton(TextView textView, @StringRes int textRes, @DrawableRes int iconRes) {
            textView.setText(UIUtils.getString(textRes));

            Drawable drawable = ContextCompat.getDrawable(UIUtils.getContext(), iconRes);
            if (drawable != null) {
                drawable.setAlpha(255);
                int size = UIUtils.dp2Px(24);
                drawable.setBounds(0, 0, size, size);

                Drawable[] drawables = textView.getCompoundDrawablesRelative();
                if (drawables[0] != null && drawables[1] == null) {
                    textView.setCompoundDrawablesRelative(drawable, null, null, null);
                } else {
                    textView.setCompoundDrawablesRelative(null, drawable, null, null);
                }
            } else {
                textView.setCompoundDrawablesRelative(null, null, null, null);
            }
        }

        /**
         * Defaults to 22:00 to 08:00 when the report has fewer than 26 characters. Otherwise the
         * start comes from offsets 10 and 12 and the end from 14 and 16, each shifted into local
         * time. The times are then compared with the current local minute of the day.
         */
        public final boolean isInNoDisturbTime(String noDisturbTime) {
            String startHour = "22";
            String startMin = "00";
            String endHour = "08";
            String endMin = "00";

            if (!TextUtils.isEmpty(noDisturbTime) && noDisturbTime.length() >= 26) {

                // Device times are shifted by the local offset in minutes and wrapped into one
                // day. With an offset of +8, a stored 0x0E (14):00 becomes 22:00 and a stored 0x14
                // (20):00 becomes 04:00.
                int startLocal = ((NumberExtKt.toIntOrDefault(noDisturbTime.substring(10, 12), 16) * 60
                        + NumberExtKt.toIntOrDefault(noDisturbTime.substring(12, 14), 16) + timezoneOffsetMinutes) % 1440 + 1440) % 1440;
                int startHourInt = startLocal / 60;
                // Values up to 9 are padded with a zero so the strings hold two digits, like the
                // defaults.
                startHour = startHourInt > 9 ? String.valueOf(startHourInt) : "0" + startHourInt;

                int startMinInt = startLocal % 60;
                startMin = startMinInt > 9 ? String.valueOf(startMinInt) : "0" + startMinInt;

                int endLocal = ((NumberExtKt.toIntOrDefault(noDisturbTime.substring(14, 16), 16) * 60
                        + NumberExtKt.toIntOrDefault(noDisturbTime.substring(16, 18), 16) + timezoneOffsetMinutes) % 1440 + 1440) % 1440;
                int endHourInt = endLocal / 60;
                endHour = endHourInt > 9 ? String.valueOf(endHourInt) : "0" + endHourInt;

                int endMinInt = endLocal % 60;
                endMin = endMinInt > 9 ? String.valueOf(endMinInt) : "0" + endMinInt;

                Log.e("isInNoDisturbTimeUTC", "Start: " + startHour + ":" + startMin + ", End: " + endHour + ":" + endMin + "   ---   " + noDisturbTime);

                // Re-reads the type, with the same clamp to 1 as onNoDisturbChanged.
                if (isM3 && noDisturbTime.length() >= 28) {
                    noDisturbType = Math.min(NumberExtKt.toIntOrDefault(noDisturbTime.substring(26, 28), 16), 1);
                }
            }

            Calendar now = Calendar.getInstance();
            // Current local time as minutes since midnight, for example 23:15 gives 1395.
            int currentTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            Log.d("NoDisturbCheck", "当前本地时间: " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now.getTime()));

            // The padded hour and minute strings are turned back into minutes since midnight, so
            // 22 and 00 give 1320.
            int start = NumberExtKt.toIntOrDefault(startHour) * 60 + NumberExtKt.toIntOrDefault(startMin);
            int end = NumberExtKt.toIntOrDefault(endHour) * 60 + NumberExtKt.toIntOrDefault(endMin);

            boolean result = false;
            // Equal start and end count as outside. For 22:00 to 08:00 (1320 and 480) the window
            // wraps: 23:00 (1380) is inside, and 12:00 (720) is outside because it is both before
            // the start and at or after the end.
            if (start != end) {
                if (start < end) {
                    result = !(currentTime < start || currentTime >= end);
                } else {
                    result = !(currentTime < start && currentTime >= end);
                }
            }
            Log.d("NoDisturbCheck", "当前是否在勿扰时间段内: " + result);
            return result;
        }

        /**
         * Model check from the function configuration, used to relax the midway-wash and recharge
         * rules.
         */
        public final boolean supportsMultiFunc() {
            return DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName());
        }

        /**
         * When a wash or dust collection is running, any tap sends the stop command whatever type
         * is given. Otherwise it sends the start command chosen by type, first showing the
         * in-progress toast if the three water-side tanks are normal. It then arms a 5-second
         * timeout and publishes the command.
         */
        public final void startAction(int type, TextView view, ImageView imageView, AnimationDrawable animDrawable) {
            int action;

            final boolean needStop = status == Status.WashMap || status == Status.DustCollection;
            if (needStop) {
                action = BaseStationCommand.STOP.getValue();
            } else {
                if (waterBoxStatus == 0 && foulWaterStatus == 0 && mopTrayStatus == 0) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_function_in_progress));
                }
                action = (type == ACTION_DUST_COLLECTION) ? BaseStationCommand.START_DUST_COLLECTION.getValue() : BaseStationCommand.START_WASH_MOP.getValue();
            }

            // Compares the chosen command's value, not the action type, with 1. Any other value
            // blocks further wash taps and arms the wash timeout on the shared spinner.
            if (action == 1) {
                scheduleDustTimeout(dustCollectionAnim, binding.ivDustCollectionLoading);
            } else {
                washMopAllowed = false;
                scheduleWashTimeout(washMopAnim, loadingImage);
            }
            // 执行命令
            device.commandSendImpl.publishBaseStationFunc(action, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMsg) {
                    // An error also counts as an answer, so the timeout shows no retry toast and
                    // wash taps are allowed again.
                    if (type == ACTION_WASH_MOP) {
                        washMopAck = true;
                    }
                    if (type == ACTION_DUST_COLLECTION) {
                        dustCollectionAck = true;
                    }
                    washMopAllowed = true;
                }

                @Override
                public void onSuccess() {
                    if (type == ACTION_DUST_COLLECTION) {
                        // The start time of dust collection is saved to preferences only after a
                        // confirmed dust command.
                        SharedPrefs.getInstance().setDustCollectionStartTime(System.currentTimeMillis());
                        dustCollectionAck =  true;
                    }
                    if (type == ACTION_WASH_MOP) {
                        washMopAck = true;
                    }
                    washMopAllowed = true;

                    // Dims whichever icon is present, preferring the top one, then starts this
                    // button's spinner until the next status update or the timeout stops it.
                    Drawable drawable = view.getCompoundDrawablesRelative()[0];
                    Drawable drawable1 = view.getCompoundDrawablesRelative()[1];
                    if (drawable1 != null) {
                        drawable1.setAlpha(76);
                        view.setCompoundDrawablesRelative(null, drawable1, null, null);
                    } else if (drawable != null) {
                        drawable.setAlpha(76);
                        view.setCompoundDrawablesRelative(drawable, null, null, null);
                    }

                    imageView.setVisibility(View.VISIBLE);
                    animDrawable.start();
                }

            });
        }

        /**
         * Runs onDustTimeout after 5000 ms on the calling thread's looper. Nothing cancels it, so
         * it fires even if the page has gone.
         */
        public final void scheduleDustTimeout(AnimationDrawable drawable, ImageView view) {
            new android.os.Handler().postDelayed(() -> onDustTimeout(drawable, view), 5000);
        }

        /**
         * The wash counterpart, which also restores washMopAllowed when it fires.
         */
        public final void scheduleWashTimeout(AnimationDrawable drawable, ImageView view) {
            new android.os.Handler().postDelayed(() -> onWashTimeout(drawable, view), 5000);
        }

        public final void onDustTimeout(AnimationDrawable drawable, ImageView view) {
            // The spinner is left running when the device has already reached dust collection, and
            // is stopped otherwise.
            if (status != Status.DustCollection) {
                drawable.stop();
                view.setVisibility(View.INVISIBLE);
            }
            // Shows the retry toast when no callback arrived within 5 s. The flag is then cleared
            // for the next command.
            if (!dustCollectionAck) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_timeout_retry_tips));
            }
            dustCollectionAck = false;
        }

        /**
         * Same as onDustTimeout for washing. It also allows wash taps again even if no callback
         * came.
         */
        public final void onWashTimeout(AnimationDrawable drawable, ImageView view) {
            if (status != Status.WashMap) {
                drawable.stop();
                view.setVisibility(View.INVISIBLE);
            }
            if (!washMopAck) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_timeout_retry_tips));
            }
            washMopAck = false;
            washMopAllowed = true;
        }

    }

    /**
     * Builds the quick-settings page. It keeps the last decoded station function values, shows
     * their labels, and opens a setting dialog for each row. The fields hold defaults until the
     * first report arrives.
     */
    public static class QuickPageViewHolder extends RecyclerView.ViewHolder {

        public final DialogBaseStationFunctionPagerQuickBinding binding;
        public final ViewAsLifeCycleOwnerDelegate lifecycleOwner;
        /**
         * Starting values shown before the first report: interval 1, room temperature, fan mode 0,
         * 2-hour drying, collection on and drying on.
         */
        public int cleanInterval = 1;
        public int mopTemp = 0;
        public int fanMode = 0;
        public int dryTime = 2;
        public int dustCollection = 1;
        public boolean dryingEnabled = true;

        public QuickPageViewHolder(DialogBaseStationFunctionPagerQuickBinding binding, AlertDialog dialog) {
            super(binding.getRoot());
            this.binding = binding;
            this.lifecycleOwner = new ViewAsLifeCycleOwnerDelegate(binding.getRoot());

            // Observers are registered before the listeners, and bindClickListeners may also
            // refresh the drying label straight away.
            observeData();
            bindClickListeners();
        }

        /**
         * Same full-size inflation as the control page, as ViewPager2 requires.
         */
        public static QuickPageViewHolder create(Context context, AlertDialog dialog) {
            DialogBaseStationFunctionPagerQuickBinding binding = DialogBaseStationFunctionPagerQuickBinding.inflate(LayoutInflater.from(context));
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new QuickPageViewHolder(binding, dialog);
        }

        /**
         * Hides the mop-temperature row for models without cleaning-mop settings and wires every
         * row. Hot-air drying models get their drying label refreshed at once.
         */
        private void bindClickListeners() {
            if (DeviceFunctionConfiguration.INSTANCE.unsupportedCleaningMopSettings(SharedPrefs.getInstance().getDeviceModelName())) {
                binding.llMopTemp.setVisibility(View.GONE);
            }

            binding.llCleanInterval.setOnClickListener(this::onCleanIntervalClick);
            binding.llMopTemp.setOnClickListener(this::onMopTempClick);
            binding.llDryTime.setOnClickListener(this::onDryTimeClick);
            binding.llDustCollection.setOnClickListener(this::onDustCollectionClick);
            binding.llBaseStationSetting.setOnClickListener(this::onBaseStationSettingClick);

            if (DeviceFunctionConfiguration.INSTANCE.supportsHotAirDrying(SharedPrefs.getInstance().getDeviceModelName())) {
                updateDryingStatus();
            }
        }

        public final void onCleanIntervalClick(View v) {
            // The chosen label is written straight into the row text; the stored fields change
            // only when the next report arrives.
            new SweepMopFuncSettingDialog(v.getContext(), 2).showDialog(this::applyCleanIntervalText);
        }

        public final void onMopTempClick(View v) {
            new SweepMopFuncSettingDialog(v.getContext(), 3).showDialog(this::applyMopTempText);
        }

        /**
         * Hot-air models open the hot-drying dialog for the device. Other models open the setting
         * dialog with the firmware version so it can offer the right choices.
         */
        private void onDryTimeClick(View v) {
            if (DeviceFunctionConfiguration.INSTANCE.supportsHotAirDrying(SharedPrefs.getInstance().getDeviceModelName())) {
                new BaseStationHotDryingDialog(v.getContext(), device).show();
            } else {
                new SweepMopFuncSettingDialog(v.getContext(), 5, getFirmwareVersion()).showDialog(this::applyDryTimeText);
            }

        }

        private void onDustCollectionClick(View v) {
            new SweepMopFuncSettingDialog(v.getContext(), 4).showDialog(this::applyDustCollectionText);
        }

        public final void applyCleanIntervalText(String value, int selected) {
            binding.tvCleanIntervalDesc.setText(value);
        }

        public final void applyMopTempText(String value, int selected) {
            binding.tvMopTempDesc.setText(value);
        }

        public final void applyDryTimeText(String value, int selected) {
            binding.tvDryTimeDesc.setText(value);
        }

        public final void applyDustCollectionText(String value, int selected) {
            binding.tvDustCollectionDesc.setText(value);
        }

        public final void observeData() {
            device.getBaseStationFuncData().observe(lifecycleOwner, this::onBaseStationFuncChanged);
            device.getDryingSwitchValue().observe(lifecycleOwner, this::onDryingSwitchChanged);
        }

        /**
         * Reads five two-character hex fields at offsets 8 to 17: interval, mop temperature,
         * collection, fan mode and dry time, with 0 on a parse failure. Any exception skips the
         * refresh and keeps the fields already assigned.
         */
        private void onBaseStationFuncChanged(String value) {
            Log.e("基站快捷功能选项", value + "   上报");
            try {
                if (!TextUtils.isEmpty(value) && value.length() >= 16) {
                    cleanInterval = NumberExtKt.toIntOrDefault(value.substring(8, 10), 16, 0);
                    mopTemp = NumberExtKt.toIntOrDefault(value.substring(10, 12), 16, 0);
                    dustCollection = NumberExtKt.toIntOrDefault(value.substring(12, 14), 16, 0);
                    fanMode = NumberExtKt.toIntOrDefault(value.substring(14, 16), 16, 0);
                    dryTime = NumberExtKt.toIntOrDefault(value.substring(16, 18), 16, 0);
                }

                updateDryingStatus();
            } catch (Exception e) {
            }
        }

        /**
         * Stores the drying switch used by the DP175 protocol branch, then refreshes every label.
         */
        private void onDryingSwitchChanged(Boolean value) {
            Log.e("扫拖一体机风干开关", value + "   上报");
            try {
                dryingEnabled = value;
                updateDryingStatus();
            } catch (Exception e) {
            }
        }

        private void onBaseStationSettingClick(View view) {
            // Opens the detail screen with the current firmware version, which is empty when none
            // is known.
            BaseStationFuncDetailActivity.startActivity(view.getContext(), getFirmwareVersion());
        }

        // 基站快捷功能选项
        private void updateDryingStatus() {
            // Refreshes every quick-page label from the stored fields. For hot-air models the
            // drying label is instead read from the latest raw function report through
            // BaseStationFuncPacket.
            DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
            // Models without dust collection lose the collection row and use the M265 drying icon.
            if (configuration.unsupportedDustCollection(SharedPrefs.getInstance().getDeviceModelName())) {
                binding.llDustCollection.setVisibility(View.GONE);
                binding.icMopAirDrying.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.air_drying_time_m265, 0, 0, 0);
            }

            String cleanIntervalStr = getCleanIntervalText();
            String mopTempStr = getMopTempText();
            binding.tvCleanIntervalDesc.setText(cleanIntervalStr);
            binding.tvMopTempDesc.setText(mopTempStr);

            if (configuration.supportsHotAirDrying(SharedPrefs.getInstance().getDeviceModelName())) {
                // A report that does not parse disables and blanks the drying row. Otherwise
                // status 5 is the run time and status 8 the mode: mode 1 with 3 gives the
                // hot-drying summary for 3 hours, while mode 0 with 1 is outside 2 to 5 and leaves
                // the label blank.
                BaseStationFuncPacket packet = BaseStationFuncPacket.parse(device.getBaseStationFuncData().getValue());
                boolean enabled = packet != null;
                binding.llDryTime.setEnabled(enabled);
                binding.llDryTime.setAlpha(enabled ? 1.0f : 0.5f);
                if (!enabled) {
                    binding.tvDryTimeDesc.setText("");
                } else {
                    int runTime = packet.getStatus(5);
                    int mode = packet.getStatus(8);
                    if (runTime == 0) {
                        binding.tvDryTimeDesc.setText(UIUtils.getString(R.string.text_close));
                    } else {
                        if (mode == 1 && runTime >= 1 && runTime <= 4) {
                            binding.tvDryTimeDesc.setText(UIUtils.getString(R.string.base_station_hot_drying_summary, UIUtils.getString(R.string.hours,runTime)));
                        } else if (mode == 0 && runTime >= 2 && runTime <= 5){
                            binding.tvDryTimeDesc.setText(UIUtils.getString(R.string.base_station_normal_drying_summary, UIUtils.getString(R.string.hours,runTime)));
                        }else {
                            binding.tvDryTimeDesc.setText("");
                        }
                    }
                }

            } else {
                // The close protocol, chosen by model and firmware, decides how off is shown.
                // DP159 uses dry time 0, DP175 uses the switch or dry time 0, and any other
                // protocol always shows the hours text.
                AirDryCloseProtocol airDryCloseProtocol = configuration.getAirDryCloseProtocol(SharedPrefs.getInstance().getDeviceModelName(), getFirmwareVersion());
                if (airDryCloseProtocol == AirDryCloseProtocol.DP159_TIME_ZERO) {
                    binding.tvDryTimeDesc.setText(dryTime == 0 ? UIUtils.getString(R.string.text_close) : getDryTimeText());

                } else if (airDryCloseProtocol == AirDryCloseProtocol.DP175_SWITCH) {
                    if (!dryingEnabled || dryTime == 0) {
                        binding.tvDryTimeDesc.setText(UIUtils.getString(R.string.text_close));
                    } else {
                        binding.tvDryTimeDesc.setText(getDryTimeText());
                    }

                } else {
                    binding.tvDryTimeDesc.setText(getDryTimeText());

                }
            }

            // Collection 0 shows the closed text; any other value shows the fan-mode name, which
            // is empty for modes other than 0 and 1.
            String dustCollectionStr = dustCollection == 0 ? UIUtils.getString(R.string.text_close) : getFanModeText();
            binding.tvDustCollectionDesc.setText(dustCollectionStr);

        }

        /**
         * Models with smart backwashing map 0 to smart, the listed minute codes to the configured
         * display value, and 200 to the refill-only text. Other models map 0 to one-drag and 5 to
         * 20 to the raw minutes, so 15 shows the minutes string with 15. Any other code gives an
         * empty label.
         */
        public final String getCleanIntervalText() {
            String text = "";
            DeviceFunctionConfiguration configuration = DeviceFunctionConfiguration.INSTANCE;
            // The display value is computed for every model but used only in the smart-backwashing
            // cases.
            int interval = configuration.getDisplayBackwashIntervalValue(SharedPrefs.getInstance().getDeviceModelName(), cleanInterval);

            if (configuration.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
                switch (cleanInterval) {
                    case 0:
                        text = UIUtils.getString(R.string.pet_samrt);
                        break;
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                    case 45:
                        text = UIUtils.getString(R.string.minutes, interval);
                        break;

                    case 200:
                        text = UIUtils.getString(R.string.text_WashBack_OnlyRefill_Type);
                        break;
                    default:
                        break;
                }
            } else {
                switch (cleanInterval) {
                    case 0:
                        text = UIUtils.getString(R.string.text_One_drag);
                        break;
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                        text = UIUtils.getString(R.string.minutes, cleanInterval);
                        break;
                    default:
                        break;
                }
            }
            return text;
        }

        /**
         * 0 is room temperature and 1 hot water; other codes leave the label empty.
         */
        public final String getMopTempText() {
            String text = "";
            switch (mopTemp) {
                case 0:
                    text = UIUtils.getString(R.string.room_temperature);
                    break;
                case 1:
                    text = UIUtils.getString(R.string.hot_water);
                    break;
                default:
                    break;
            }
            return text;
        }

        /**
         * Only 2 to 5 hours have a label, so a dry time of 0 or 6 gives an empty string.
         */
        public final String getDryTimeText() {
            String text = "";
            switch (dryTime) {
                case 2:
                case 3:
                case 4:
                case 5:
                    text = UIUtils.getString(R.string.hours, dryTime);
                    break;
                default:
            }
            return text;
        }

        /**
         * 0 is the smart label and 1 energy saving; any other fan mode gives an empty string.
         */
        public final String getFanModeText() {
            String text = "";
            switch (fanMode) {
                case 0:
                    text = UIUtils.getString(R.string.pet_samrt);
                    break;
                case 1:
                    text = UIUtils.getString(R.string.energy_saving);
                    break;
                default:
            }
            return text;
        }

        /**
         * Returns the device's current firmware version, or an empty string when there is no
         * device or no version bean yet.
         */
        public final String getFirmwareVersion() {
            String firmwareVersion = "";
            if (device != null && device.getFirmwareVersionBean().getValue() != null) {
                FirmwareVersionBean firmwareInfo = device.getFirmwareVersionBean().getValue();
                firmwareVersion = firmwareInfo.getCurrentVersion();
            }
            return firmwareVersion;

        }

    }

    /**
     * Static views chosen in setupViews: mopWashText takes the wash label and icon, mopWashView is
     * the tappable button, and they are one view in the default layout.
     */
    public static TextView mopWashText;
    public static View mopWashView;
    /**
     * Spinner image for the wash command, used by the wash timeout and by updateButtons when it
     * hides all spinners.
     */
    public static ImageView loadingImage;
}
