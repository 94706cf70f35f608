/*
 * Runs the home tab: it loads the user's homes and their devices through IndexViewModel, picks a
 * home in selectHome and a main device in showDeviceList, and shows the remaining devices in a
 * banner of three-device pages. updateMainDevice releases the old device objects and builds one
 * for the new main device's platform: a DeviceM3 sweeper, a BriroLinDevice or a
 * TuyaAirPurifierDevice. LiveData observers on the view model and on those objects then drive the
 * battery, status, picture, timer and PM2.5 views. Card clicks open detail, timer, clean-record or
 * upgrade pages, or send start, pause and recharge commands through the platform that owns the
 * device. Shared fields such as currentDevice, deviceId and brirolinDevice tie these paths
 * together, and dialogs cover offline devices, forced upgrades, tips, notices and the AI web page
 * with its image upload.
 */
package com.quatator.robotlife.ui.index;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.view.LoadingDialog;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.base.data.UpgradeType;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.h5.WebViewDialog;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.GuideView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.Utils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.bean.AiInfoBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bulletin.AdDialog;
import com.quatator.robotlife.bulletin.NoticeBean;
import com.quatator.robotlife.device.AirQualityLevel;
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice;
import com.quatator.robotlife.uitils.AiCustomerServiceUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.github.florent37.viewanimator.ViewAnimator;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.robotlife.bean.AiUploadImg;
import com.quatator.robotlife.uitils.TimeUtils;
import okhttp3.MediaType;
import android.os.BaseBundle;
import androidx.fragment.app.FragmentActivity;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.airpurifier.AirPurifierSettingActivity;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.device.detail.DeviceDetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceM1DetailActivity;
import com.quatator.robotlife.ui.device.detail.DeviceN3DetailActivity;
import com.quatator.robotlife.ui.device.detail.mop_floor.DeviceMopFloorDetailActivity;
import com.quatator.robotlife.ui.device.detail.pet_water.DevicePetWaterDetailActivity;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.ui2.detail.DeviceM3DetailActivity;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.widget.HomeListView;
import java.util.TimeZone;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.indicator.CircleIndicator;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.device.FaultType;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import android.os.Bundle;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui2.settings.timing_task.TimingTaskActivity;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.DevicePermissionUtils;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import com.quatator.library.EventBusBean;
import com.quatator.library.utils.BitmapUtils;
import com.quatator.robotlife.dialog.AirPurifierOfflineDialog;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementNewActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import java.io.FileOutputStream;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.widget.Toast;
import com.quatator.robotlife.uitils.DateUtil;

/**
 * 家庭首页
 * Home screen showing the selected device, its status picture, a banner of the other devices and
 * air purifier data.
 * Home tab. It shows the current device, timer and clean-record shortcuts, air quality and the AI
 * assistant entry.
 * Home tab fragment: drives the main device's control buttons, the home and device lists, the
 * PM2.5 card and several device dialogs.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms. The int product 604,800 is widened by the final 1000L
     * factor, so the result is a long.
     */
    public static final long ONE_WEEK_MILLIS = 7 * 24 * 3600 * 1000L;


    /**
     * Bound from contentView in onCreateView. Almost every UI method dereferences it without a
     * null check, so those methods may only run after onCreateView; showCleanHouseGuide is the one
     * that tests it for null.
     */
    public FragmentIndexBinding binding;
    /**
     * Created in setupBanner over the deviceGroups list. showDeviceList rebuilds deviceGroups and
     * hands it back through setDatas whenever the device list has more than one entry.
     */
    public OtherDeviceBannerAdapter bannerAdapter;

    /**
     * Obtained in onCreateView with a NewInstanceFactory scoped to this fragment. Its LiveData
     * fields drive most of the screen, and its request methods are the only path to the home and
     * device lists.
     */
    public IndexViewModel viewModel;
    /**
     * Set in selectHome to the chosen home and cleared when handleHomeList receives an empty list.
     * onClick treats a role other than "1" as a non-owner and shows a warning instead of opening
     * the add-device flow.
     */
    public HomeInfoBean currentHome;

    /**
     * The device shown on the main card. updateMainDevice assigns it only after the old platform
     * objects are released. showDeviceList and the click paths compare ids against it to decide
     * whether a switch is needed.
     */
    public HomeDeviceInfoBean currentDevice;
    /**
     * Written by the viewModel.selectIndex observer and passed unchanged to the older timing-task
     * pages.
     */
    public int deviceIndex;

    /**
     * Paired with cachedValue: refreshPm25 reuses the cached reading only while this id still
     * equals the current purifier's id, so a reading from one purifier is never shown for another.
     */
    public String airPurifierDeviceId;

    /**
     * Each inner list is one banner page of at most three devices. It is filled in showDeviceList
     * and shared by reference with bannerAdapter.
     */
    public final List<List<HomeDeviceInfoBean>> deviceGroups = new ArrayList<>();
    /**
     * Only the first initHomeData call resets the stored third-party home id to -1, which makes
     * the next updateHomeInfo see a changed home and write every home id again.
     */
    public boolean isFirstLaunch = true;
    /**
     * True for hardware source 3 devices (set in updateDeviceInfo). showStatus and showOffline
     * then keep the start and recharge controls hidden.
     */
    public boolean isOtherFamilyDevice = false;
    /**
     * -1 means no home has been chosen yet. parseArguments, onHomeSelected and selectHome write
     * it, and selectHome falls back to the saved preference while it is -1.
     */
    public long selectedHomeId = -1L;
    /**
     * pauseRefreshing clears it and a 3000 ms timer sets it back. While it is false, handleRefresh
     * skips the network reload and just closes the header after 1600 ms.
     */
    public boolean canRefresh = true; //是否可以刷新
    /**
     * startHomeCooldown clears it for 3000 ms. During that window gotoAddDevice only shows the
     * adding-home toast.
     */
    public boolean canAddHome = true; //是否可以添加设备至家庭

    /**
     * While true, showDeviceList posts refreshWorkingPic 60 ms later. reloadDeviceList clears it
     * and onHomeSelected sets it again.
     */
    public boolean isInitialized = true;
    /**
     * Makes the fade-in of the clean-house button, and the first guide that follows it, run once
     * per fragment instance.
     */
    public boolean firstCleanHouseAnimation = true;
    /**
     * Top icon of the start button. showStatus and showOffline reload it and call setBounds before
     * every use.
     */
    public Drawable onlineDrawable;
    /**
     * Top icon of the recharge button, reloaded together with onlineDrawable.
     */
    public Drawable offlineDrawable;

    /**
     * Subscription of the startHomeCooldown timer, disposed once the timer fires.
     */
    public Disposable statusDisposable;
    /**
     * Subscription of the pauseRefreshing timer, disposed once the timer fires.
     */
    public Disposable debounceDisposable;
    /**
     * Last online value from viewModel.deviceStatus, with null counted as offline. It picks the
     * picture for online pet water devices and the button style in showStatus.
     */
    public boolean deviceOnline = false;
    /**
     * Starts as "aa00", so the first map version the device reports differs from it unless it is
     * equal, and in that case the empty map list still forces a load.
     */
    public String currentMapVersion = "aa00";
    /**
     * Mirrors viewModel.returnCharging. When true, toggleCharging sends a stop command instead of
     * a return-to-charge command, and showStatus labels the recharge button as recharging.
     */
    public boolean deviceRunning = false;
    /**
     * True while viewModel.hasUpgrading is true. Every device action in onClick then opens the
     * upgrade page instead.
     */
    public boolean deviceConnected = false;
    /**
     * True while viewModel.mustUpgrade is true. Device actions then show the forced-upgrade dialog
     * instead.
     */
    public boolean deviceAvailable = false;
    /**
     * Set after a detail page is opened and cleared in onResume. While true, showDeviceList skips
     * initDeviceHandleListener and showWaterTankCleanReminder stays silent.
     */
    public boolean deviceHandleListenerAdded = false;
    /**
     * Written from viewModel.deviceCharging through onReadyChanged. In showStatus it takes
     * priority over every other state and shows the plain start and return-to-charge labels.
     */
    public boolean deviceReady;

    @Nullable
    public Integer cachedValue = null;

    /**
     * True only for pet water devices. showStatus then keeps the clean-house button in its primary
     * style.
     */
    public boolean isAccessDenied = false;

    /**
     * Created in updateMainDevice for pudType 4 devices and released on every switch. The PM2.5
     * card and the working picture read its LiveData.
     */
    AirPurifierDevice airPurifierDevice;

    /**
     * A DeviceM3 built for M3-series or L10 models. The timing-task and detail pages receive it
     * directly.
     */
    DeviceM3 sweeperDevice;

    /**
     * 描述：设备.
     */
    BriroLinDevice brirolinDevice;
    String aiChatUrl;
    /**
     * Created on the first AI click and reused afterwards. mediaPickCallback sends the uploaded
     * image URL into its webView.
     */
    public WebViewDialog webViewDialog;

    /**
     * Id of the home picked in selectHome. It is the key for the last-controlled device id stored
     * per home.
     */
    public String homeId;
    /**
     * Battery percentage passed to DeviceUpgradeActivity. It is updated both from the view model
     * and from the BriroLin level observer.
     */
    public int electricity;
    /**
     * Used when the newest fault has no tip text; faultNewAdapter is used otherwise. Each adapter
     * is built once and then refilled.
     */
    public DeviceFaultAdapter faultAdapter;  // 实例字段
    public DeviceFaultNewAdapter faultNewAdapter;

    /**
     * Built in showCleanHouseGuide and destroyed in onDestroy.
     */
    public GuideView guideView;
    /**
     * Index of the selected home, computed in selectHome and passed to the home list view.
     */
    public int familyPosition;


    /**
     * Shared by onVersionInfo and the banner callback for the device-support dialog. It is created
     * lazily with a gray cancel button.
     */
    public NewConfimDialog deleteDialog;
    /**
     * Reused for the pet water offline dialog.
     */
    public NewConfimDialog confirmDialog;
    /**
     * Holds the water tank reminder. Its checkbox value is read again in the confirm callbacks, so
     * it must already be created when they run.
     */
    public NewConfimDialog resetDialog;
    // Dialog shown when the device sits on the charging pile
    public NewConfimDialog chargingPileDialog;

    /**
     * Reused for the device removal confirmation.
     */
    public APPUpdateDialog appUpdateDialog;
    /**
     * Mirrors viewModel.isWorking. It decides whether toggleCleaning sends pause or start, and
     * which picture and label are shown.
     */
    public boolean isCleaning = false;
    /**
     * selectHome asks for getDeviceList(true, true) while this is true, and for
     * getDeviceList(true, false) plus resetFirstInit otherwise.
     */
    public boolean isDeviceListRefreshing = false; //设备列表是否正在刷新
    /**
     * Cleared by the first non-empty home list. Until then onResume and setUserVisibleHint skip
     * their reloads, so the first load is not requested twice.
     */
    public boolean isFirstInit = true;
    /**
     * True while the start button's progress bar is visible. mRunnable or the next showStatus
     * clears it.
     */
    public boolean cleaning = false;
    /**
     * True while the recharge button's progress bar pbRecharging is visible. mRunnableNew or the
     * next showStatus clears it.
     */
    public boolean isFaultShown = false;
    /**
     * Model name set in updateDeviceInfo. It decides whether showStatus takes its status from the
     * BriroLin device.
     */
    public String deviceName;
    /**
     * Empty when there are no devices or when the main device is not supported by the app.
     */
    public String deviceId; //当前设备ID
    /**
     * Posted 3000 ms after a start click. It hides the spinner only if no status update has
     * already done so in showStatus.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (cleaning) {
                cleaning = false;
                binding.pbClean.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Recharge counterpart of mRunnable, posted 3000 ms after a recharge click.
     */
    Runnable mRunnableNew = new Runnable() {
        @Override
        public void run() {
            if (isFaultShown) {
                isFaultShown = false;
                binding.pbRecharging.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 180 dp converted to pixels. It is the override size for every device picture loaded through
     * GlideUtils.
     */
    int overrideSize = UIUtils.dp2Px(180);

    /**
     * Routes a reminder value to onWaterLevelChanged, which shows the dialog only for values 1 and
     * 2.
     */
    public final Observer<Integer> waterTankCleanReminderObserver = this::onWaterLevelChanged;
    /**
     * Forwards BriroLin online changes into viewModel.deviceStatus, so refreshDeviceStatus handles
     * them like online changes from any other platform.
     */
    public final Observer<Boolean> deviceStatusObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean status) {
            // brirolinDevice must be non-null whenever this observer fires, because it is
            // dereferenced unconditionally. The status is forwarded only once its facade exists.
            if (brirolinDevice.deviceFacade != null) {
                viewModel.deviceStatus.setValue(status);
            }
        }
    };
    /**
     * -1 is skipped, so the last known level stays on screen until a real reading arrives.
     */
    public final Observer<Integer> electricityLevelObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer level) {
            if (level != -1) {
                electricity = level;
                updateElectricityStatic(IndexFragment.this);
            }
        }
    };
    /**
     * The pile flag itself is ignored; updateElectricityView reads the state again from the
     * device.
     */
    public final Observer<Boolean> chargingPileObserver = charging ->
            updateElectricityView();
    /**
     * Attached to BriroLin continuity-clear charging, so that state also counts as charging.
     */
    public final Observer<Boolean> chargingObserver = this::onChargingChanged;
    /**
     * Converts each BriroLin status into the view model's working, paused, returning and charging
     * flags.
     */
    public final Observer<Status> statusObserver = this::updateStatusFlags;
    /**
     * Only a FORCE_UPGRADE type sets mustUpgrade, and this observer never sets it back to false.
     */
    public final Observer<FirmwareVersionBean> firmwareObserver = new Observer<FirmwareVersionBean>() {
        @Override
        public void onChanged(FirmwareVersionBean bean) {
            if (bean != null && bean.getUpgradeType() == UpgradeType.FORCE_UPGRADE) {
                viewModel.mustUpgrade.setValue(true);
            }
        }
    };
    /**
     * Rebuilds the next-timer text whenever BriroLin timer data changes.
     */
    public final Observer<TimerListData> timerObserver = new Observer<TimerListData>() {
        @Override
        public void onChanged(TimerListData timers) {
            parseTimingTask(timers);
        }
    };
    /**
     * Runs after the system photo picker returns. The image is decoded, rotated and compressed
     * into a cache file, then uploaded, and the resulting URL is passed to the web page.
     */
    public final ActivityResultCallback<Uri> mediaPickCallback = new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            // The loading dialog is shown before decoding, so it covers both the file write and
            // the upload. uploadAiImage dismisses it on success, error and failure.
            LoadingDialog dialog = new LoadingDialog(getContext());
            dialog.show();
            File file = createAvatarTempFile(result);
            // createAvatarTempFile returns null on any exception while decoding or writing, and
            // nothing is uploaded in that case.
            if (file == null) {
                dialog.dismiss();
                return;
            }
            uploadAiImage(file, dialog, webViewDialog.webView);
        }
    };
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the created state. onClick hands the launcher to webViewDialog.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> mediaPickLauncher =
            this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), mediaPickCallback);

    /**
     * Ignores its flag and recomputes the whole PM2.5 card.
     */
    public static void refreshOnFlag(IndexFragment indexFragment, Boolean bool) {
        indexFragment.updateAirQualityStatus();
    }

    /**
     * Shows the battery level, charging state or offline state of the current device.
     */
    private void updateElectricityView() {
        // This local, typed as SweeperDevice, decides the branch below and the charging-pile test.
        // Its values are read before the null defaults are applied.
        SweeperDevice brirolinDevice = this.brirolinDevice;
        Integer level;
        Boolean online;
        Boolean charging;
        if (brirolinDevice != null) {
            // A Brirolin device supplies its own live values; otherwise the view model's values are
            // used.
            level = brirolinDevice.getResidualElectricity().getValue();
            online = this.brirolinDevice.isOnline().getValue();
            charging = this.brirolinDevice.getStatusForDisplay().isCharging();
        } else {
            level = viewModel.electricity.getValue();
            online = viewModel.deviceStatus.getValue();
            charging = viewModel.deviceCharging.getValue();
        }
        // A missing or negative reading is shown as 0%. For example, -1 becomes 0 and shows the
        // empty battery icon.
        if (level == null || level < 0) {
            level = 0;
        }
        if (online == null) {
            online = Boolean.FALSE;
        }
        if (charging == null) {
            charging = Boolean.FALSE;
        }
        // Three display states: offline (no icon text), on battery away from the pile (level
        // icon), and charging or on the pile (charging icon).
        Drawable drawable;
        if (!online) {
            // showOffline also disables and relabels the control buttons, so going offline updates
            // the whole control row here.
            showOffline();
            binding.ivDeviceStatus.setImageResource(R.mipmap.icon_device_status_off);
            binding.tvStatusDesc.setText(AppStrings.getText(R.string.text_device_off));
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_electricity_null);
            binding.tvElectricity.setText("");
            binding.tvElectricityDesc.setText("");
        } else if (!charging && (brirolinDevice == null
                ? !TuyaDeviceHandleUtils.getInstance().getOnChargingPile()
                : brirolinDevice.isOnChargingPile().getValue() == Boolean.FALSE)) {
            // running on battery, away from the charging pile
            int iconRes;
            // The thresholds use strict greater-than comparisons. For example, 81 to 90 selects
            // the 90 icon, while exactly 80 falls to the next band.
            if (level == 100) {
                // Both 100 and anything above 90 use the full icon, so 91 to 100 look alike.
                iconRes = R.mipmap.icon_electricity_index_100;
            } else if (level > 90) {
                iconRes = R.mipmap.icon_electricity_index_100;
            } else if (level > 80) {
                iconRes = R.mipmap.icon_electricity_index_90;
            } else if (level > 70) {
                iconRes = R.mipmap.icon_electricity_index_80;
            } else if (level > 60) {
                iconRes = R.mipmap.icon_electricity_index_70;
            } else if (level > 50) {
                iconRes = R.mipmap.icon_electricity_index_60;
            } else if (level > 40) {
                iconRes = R.mipmap.icon_electricity_index_50;
            } else if (level > 30) {
                iconRes = R.mipmap.icon_electricity_index_40;
            } else if (level > 20) {
                iconRes = R.mipmap.icon_electricity_index_30;
            } else if (level > 10) {
                iconRes = R.mipmap.icon_electricity_index_20;
            } else if (level > 0) {
                iconRes = R.mipmap.icon_electricity_index_10;
            } else {
                iconRes = R.mipmap.icon_electricity_index_0;
            }
            drawable = ContextCompat.getDrawable(getApplicationContext(), iconRes);
            binding.tvElectricity.setText(String.valueOf(level).concat("%"));
            // Low-battery text appears at 20 or below: 20% shows it, 21% does not, and 0% does
            // too.
            if (level <= 20) {
                binding.tvElectricityDesc.setText(AppStrings.getText(R.string.text_device_electricity_low));
            } else {
                binding.tvElectricityDesc.setText("");
            }
        } else {
            // Reached when charging, or when the pile check says the device sits on the pile. On
            // the pile without charging, the charging icon shows with an empty description.
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_charging);
            binding.tvElectricity.setText(String.valueOf(level).concat("%"));
            if (charging) {
                binding.tvElectricityDesc.setText(AppStrings.getText(R.string.text_device_status_charging));
            } else {
                binding.tvElectricityDesc.setText("");
            }
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        binding.tvElectricity.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Static entry that forwards a device list into handleDeviceList.
     */
    public static void dispatchListUpdate(IndexFragment indexFragment, List list) {
        indexFragment.handleDeviceList(list);
    }

    /**
     * Static entry for prepareDeviceInfo; flag and extra become the navigation type and device id
     * passed to initDeviceListener.
     */
    public static void dispatchSwitchMainDevice(IndexFragment indexFragment, HomeDeviceInfoBean deviceInfo,
                                                String thirdDevId, int flag, String extra) {
        indexFragment.prepareDeviceInfo(deviceInfo, thirdDevId, flag, extra);
    }

    /**
     * Builds the message from the first upgrade entry only. A null or empty list, or a null first
     * entry, shows nothing. Confirm leads to onUpgradeSettingChanged and the upgrade page.
     */
    private void showMustUpgradeDialog(List<UpgradeInfoBean> list) {
        if (canShowDialog()) {
            NewConfimDialog dialog = new NewConfimDialog(getActivity());
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                UpgradeInfoBean info = list.get(0);
                // For example, version "1.9.80" with current "1.9.73" gives "1.9.80(1.9.73)",
                // which the message shows after " v".
                String versionText = info.getVersion() + "(" + info.getCurrentVersion() + ")";
                String desc = info.getDesc();
                String message = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc)
                        + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + versionText + "\n" + desc;
                dialog.showDialog(UIUtils.getString(R.string.text_hardware_upgrades), message,
                        UIUtils.getString(R.string.text_device_upgrade_dialog_confirm),
                        UIUtils.getString(R.string.text_device_upgrade_dialog_cancel), this::onUpgradeSettingChanged);
            }
        }
    }

    /**
     * Static entry for createAvatarTempFile; it returns null when the image cannot be processed.
     */
    public static File getFileFromUri(IndexFragment indexFragment, Uri uri) {
        return indexFragment.createAvatarTempFile(uri);
    }

    /**
     * Dialogs are shown only while the fragment is attached to a running activity.
     */
    private boolean canShowDialog() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * An upgrade is running on the device: device actions open the upgrade page instead.
     */
    private void setDeviceConnected(Boolean upgrading) {
        // Boolean.TRUE.equals maps a null value to false.
        deviceConnected = Boolean.TRUE.equals(upgrading);
    }

    /**
     * The device must be upgraded first: device actions show the upgrade dialog instead.
     */
    private void setFirmwareChecking(Boolean mustUpgrade) {
        deviceAvailable = Boolean.TRUE.equals(mustUpgrade);
    }

    /**
     * The reminder has only the confirm button. With "ignore" ticked, the time is stored for this
     * device and status, so the reminder stays away for the rest of the day.
     */
    private void onWaterTankReminderConfirmed(int status, boolean confirm) {
        // The confirm flag is ignored; only the ignore checkbox decides whether the reminder time
        // is stored.
        if (resetDialog.getSelectValue()) {
            new ReminderSaveCallback(this, status).onSuccess();
        }
    }

    private void setOtherFamilyDevice(Boolean otherFamily) {
        // The Boolean is auto-unboxed, so a null value throws NullPointerException.
        isOtherFamilyDevice = otherFamily;
    }

    /**
     * Static entry for reloadDeviceList.
     */
    public static void dispatchReloadDeviceList(IndexFragment indexFragment) {
        indexFragment.reloadDeviceList();
    }

    /**
     * Static entry used by electricityLevelObserver to redraw the battery row.
     */
    public static void updateElectricityStatic(IndexFragment indexFragment) {
        indexFragment.updateElectricityView();
    }

    private void setDeviceReady(Boolean ready) {
        // Auto-unboxed like setOtherFamilyDevice, so a null value throws.
        deviceReady = ready;
    }

    /**
     * Static entry that lays out a non-empty device list through showDeviceList.
     */
    public static void dispatchDeviceGroups(IndexFragment indexFragment, List list) {
        indexFragment.showDeviceList(list);
    }

    /**
     * Static entry for uploadAiImage with the same dialog and WebView contract.
     */
    public static void uploadFileToWebView(IndexFragment indexFragment, File file, LoadingDialog dialog, WebView webView) {
        indexFragment.uploadAiImage(file, dialog, webView);
    }

    /**
     * Static entry for the charging-pile tip result.
     */
    public static void dispatchConfirmResult(IndexFragment indexFragment, boolean confirmed) {
        indexFragment.onChargingPileTipChanged(confirmed);
    }

    /**
     * Static entry for onRemoveDeviceResult; the boolean true ends without a dialog.
     */
    public static void dispatchTextPair(IndexFragment indexFragment, String first, String second, boolean b) {
        indexFragment.onRemoveDeviceResult(first, second, b);
    }

    /*
     *机器充电状态
     */
    public final void onChargingChanged(Boolean s) {
        // Charging counts if either the event or the BriroLin device status reports it; a null event
        // counts as not charging.
        boolean isCharging = brirolinDevice != null && brirolinDevice.getStatusValue().isCharging();
        // Example: an event of null while the BriroLin status reports charging still stores true.
        viewModel.deviceCharging.setValue(Boolean.TRUE.equals(s) || isCharging);
        // The battery row is redrawn first, then showStatus relabels the buttons from the new
        // charging flag.
        updateElectricityView();
        showStatus();
    }

    /**
     * Static entry that recomputes the PM2.5 card and ignores the value.
     */
    public static void refreshOnInteger(IndexFragment indexFragment, Integer i) {
        indexFragment.updateAirQualityStatus();
    }

    /**
     * Same as refreshOnFlag, used for connection changes.
     */
    public static void refreshOnConnect(IndexFragment indexFragment, Boolean bool) {
        indexFragment.updateAirQualityStatus();
    }

    /**
     * Reloads the map management data when the map version changes or no map has been loaded yet.
     */
    private void onMapVersionChanged(String mapVersion) {
        // A reload happens when the version differs or no edit data is loaded yet. For example,
        // "aa00" received against the initial "aa00" still reloads if the edit list is empty. The
        // refresh flag is cleared before the reload.
        if (!currentMapVersion.equals(mapVersion) || TuyaDeviceHandleUtils.getInstance().getMapEditInfoList().isEmpty()) {
            TuyaDeviceHandleUtils.getInstance().m3MapManagerNeedRefresh = false;
            viewModel.dealMapManagementData(mapVersion);
        }
        // The latest version is stored even when no reload ran, so the same version later skips
        // the reload once data exists.
        currentMapVersion = mapVersion;
    }

    /**
     * Static no-op click handler.
     */
    public static void ignoreClick(View view) {}

    private void onTimingTaskChanged(String data) {
        // Timer payloads shorter than 26 characters leave the timer text as it is.
        if (!TextUtils.isEmpty(data) && data.length() >= 12 && data.length() >= 26) {
            viewModel.dealTimingTaskDesc(viewModel.getLocalTimes(""));
        }
    }

    /**
     * Static entry for the upgrade dialog result.
     */
    public static void dispatchUpgradeResult(IndexFragment indexFragment, boolean confirmed) {
        indexFragment.onUpgradeSettingChanged(confirmed);
    }

    private void requestDeviceThing(Boolean request) {
        // The value is auto-unboxed; only a true value with a main device requests the device
        // data, with false as the second argument.
        if (request && currentDevice != null) {
            TuyaDeviceHandleUtils.getInstance().getDeviceThing(currentDevice.getThird_dev_id(), false);
        }
    }

    /**
     * Static entry for the water tank reminder value.
     */
    public static void dispatchIntegerUpdate(IndexFragment indexFragment, Integer value) {
        indexFragment.onWaterLevelChanged(value);
    }

    /**
     * Blocks refreshing for three seconds.
     */
    private void pauseRefreshing() {
        canRefresh = false;
        // The timer runs on the io scheduler and delivers on the main thread, so canRefresh is
        // always written on the UI thread.
        Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long number) {
                        // The timer emits once; disposing in onNext releases the subscription
                        // stored by onSubscribe.
                        if (debounceDisposable != null && !debounceDisposable.isDisposed()) {
                            debounceDisposable.dispose();
                        }
                        canRefresh = true;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        debounceDisposable = disposable;
                    }
                });
    }

    /**
     * Static entry for handleHomeList.
     */
    public static void dispatchHomeList(IndexFragment indexFragment, List list) {
        indexFragment.handleHomeList(list);
    }

    /**
     * Static entry that starts the first guide step.
     */
    public static void dispatchHomeGuide(IndexFragment indexFragment) {
        indexFragment.showFirstGuide();
    }

    /**
     * Static entry for toggleCleaning; it only sends a command and does not redraw the view.
     */
    public static void refreshHomeView(IndexFragment indexFragment) {
        indexFragment.toggleCleaning();
    }

    private void initHomeData() {
        // The reset to -1 makes the first updateHomeInfo call differ from any real home, so every
        // home id preference is written on the first load.
        if (isFirstLaunch) {
            SharedPrefs.getInstance().setThirdCurHomeId(-1L);
            isFirstLaunch = false;
        }
        useEventBus();
        // The home, AI, notice and bound-device requests start here. Their results reach the
        // observers that observeViewModel attached earlier in onCreateView.
        viewModel.initData(true, false);
        viewModel.getAiInfo();
        viewModel.getNotice();
        viewModel.getBindDevice(false);
    }

    /**
     * Static entry for the two-step guide handler.
     */
    public static void showGuideStep(IndexFragment indexFragment, int guideIndex, GuideView guideView, int currentStep) {
        indexFragment.showGuideStep(guideIndex, guideView, currentStep);
    }

    /**
     * Static accessor; it returns null until the AI entry has been opened once.
     */
    public static WebViewDialog getWebViewDialog(IndexFragment indexFragment) {
        return indexFragment.webViewDialog;
    }
    public long lastUpdateTime = -1L;
    public boolean refreshPending = false;
    /**
     * Same object as mediaPickCallback.
     */
    public final ActivityResultCallback<Uri> pickImageCallback = mediaPickCallback;
    /**
     * Same launcher as mediaPickLauncher.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = mediaPickLauncher;

    private void setupViews() {
        // 添加设备图标
        ColorUtils.setImageView(binding.btnAddDevice, R.mipmap.icon_device_add, R.mipmap.icon_device_add_okp,
                R.mipmap.icon_device_add_useer);
        Drawable changeHomeDrawable = ContextCompat.getDrawable(getApplicationContext(),
                ColorUtils.setImageResource(R.mipmap.icon_change_home_lefant, R.mipmap.icon_change_home_okp,
                        R.mipmap.icon_change_home_useer));
        // The drawable is bounded to its minimum size so setCompoundDrawables can draw it next to
        // the home name.
        if (changeHomeDrawable != null) {
            changeHomeDrawable.setBounds(0, 0,
                    changeHomeDrawable.getMinimumWidth(),
                    changeHomeDrawable.getMinimumHeight());
        }
        binding.tvHomeName.setCompoundDrawables(null, null, changeHomeDrawable, null);
        binding.tvConfirm.setTextColor(ColorUtils.getAPPColor(getActivity(), com.quatator.library.R.color.color_main,
                com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        binding.tvHomeName.setOnClickListener(this);
        // 添加设备
        binding.tvAddDevice.setOnClickListener(this);
        ColorUtils.setImageView(binding.tvAddDevice, R.mipmap.icon_device_add, R.mipmap.icon_device_add_okp,
                R.mipmap.icon_device_add_useer);
        binding.btnAddDevice.setOnClickListener(this);
        // 一键清扫
        binding.llCleanHouse.setOnClickListener(this);
        // 一键回充
        binding.llReturnCharge.setOnClickListener(this);
        // 最后工作时间
        binding.clLastWorkTime.setOnClickListener(this);
        // 预约任务
        binding.clSubscribeTask.setOnClickListener(this);
        // 设备详情
        binding.clDeviceContainer.setOnClickListener(this);
        // 开始清扫
        binding.tvStartClean.setOnClickListener(this);
        // 立即回充
        binding.tvReturnCharging.setOnClickListener(this);
        binding.ivDeviceStatus.setOnClickListener(this);
        binding.ivLefantAi.setOnClickListener(this);
        // The home list view belongs to MainActivity, so the selection callback is only wired when
        // hosted there.
        if (getHomeListView() != null) {
            getHomeListView().setOnCallBack(this::onHomeSelected);
        }

        // The GIF is loaded with 18 px rounded corners.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(18));
        Glide.with(this).asGif().load(R.drawable.lefant_ai).apply(options).into(binding.ivLefantAi);
    }

    private void initRefreshLayout() {
        // The refresh header needs an activity context; without one, only the refresh listener is
        // set.
        if (getActivity() != null) {
            binding.mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        }
        binding.mRefreshLayout.setOnRefreshListener(this::handleRefresh);
    }

    private void observeViewModel() {
        // Every observer uses the view lifecycle owner, so it is removed when the view is
        // destroyed. This method runs before initHomeData, so the first results are observed.
        TuyaDeviceHandleUtils.getInstance().chargingPileMark.observe(getViewLifecycleOwner(), this::refreshDeviceState);
        viewModel.lastWorkTime.observe(getViewLifecycleOwner(), this::updateLastWorkTime);
        TuyaDeviceHandleUtils.getInstance().mapLiveData.observe(getViewLifecycleOwner(), this::onMapVersionChanged);
        TuyaDeviceHandleUtils.getInstance().timesTaskData.observe(getViewLifecycleOwner(), this::onTimingTaskChanged);
        TuyaDeviceHandleUtils.getInstance().timesListDataCoolkit.observe(getViewLifecycleOwner(), this::onTimerListChanged);
        WebSocketUtils.getInstance().isInitCoolkitHost.observe(getViewLifecycleOwner(), this::requestDeviceThing);

        // Consumes clicks on the invitation overlay so they do not reach the views underneath.
        binding.llInvitationConfirm.setOnClickListener(IndexFragment::consumeInvitationClick);

        binding.tvConfirm.setOnClickListener(this::onInvitationConfirm);

        viewModel.initLaserStatusT1(this);
        viewModel.selectIndex.observe(getViewLifecycleOwner(), this::onSelectIndex);
        viewModel.isFailure.observe(getViewLifecycleOwner(), this::onFailureState);
        viewModel.isError.observe(getViewLifecycleOwner(), this::onErrorState);
        viewModel.homeList.observe(getViewLifecycleOwner(), this::handleHomeList);
        viewModel.deviceList.observe(getViewLifecycleOwner(), this::handleDeviceList);
        viewModel.electricity.observe(getViewLifecycleOwner(), this::handleElectricity);
        viewModel.deviceStatus.observe(getViewLifecycleOwner(), this::refreshDeviceStatus);
        viewModel.timingTask.observe(getViewLifecycleOwner(), this::handleSubscribeText);
        viewModel.isWorking.observe(getViewLifecycleOwner(), this::onCleaningChanged);
        viewModel.returnCharging.observe(getViewLifecycleOwner(), this::onRunningChanged);
        viewModel.hasUpgrading.observe(getViewLifecycleOwner(), this::setDeviceConnected);
        viewModel.mustUpgrade.observe(getViewLifecycleOwner(), this::setFirmwareChecking);
        viewModel.deviceCharging.observe(getViewLifecycleOwner(), this::onReadyChanged);
        // Derives capability flags from the model names and the first entry's current firmware
        // version, and stores them in SharedPrefs and TuyaDeviceHandleUtils. The list is read at
        // index 0 without checks, so it must hold at least one entry.
        viewModel.upgradeInfo.observe(getViewLifecycleOwner(), new Observer<List<UpgradeInfoBean>>() {
            @Override
            public void onChanged(List<UpgradeInfoBean> upgradeInfoBeans) {
                String productModel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
                String modelName = SharedPrefs.getInstance().getDeviceModelName();
                String versionName = upgradeInfoBeans.get(0).getCurrentVersion();
                // Only a three-part x.y.z version is tested below; any other form turns map
                // support off.
                String[] versionNumbers = versionName.split("\\.");

                if (versionNumbers.length == 3) {//升级固件后如果版本号小于以下版本则为不支持地图。
                    // For the N3 group the version passes if major > 1, minor > 5, or minor ≥ 5
                    // with patch ≥ 31: "1.5.31" passes and "1.5.30" fails. The M1 group uses minor
                    // > 3, or minor ≥ 3 with patch ≥ 41. The listed model names pass on any
                    // version.
                    if ((("N3-03".equals(productModel) || "N3-04".equals(productModel) || "N3-05".equals(productModel) || "L5".equals(modelName))
                            && (Integer.parseInt(versionNumbers[0]) > 1 || Integer.parseInt(versionNumbers[1]) > 5 || (Integer.parseInt(versionNumbers[1]) >= 5 && Integer.parseInt(versionNumbers[2]) >= 31)))
                            || (("M1-02".equals(productModel) || "M1-03".equals(productModel))
                            && (Integer.parseInt(versionNumbers[0]) > 1 || Integer.parseInt(versionNumbers[1]) > 3 || (Integer.parseInt(versionNumbers[1]) >= 3 && Integer.parseInt(versionNumbers[2]) >= 41)))
                            || "L7".equals(modelName)
                            || "M2".equals(modelName)
                            || "M2 Pro".equals(modelName)
                            || "M2S".equals(modelName)
                            || "M2S Pro".equals(modelName)
                            || "L6".equals(modelName)
                            || "L6 Aqua".equals(modelName)
                            || EquipmentConfig.Companion.isInDeviceSeries(modelName, EquipmentConfig.Companion.getM330Series())
                            || EquipmentConfig.Companion.getM2Plus().equals(modelName)
                            || EquipmentConfig.Companion.getM2LPlus().equals(modelName)
                            || EquipmentConfig.Companion.getM2SPlus().equals(modelName)
                            || EquipmentConfig.Companion.isInDeviceSeries(modelName, EquipmentConfig.Companion.getM3Series())) {
                        SharedPrefs.getInstance().setSupportMapFunc(true);
                    } else {
                        SharedPrefs.getInstance().setSupportMapFunc(false);
                    }
                } else {
                    SharedPrefs.getInstance().setSupportMapFunc(false);
                }

                // This only ever sets the new-timer flag to true; other versions leave the stored
                // value as it was.
                if (versionNumbers.length == 3) {
                    // The parts are concatenated into one number: "1.6.59" becomes 1659 and
                    // "1.7.0" becomes 170. A one-digit patch is compared with > 169 or > 179, and
                    // a longer patch with the four-digit limits.
                    int versionNum = Integer.parseInt(versionNumbers[0] + versionNumbers[1] + versionNumbers[2]);
                    // && binds tighter than ||, so each threshold goes with its model. For N3-05,
                    // "1.6.9" (169) fails and "1.7.0" (170) passes; for L7, "1.7.40" (1740)
                    // passes.
                    if (
                            ((versionNumbers[2].length() == 1 && versionNum > 169) || (versionNumbers[2].length() > 1 && versionNum >= 1659)) && ("N3-05".equals(productModel) || "N3-03".equals(productModel))
                            || ((versionNumbers[2].length() == 1 && versionNum > 179) || (versionNumbers[2].length() > 1 && versionNum >= 1740)) && "L7".equals(modelName)
                            || ((versionNumbers[2].length() == 1 && versionNum > 179) || (versionNumbers[2].length() > 1 && versionNum >= 1795)) && "M1-03".equals(productModel)
                            || ("M2".equals(modelName)
                            || "M2 Pro".equals(modelName)
                            || "M2S".equals(modelName)
                            || "M2S Pro".equals(modelName)
                            || "L6".equals(modelName)
                            || "L6 Aqua".equals(modelName))
                            || EquipmentConfig.Companion.isInDeviceSeries(modelName, EquipmentConfig.Companion.getM330Series())
                            || EquipmentConfig.Companion.getM2Plus().equals(modelName)
                            || EquipmentConfig.Companion.getM2LPlus().equals(modelName)
                            || EquipmentConfig.Companion.getM2SPlus().equals(modelName)
                            || EquipmentConfig.Companion.isInDeviceSeries(modelName, EquipmentConfig.Companion.getM3Series())
                    ) {
                        SharedPrefs.getInstance().setSupportTimesNew(true);
                    }
                }

                String currentVersionName = upgradeInfoBeans.get(0).getCurrentVersion();
                // A positive compareVersion result enables the new unbind way: above 1.8.10 for an
                // L7 without a submodel, above 1.8.19 for an L7 with one, and above 1.8.230 for
                // the other listed models.
                if ("M2".equals(modelName)
                        || "M2 Pro".equals(modelName)
                        || "M2S".equals(modelName)
                        || "M2S Pro".equals(modelName)
                        || "L7".equals(modelName)
                        || EquipmentConfig.Companion.getM2Plus().equals(modelName)
                        || EquipmentConfig.Companion.getM2LPlus().equals(modelName)
                        || EquipmentConfig.Companion.getM2SPlus().equals(modelName)
                ) {
                    if ("L7".equals(modelName) && TextUtils.isEmpty(productModel)) {
                        if (Utils.compareVersion(currentVersionName, "1.8.10") > 0) {
                            TuyaDeviceHandleUtils.getInstance().setUnbindDeviceWayNew(true);
                        }
                    } else if ("L7".equals(modelName) && !TextUtils.isEmpty(productModel)) {
                        if (Utils.compareVersion(currentVersionName, "1.8.19") > 0) {
                            TuyaDeviceHandleUtils.getInstance().setUnbindDeviceWayNew(true);
                        }
                    } else {
                        if (Utils.compareVersion(currentVersionName, "1.8.230") > 0) {
                            TuyaDeviceHandleUtils.getInstance().setUnbindDeviceWayNew(true);
                        }
                    }
                }

                if ("L7".equals(modelName)) {
                    //1.8.10版本 没有快速地图
                    if (TextUtils.isEmpty(productModel) && Utils.compareVersion(currentVersionName, "1.8.10") > 0) {
                        TuyaDeviceHandleUtils.getInstance().setSupportFastMapping(true);
                    }
                }

                // Fast mapping counts either P2P or the Oss2 device type, while room rename below
                // passes only the P2P flag.
                boolean deviceP2P = TuyaDeviceHandleUtils.getInstance().isDeviceP2P() || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2();
                if (DeviceFunctionConfiguration.INSTANCE.supportFastMapping(modelName, productModel, currentVersionName, deviceP2P)) {
                    TuyaDeviceHandleUtils.getInstance().setSupportFastMapping(true);
                }

                if (DeviceFunctionConfiguration.INSTANCE.supportRoomRename(modelName, currentVersionName, TuyaDeviceHandleUtils.getInstance().isDeviceP2P())) {
                    TuyaDeviceHandleUtils.getInstance().setSupportRoomRename(true);
                }

                // Carpet detection turns on for M3 devices when compareVersion against 1.9.73 is
                // zero or more.
                if (SharedPrefs.getInstance().isM3()) {
                    if (Utils.compareVersion(currentVersionName, "1.9.73") >= 0) {
                        TuyaDeviceHandleUtils.getInstance().setCarpetDetectionFunc(true);
                    }
                }
            }
        });
        // Shows or hides the AI entry icon whenever the AI info changes.
        viewModel.aiInfoLiveData.observe(getViewLifecycleOwner(), this::onAiInfoChanged);

        // Each notice is checked against its own show history in showNotice.
        viewModel.getNoticeLiveData().observe(getViewLifecycleOwner(), this::showNotice);
    }

    // 拦截邀请布局上的点击，避免事件穿透
    private static void consumeInvitationClick(View view) {
    }

    private void onInvitationConfirm(View view) {
        // Confirming hides both the tips image and the overlay that was consuming clicks.
        binding.ivInvitationTips.setVisibility(View.GONE);
        binding.llInvitationConfirm.setVisibility(View.GONE);
    }

    private void onSelectIndex(Integer index) {
        // Auto-unboxed, so the view model must not post null here.
        deviceIndex = index;
    }

    private void showFirstGuide() {
        // Guide index 1 is the clean-house guide; showCleanHouseGuide skips it once it has been
        // marked shown.
        showCleanHouseGuide(1);
    }

    private void onFailureState(Integer state) {
        // Codes from the view model: 0 toasts and retries initData(false, false), 1 only toasts, 2
        // shows the error page with retry, 3 and 4 reload the device list (4 also clears the
        // refreshing flag), and any other code shows the error layout without a retry handler.
        binding.mRefreshLayout.closeHeaderOrFooter();
        switch (state) {
            case 0:
                ToastUtils.show(com.quatator.library.R.string.text_not_net);
                viewModel.initData(false, false);
                break;
            case 1:
                ToastUtils.show(com.quatator.library.R.string.text_not_net);
                break;
            case 2:
                binding.mRefreshLayout.closeHeaderOrFooter();
                onErrorState(true);
                break;
            case 3:
                viewModel.getDeviceList(false, false);
                break;
            case 4:
                isDeviceListRefreshing = false;
                viewModel.getDeviceList(false, false);
                break;
            default:
                binding.loadingLayout.showError();
                break;
        }
    }

    private void onRetryClick(View view) {
        // The retry marks a refresh so selectHome later asks for getDeviceList(true, true).
        isDeviceListRefreshing = true;
        viewModel.initData(true, false);
    }

    private void onErrorState(Boolean error) {
        // The value is ignored; any error closes the header and shows an error page whose retry
        // runs onRetryClick.
        binding.mRefreshLayout.closeHeaderOrFooter();
        isDeviceListRefreshing = false;
        binding.loadingLayout.showError(this::onRetryClick);
    }

    private void refreshDeviceStatus(Boolean online) {
        // null counts as offline.
        deviceOnline = online != null && online;

        String model = (currentDevice != null) ? currentDevice.getDevice_model_name_for_show() : null;
        HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config = (currentDevice != null) ? currentDevice.getDevice_model_work_status_configs() : null;

        if (Boolean.TRUE.equals(online)) {
            binding.ivDeviceStatus.setImageResource(R.mipmap.icon_device_status_online);
            binding.tvStatusDesc.setText(AppStrings.getText(R.string.text_device_online));
            // PF1 and pudType 4 devices change their picture with the online state; for pudType 4,
            // showWorkingPic still checks power and faults.
            if ("PF1".equals(model) && config != null) {
                GlideUtils.display(config.getWorking(), binding.ivDevicePic, true, overrideSize);
            } else if (currentDevice != null && currentDevice.getPudType() == 4 && config != null) {
                showWorkingPic(config);
            }
        } else {
            binding.ivDeviceStatus.setImageResource(R.mipmap.icon_device_status_off);
            binding.tvStatusDesc.setText(AppStrings.getText(R.string.text_device_off));
            if ("PF1".equals(model) && config != null) {
                GlideUtils.display(config.getStopped(), binding.ivDevicePic, true, overrideSize);
            } else if (currentDevice != null && currentDevice.getPudType() == 4 && config != null) {
                showWorkingPic(config);
            }
        }
        // This runs after the online branch, so for hardware source 4 the stopped picture wins
        // over anything set above.
        if (currentDevice != null && config != null && currentDevice.getHardware_sdk_source() == 4) {
            GlideUtils.display(config.getStopped(), binding.ivDevicePic, true, overrideSize);
        }

        // 状态刷新完成后统一刷新电量显示
        LogUtil.d("MainActivityT", "电量2:" + viewModel.electricity.getValue());
        // The battery row is redrawn after every online change, before the buttons are restyled.
        updateElectricityView();
        if (Boolean.TRUE.equals(online)) {
            showStatus();
        } else {
            showOffline();
        }
    }

    /**
     * Static entry for onDeviceInfoClick.
     */
    public static void dispatchDeviceCallback(IndexFragment fragment, HomeDeviceInfoBean bean, String thirdDevId, int flag, String extra) {
        fragment.onDeviceInfoClick(bean, thirdDevId, flag, extra);
    }

    /**
     * Static entry for gotoDeviceDetail with the same five arguments.
     */
    public static void dispatchGotoDeviceDetail(IndexFragment fragment, HomeDeviceInfoBean bean, boolean deviceOnline, boolean needRemoveDeviceListener, boolean inProgressActivity,
            boolean sharedHome) {
        fragment.gotoDeviceDetail(bean, deviceOnline, needRemoveDeviceListener, inProgressActivity, sharedHome);
    }

    private void updateFaultList(List<DeviceFaultBean> dataFault) {
        // A null or empty list hides the fault list; the adapters keep their old data.
        if (dataFault == null || dataFault.isEmpty()) {
            binding.rvDeviceFault.setVisibility(View.GONE);
            return;
        }
        DeviceFaultBean last = dataFault.get(dataFault.size() - 1);
        // The newest fault, the last element, picks the adapter: one with tip text uses the new
        // layout, one without uses the old layout.
        if (!TextUtils.isEmpty(last.getTip())) {
            if (faultNewAdapter == null) {
                faultNewAdapter = new DeviceFaultNewAdapter(getActivity(), R.layout.item_device_fault_new, dataFault);
                // The layout manager is set only when the adapter is first created; later lists
                // reuse it through setNewData.
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.rvDeviceFault.setAdapter(faultNewAdapter);
            } else {
                faultNewAdapter.setNewData(dataFault);
                faultNewAdapter.notifyItemRangeChanged(dataFault.size() - 1, dataFault.size());
            }
        } else {
            if (faultAdapter == null) {
                faultAdapter = new DeviceFaultAdapter(getActivity(), R.layout.item_device_fault, dataFault);
                binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.rvDeviceFault.setAdapter(faultAdapter);
            } else {
                faultAdapter.setNewData(dataFault);
                faultAdapter.notifyItemRangeChanged(dataFault.size() - 1, dataFault.size());
            }
        }
        binding.rvDeviceFault.setVisibility(View.VISIBLE);
    }

    public final void onCleaningChanged(Boolean cleaning) {
        // Auto-unboxed; the picture switches to working or stopped only when the matching URL is
        // non-empty.
        isCleaning = cleaning;
        if (currentDevice != null) {
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config = currentDevice.getDevice_model_work_status_configs();
            if (config != null) {
                if (cleaning && !TextUtils.isEmpty(config.getWorking())) {
                    GlideUtils.display(config.getWorking(), binding.ivDevicePic, true, overrideSize);
                } else if (!cleaning && !TextUtils.isEmpty(config.getStopped())) {
                    GlideUtils.display(config.getStopped(), binding.ivDevicePic, true, overrideSize);
                }
            }
        }
        showStatus();
    }

    public final void onRunningChanged(Boolean running) {
        // Only a running device changes the picture; stopping returning to charge leaves the
        // current image.
        deviceRunning = running;
        if (currentDevice != null) {
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config = currentDevice.getDevice_model_work_status_configs();
            if (config != null && deviceRunning && !TextUtils.isEmpty(config.getWorking())) {
                GlideUtils.display(config.getWorking(), binding.ivDevicePic, true, overrideSize);
            }
        }
        showStatus();
    }

    /**
     * True only for a Brirolin platform device whose model is in the offline map series. Null input
     * returns false.
     */
    public final boolean isBrirolinOfflineDevice(HomeDeviceInfoBean homeDeviceInfoBean) {
        if (homeDeviceInfoBean == null) {
            return false;
        }
        if (homeDeviceInfoBean.getHardware_sdk_source() != IOTConfig.IotPlatform.BRIROLIN.value) {
            return false;
        }
        return EquipmentConfig.Companion.isInDeviceSeries(
                homeDeviceInfoBean.getDevice_model_name_for_show(),
                EquipmentConfig.Companion.getBRIROLIN_OFFLINE_MAP_DEVICES()
        );
    }


    public final void showCleanHouseMode(HomeDeviceInfoBean homeDeviceInfoBean) {
        // Layout for devices the app cannot control: only the access button stays, with no status,
        // battery or timer rows.
        binding.clLastWorkTime.setVisibility(View.GONE);
        binding.clSubscribeTask.setVisibility(View.GONE);
        binding.llReturnCharge.setVisibility(View.GONE);
        binding.llCleanHouse.setVisibility(View.VISIBLE);
        binding.ivDeviceStatus.setVisibility(View.GONE);
        binding.tvStatusDesc.setVisibility(View.GONE);
        binding.tvElectricity.setVisibility(View.INVISIBLE);
        binding.tvElectricityDesc.setVisibility(View.GONE);
        binding.llDeviceControl.setVisibility(View.GONE);
        binding.tvDeviceName.setText(homeDeviceInfoBean.getName());
        binding.llCleanHouse.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,R.drawable.primary_button_okp,R.drawable.primary_button_useer));
        binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.white));
        HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean workConfig = homeDeviceInfoBean.getDevice_model_work_status_configs();
        // Falls back to the plain device picture when no work-status configs exist.
        String stoppedPic = workConfig != null ? workConfig.getStopped() : homeDeviceInfoBean.getPic();
        GlideUtils.display(stoppedPic, binding.ivDevicePic, false, overrideSize);
    }

    public final void onReadyChanged(Boolean ready) {
        // Tracks viewModel.deviceCharging; showStatus gives it priority over the cleaning and
        // returning states.
        deviceReady = ready;
        updateElectricityView();
        showStatus();
    }

    public final void setCleanHouseEnabled(boolean enabled) {
        // Only the look changes; the button keeps its click listener when shown as disabled.
        binding.llCleanHouse.setVisibility(View.VISIBLE);
        binding.llReturnCharge.setVisibility(View.GONE);
        binding.tvCleanHouse.setText(AppStrings.getText(R.string.text_access_device));

        if (enabled) {
            binding.llCleanHouse.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                    R.drawable.primary_button_okp,
                    R.drawable.primary_button_useer));
            binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            binding.llCleanHouse.setBackgroundResource(R.drawable.disabledbut);
            binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
        }
    }


    public final String getAirQualityText(AirQualityLevel level) {
        // Any level other than Excellent or Good, Moderate included, shows the poor text.
        switch (level) {
            case Excellent:
                return UIUtils.getString(R.string.pgg_air_quality_excellent);
            case Good:
                return UIUtils.getString(R.string.pgg_air_quality_good);
            default:
                return UIUtils.getString(R.string.pgg_air_quality_poor);
        }
    }

    public final void onAiInfoChanged(AiInfoBean.AiInfo it) {
        // The AI icon is shown only when AiCustomerServiceUtils accepts the info for this context.
        boolean aiAvailable = AiCustomerServiceUtils.isAiCustomerServiceAvailable(getContext(), it);
        if (aiAvailable) {
            binding.ivLefantAi.setVisibility(View.VISIBLE);
        } else {
            binding.ivLefantAi.setVisibility(View.GONE);
        }
    }

    public final void showWorkingPic(HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config) {
        // The working picture needs the purifier to be online, powered on and without an E1 fault;
        // otherwise the stopped picture is used. An empty URL keeps the current image.
        String pic = isAirPurifierReady() ? config.getWorking() : config.getStopped();
        if (!TextUtils.isEmpty(pic)) {
            GlideUtils.display(pic, binding.ivDevicePic, true, overrideSize);
        }
    }

    public final void resetPm25LevelStyle() {
        // 恢复默认灰色样式
        Drawable bgRes = binding.tvPm25Level.getBackground();
        GradientDrawable bg;
        if (bgRes instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so other views sharing the drawable
            // keep their colors.
            bg = (GradientDrawable) bgRes.mutate();
            bg.setColor(Color.parseColor("#F5F7FA"));
            bg.setStroke(UIUtils.dp2Px(1), Color.parseColor("#DCE1E6"));
        } else {
            binding.tvPm25Level.setBackgroundResource(R.drawable.bg_level_good);
        }
        // Callers clear the background right after this, so only the gray text color is kept.
        binding.tvPm25Level.setTextColor(UIUtils.getColor(R.color.color_9EA2A8));
    }

    public final void showNotice(NoticeBean.Data it) {
        if (it != null) {
            // Show history is stored per notice id. A days value of -1 shows the notice once ever,
            // and any other value shows it again after that many days.
            long now = System.currentTimeMillis();
            String noticeId =it.getId();
            long lastShowTime = SharedPrefs.getInstance().getAdDialogLastShowTime(noticeId);
            String onceEveryDays = it.getOnce_every_days();
            try {
                int days = Integer.parseInt(onceEveryDays);
                //指定days
                if (days != -1){
                    //判断上次弹窗显示时间是否超过days
                    if (lastShowTime == -1 || (now - lastShowTime >= days * 24 * 60 * 60 * 1000L)) {
                        AdDialog adDialog = new AdDialog(getContext(), it);
                        adDialog.show();
                        SharedPrefs.getInstance().setAdDialogLastShowTime(noticeId, now);
                    }
                }else {
                    //永久有效期内，不再弹
                    if (lastShowTime == -1) {
                        AdDialog adDialog = new AdDialog(getContext(), it);
                        adDialog.show();
                        // Only the one-time notice sends a tracking event. A type that is not a
                        // number throws inside the try block after the dialog is shown, so the
                        // show time is not saved.
                        LogUploadUtils.uploadTrackEventLogTow("btn_click", "idx_notice_show", noticeId, it.getTitle(), Integer.parseInt(it.getType()));

                        SharedPrefs.getInstance().setAdDialogLastShowTime(noticeId, now);
                    }
                }
            } catch (NumberFormatException e) {
                // A non-numeric days value lands here and the notice is not shown.
                Log.e("IndexFragment", "showNotice: NumberFormatException", e);
            }
        }
    }

    public final void updatePm25(int value) {
        // Negative readings clamp to 0, which reads as Excellent.
        int pm25 = Math.max(value, 0);

        if (airPurifierDevice != null) {
            // The cache is written only while a purifier exists; its id goes with it so
            // refreshPm25 can match them.
            this.cachedValue = pm25;
            this.airPurifierDeviceId = airPurifierDevice.getDeviceId();
        }

        AirQualityLevel level = getAirQualityLevel(pm25);
        binding.tvPm25Value.setText(String.valueOf(pm25));
        binding.tvPm25Level.setText(getAirQualityText(level));
        // 使用标准背景样式
        binding.tvPm25Level.setBackgroundResource(R.drawable.bg_level_good);
        applyPm25LevelColors(level);
    }

    public final void applyPm25LevelColors(AirQualityLevel level) {
        int fillColor;
        int strokeColor;
        int textColor;

        switch (level) {
            case Excellent:
                fillColor = UIUtils.getColor(R.color.index_pm25_level_excellent_fill);
                strokeColor = UIUtils.getColor(R.color.index_pm25_level_excellent_stroke);
                // Text uses the stroke color, so label and outline match.
                textColor = UIUtils.getColor(R.color.index_pm25_level_excellent_stroke);
                break;
            case Good:
                fillColor = UIUtils.getColor(R.color.index_pm25_level_good_fill);
                strokeColor = UIUtils.getColor(R.color.index_pm25_level_good_stroke);
                textColor = UIUtils.getColor(R.color.index_pm25_level_good_stroke);
                break;
            default:
                fillColor = UIUtils.getColor(R.color.index_pm25_level_poor_fill);
                strokeColor = UIUtils.getColor(R.color.index_pm25_level_poor_stroke);
                textColor = UIUtils.getColor(R.color.index_pm25_level_poor_stroke);
                break;
        }

        Drawable bg = binding.tvPm25Level.getBackground();
        if (bg instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) bg.mutate();
            gradientDrawable.setColor(fillColor);
            gradientDrawable.setStroke(UIUtils.dp2Px(1), strokeColor);
        } else {
            // If the background is not a GradientDrawable, the level falls back to bg_level_good
            // and only the text color changes.
            binding.tvPm25Level.setBackgroundResource(R.drawable.bg_level_good);
        }
        binding.tvPm25Level.setTextColor(textColor);
    }

    public final void updateMainDevice(HomeDeviceInfoBean homeDeviceInfoBean) {
        // A switch happens when the target differs in id or name, or when a pudType 4 target has
        // no purifier object yet. That last case rebuilds the purifier even for the same device; a
        // null target never switches.
        final boolean isDeviceChanged = homeDeviceInfoBean != null
                && (currentDevice == null
                || !currentDevice.getId().equals(homeDeviceInfoBean.getId())
                || !currentDevice.getName().equals(homeDeviceInfoBean.getName())
                || (homeDeviceInfoBean.getPudType() == 4 && airPurifierDevice == null));

        LogUtil.d("MainDeviceSwitch", "[updateMainDevice] enter"
                + " target=" + (homeDeviceInfoBean == null ? "null"
                : homeDeviceInfoBean.getName() + "/" + homeDeviceInfoBean.getId()
                + " hw=" + homeDeviceInfoBean.getHardware_sdk_source())
                + " | cur mMainHome=" + (currentDevice == null ? "null"
                : currentDevice.getName() + "/" + currentDevice.getId())
                + " needSwitch=" + isDeviceChanged);

        if (isDeviceChanged) {
            // Old device objects are released and nulled before any new one is created. At most
            // one sweeper, Brirolin or purifier object is live at a time.
            if (sweeperDevice != null) {
                sweeperDevice.release();
                sweeperDevice = null;
            }
            if (brirolinDevice != null) {
                LogUtil.d("MainDeviceSwitch", "[updateMainDevice] release old brirolinDevice="
                        + brirolinDevice.getDeviceId() + "@" + System.identityHashCode(this.brirolinDevice));
                brirolinDevice.release();
                unobserveBrirolinDevice();
                brirolinDevice = null;
            }
            if (airPurifierDevice != null) {
                airPurifierDevice.release();
                airPurifierDevice = null;
            }
            // 初始化基于 TY SDK 的扫地机设备
            if (EquipmentConfig.Companion.isInDeviceSeries(homeDeviceInfoBean.getDevice_model_name_for_show(), EquipmentConfig.Companion.getM3Series())
                    || EquipmentConfig.Companion.getL10().equals(homeDeviceInfoBean.getDevice_model_name_for_show())) {
                // Stored so the upgrade observer and checkTips read this model name.
                SharedPrefs.getInstance().setDeviceModelName(homeDeviceInfoBean.getDevice_model_name_for_show());
                sweeperDevice = new DeviceM3(homeDeviceInfoBean);
                sweeperDevice.init(true);
                viewModel.initDevice(sweeperDevice);
                // 延迟 500 毫秒初始化扫地机数据
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips the map init if the device was released during the 500
                        // ms wait, for example after a fast switch to another device.
                        if (sweeperDevice != null) {
                            sweeperDevice.getMapProxy().initializeSweeperData();
                        }
                    }
                }, 500);
            } else if (homeDeviceInfoBean.getPudType() == 4) {
                airPurifierDevice = new TuyaAirPurifierDevice(homeDeviceInfoBean);
                ((TuyaAirPurifierDevice) airPurifierDevice).init();
            } else if (homeDeviceInfoBean.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
                LogUtil.d("MainDeviceSwitch", "[updateMainDevice] create new BriroLinDevice"
                        + " model=" + homeDeviceInfoBean.getDevice_model_name_for_show()
                        + " thirdId=" + homeDeviceInfoBean.getThird_dev_id());
                SharedPrefs.getInstance().setDeviceModelName(homeDeviceInfoBean.getDevice_model_name_for_show());
                // Timer text shows the empty placeholder until timerObserver delivers BriroLin
                // data.
                binding.tvSubscribeTask.setText(UIUtils.getString(R.string.text_clear_record_null));
                brirolinDevice = new BriroLinDevice(homeDeviceInfoBean);
                LogUtil.d("MainDeviceSwitch", "[updateMainDevice] new brirolinDevice="
                        + brirolinDevice.getDeviceId() + "@" + System.identityHashCode(this.brirolinDevice));
                observeBrirolinDevice();
                // Observers are attached before init(true). setDevice then makes
                // TuyaDeviceHandleUtils refer to this same object.
                brirolinDevice.init(true);
                TuyaDeviceHandleUtils.getInstance().setDevice(brirolinDevice);
                viewModel.getCleanRecordDataBriroLin(brirolinDevice);
            }
        } else if (homeDeviceInfoBean == null || !homeDeviceInfoBean.appSupport()) {
            if (sweeperDevice != null) {
                sweeperDevice.release();
                sweeperDevice = null;
            }
            if (brirolinDevice != null) {
                brirolinDevice.release();
                unobserveBrirolinDevice();
                brirolinDevice = null;
                TuyaDeviceHandleUtils.getInstance().setDevice(null);
            }
            if (airPurifierDevice != null) {
                airPurifierDevice.release();
                airPurifierDevice = null;
            }
        }

       // This runs before currentDevice is replaced, so the platform test uses the previous main
       // device while brirolinDevice may already be the new object.
       if(currentDevice != null && currentDevice.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value
               && brirolinDevice != null
               && brirolinDevice.isOnline().getValue() == Boolean.TRUE
               && brirolinDevice.getTimerListData().getValue() != null){
           parseTimingTask(brirolinDevice.getTimerListData().getValue());
       }

        // Assigned last, so the switch checks above compare against the previous device.
        currentDevice = homeDeviceInfoBean;
        LogAppender.appendAndLog(new StringBuilder("[updateMainDevice] DONE | mMainHome=")
                .append(currentDevice == null ? "null" : currentDevice.getName()
                + "/" + currentDevice.getId())
                .append(" mMainthirdDevId=").append(deviceId)
                .append(" brirolinDevice="),
                brirolinDevice != null
                ? brirolinDevice.getDeviceId() + "@" + System.identityHashCode(this.brirolinDevice) : "null",
                "MainDeviceSwitch");
    }


    public final void bindAirPurifierObservers() {
        if (this.airPurifierDevice != null) {
            // A different purifier id drops the cached PM2.5 value before anything is shown.
            if (!TextUtils.equals(this.airPurifierDeviceId, this.airPurifierDevice.getDeviceId())) {
                this.resetDeviceSelection();
            }

            // Old observers are removed first so repeated calls do not stack duplicates.
            // refreshPm25 then shows any cached value before the new observers fire.
            this.airPurifierDevice.getPm25Value().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getHasPm25State().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getPowerSwitch().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getHasPowerState().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.isOnline().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getFaultAlarm().removeObservers(getViewLifecycleOwner());
            this.refreshPm25();

            this.airPurifierDevice.isOnline().observe(getViewLifecycleOwner(), new IndexRefreshObserverOne(this));
            this.airPurifierDevice.getHasPowerState().observe(getViewLifecycleOwner(), new IndexRefreshObserverTwo(this));
            this.airPurifierDevice.getPowerSwitch().observe(getViewLifecycleOwner(), new IndexRefreshObserverThree(this));
            this.airPurifierDevice.getHasPm25State().observe(getViewLifecycleOwner(), new IndexRefreshObserverFour(this));
            this.airPurifierDevice.getPm25Value().observe(getViewLifecycleOwner(), new IndexIntegerRefreshObserver(this));
            this.airPurifierDevice.getFaultAlarm().observe(getViewLifecycleOwner(), new IndexFaultObserver(this));
        } else {
            this.resetDeviceSelection();
            this.showPm25Empty();
        }

    }

    public final void updateLastWorkTime(Long workTime) {
        // The value is in seconds and is multiplied by 1000 for formatting; null, zero or negative
        // shows the no-record text.
        if (workTime != null && workTime > 0) {
            String cleanTime = TimeUtils.getDateToString(workTime * 1000, "MM-dd HH:mm");
            binding.tvLastWorkTime.setText(cleanTime);
        } else {
            binding.tvLastWorkTime.setText(UIUtils.getString(R.string.text_clear_record_null));
        }
    }


    public final void uploadAiImage(File file, LoadingDialog loadingDialog, WebView webView) {
        // Posts the file as the multipart field "imageFile" with type image/jpeg. Each outcome
        // dismisses the loading dialog.
        RestClient.builder().
                url(Config.URL.UPLOAD_AI_IMG)
                .file(file, "imageFile")
                .mediaType(MediaType.parse("image/jpeg"))
                .success(new JsonSuccess<AiUploadImg>() {
                    @Override
                    public void onSuccess(AiUploadImg response) {
                        loadingDialog.dismiss();
                        String imgUrl = response.getData().getImageUrl();
                        Log.e("TUP链接", "filePath:" + imgUrl);
                        if (imgUrl != null && !imgUrl.isBlank()) {
                            // The URL is passed to the page's getAppImgs function inside single
                            // quotes; null or blank URLs are not sent.
                            String jsCode = String.format("javascript:getAppImgs('%s')", imgUrl);
                            webView.loadUrl(jsCode);
                        }
                    }
                }).error((code, msg) -> {
                    loadingDialog.dismiss();
                    ToastUtil2.showToast(R.string.hs_security_image_upload_fail, UIUtils.getContext(), Toast.LENGTH_SHORT);
                })
                .failure(() -> {
                    loadingDialog.dismiss();
                    ToastUtil2.showToast(R.string.hs_security_image_upload_fail, UIUtils.getContext(), Toast.LENGTH_SHORT);
                }).build().postFile();
    }

    public final void updateDeviceInfo(HomeDeviceInfoBean deviceBean) {
        // Sets the layout for pet water, hardware source 3, purifier or robot devices, then picks
        // the device picture. The early returns skip the device data request and the product id
        // save.
        deviceName = deviceBean.getDevice_model_name_for_show();
        binding.ivDeviceStatus.setVisibility(View.VISIBLE);
        binding.tvStatusDesc.setVisibility(View.VISIBLE);
        if (deviceBean.isPetWater()) {
            // Pet water devices keep the clean-house button in primary style through
            // isAccessDenied, but lose all robot rows and the PM2.5 card.
            isAccessDenied = true;
            isOtherFamilyDevice = false;
            binding.clLastWorkTime.setVisibility(View.GONE);
            binding.clSubscribeTask.setVisibility(View.GONE);
            binding.llCleanHouse.setVisibility(View.VISIBLE);
            binding.llReturnCharge.setVisibility(View.GONE);
            binding.tvDeviceDesc.setText(UIUtils.getString(R.string.last_conn_pet_water));
            binding.tvElectricity.setVisibility(View.INVISIBLE);
            binding.tvElectricityDesc.setVisibility(View.GONE);
            binding.llDeviceControl.setVisibility(View.GONE);
            binding.llControlBg.setVisibility(View.GONE);
            binding.llPm25Info.setVisibility(View.GONE);
            this.clearAirPurifierObservers();

        } else if (deviceBean.getHardware_sdk_source() == 3) {
            isAccessDenied = false;
            isOtherFamilyDevice = true;
            binding.clLastWorkTime.setVisibility(View.GONE);
            binding.clSubscribeTask.setVisibility(View.GONE);
            binding.llCleanHouse.setVisibility(View.GONE);
            binding.tvDeviceDesc.setText(UIUtils.getString(R.string.text_last_work_device));
            binding.tvElectricity.setVisibility(View.INVISIBLE);
            binding.tvElectricityDesc.setVisibility(View.GONE);
            binding.llReturnCharge.setVisibility(View.GONE);
            binding.llDeviceControl.setVisibility(View.GONE);
            binding.llControlBg.setVisibility(View.GONE);
            binding.llPm25Info.setVisibility(View.GONE);
            this.clearAirPurifierObservers();

        } else {
            isAccessDenied = false;
            isOtherFamilyDevice = false;
            // A pudType 4 purifier shows the PM2.5 card and a clean-house button enabled only when
            // online, and binds the purifier observers.
            if (deviceBean.getPudType() == 4) {
                binding.llFuncShow.setVisibility(View.GONE);
                binding.llPm25Info.setVisibility(View.VISIBLE);
                this.setCleanHouseEnabled(deviceBean.isIs_online());
                binding.tvElectricity.setVisibility(View.INVISIBLE);
                binding.tvElectricityDesc.setVisibility(View.GONE);
                binding.llDeviceControl.setVisibility(View.GONE);
                binding.llControlBg.setVisibility(View.GONE);
                binding.tvDeviceDesc.setVisibility(View.GONE);
                bindAirPurifierObservers();

            } else {
                binding.llFuncShow.setVisibility(View.VISIBLE);
                binding.clLastWorkTime.setVisibility(View.VISIBLE);
                binding.clSubscribeTask.setVisibility(View.VISIBLE);
                binding.llCleanHouse.setVisibility(View.VISIBLE);
                binding.tvDeviceDesc.setText(UIUtils.getString(R.string.text_last_work_device));
                binding.tvElectricity.setVisibility(View.VISIBLE);
                binding.tvElectricityDesc.setVisibility(View.VISIBLE);
                binding.llPm25Info.setVisibility(View.GONE);
                this.clearAirPurifierObservers();
            }

            // Only purifiers and robots reach this; the fade-in runs once and then starts the
            // first guide.
            if (firstCleanHouseAnimation) {
                ViewAnimator.animate(binding.llCleanHouse).waitForHeight().fadeIn().duration(500).onStop(this::showFirstGuide).start();
                firstCleanHouseAnimation = false;
            }
        }


        // Initial DP values are fetched only for TUYA and DORSAREL devices.
        if (deviceBean.getHardware_sdk_source() == IOTConfig.IotPlatform.TUYA.value
                || deviceBean.getHardware_sdk_source() == IOTConfig.IotPlatform.DORSAREL.value) {
            TuyaDeviceHandleUtils.getInstance().getInitDpsValues();
        }

        binding.tvDeviceName.setText(deviceBean.getName());
        HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean deviceWorkStatus = deviceBean.getDevice_model_work_status_configs();
        // Purifiers return here after picking their picture, so the device data request and
        // product id save below are skipped.
        if (deviceBean.getPudType() == 4 && deviceWorkStatus != null) {
            showWorkingPic(deviceWorkStatus);
            return;
        }
        // A cleaning or returning robot shows the working picture and returns early.
        if ((isCleaning || deviceRunning) && deviceWorkStatus != null
                && !TextUtils.isEmpty(deviceWorkStatus.getWorking())) {
            GlideUtils.display(deviceWorkStatus.getWorking(), binding.ivDevicePic, true, overrideSize);
            return;
        }
        if (deviceWorkStatus != null && !TextUtils.isEmpty(deviceWorkStatus.getStopped())) {
            //宠物饮水机在线的状态, 也是取 working 字段里的图片
            if (deviceBean.isPetWater() && !TextUtils.isEmpty(deviceWorkStatus.getWorking()) && deviceOnline) {
                GlideUtils.display(deviceWorkStatus.getWorking(), binding.ivDevicePic, true, overrideSize);
            } else {
                GlideUtils.display(deviceWorkStatus.getStopped(), binding.ivDevicePic, false, overrideSize);
            }
        } else {
            // Without a stopped picture in the configs, the plain device picture is used when
            // present.
            String deviceUrl = deviceBean.getPic();
            if (!TextUtils.isEmpty(deviceUrl)) {
                GlideUtils.display(deviceUrl, binding.ivDevicePic, true, overrideSize);
            }
        }
        TuyaDeviceHandleUtils.getInstance().getDeviceThing(deviceBean.getThird_dev_id(), false);
        SharedPrefs.getInstance().setProductId(deviceBean.getThird_product_id_tuya());
    }


    public final void showDeviceList(List<HomeDeviceInfoBean> deviceList) {
        // State flags are cleared before the new main device's observers report again.
        isCleaning = false;
        deviceRunning = false;
        deviceConnected = false;
        deviceAvailable = false;
        int selectedIndex = -1;
        //有设备的情况
        binding.llNoDevice.setVisibility(View.GONE);
        binding.clDeviceContainer.setVisibility(View.VISIBLE);
        // A single device hides the banner; two or more fill it with the devices that are not the
        // main one.
        if (deviceList.size() != 1) {
            binding.clOtherDevice.setVisibility(View.VISIBLE);
            String lastControlDeviceId = SharedPrefs.getInstance().getHomeDeviceId(homeId);
            boolean currentHasLastControl = deviceList.stream().anyMatch(b -> b.getId().equals(lastControlDeviceId));
            // Without a saved last-controlled device in this home, the first device becomes main
            // and the others are paged in order.
            List<HomeDeviceInfoBean> otherDevices = deviceList.subList(1, deviceList.size());
            List<List<HomeDeviceInfoBean>> newDataSet = new ArrayList<>();
            List<HomeDeviceInfoBean> currentDataSet = null;
            if (!currentHasLastControl) {
                for (int i = 0; i < otherDevices.size(); i++) {
                    if (i % 3 == 0) {
                        currentDataSet = new ArrayList<>();
                        newDataSet.add(currentDataSet);
                    }
                    currentDataSet.add(otherDevices.get(i));
                }
            } else {
                // With a saved device, that one becomes main and every other device is paged.
                // Example with five devices and the saved one at index 2: pages [0,1,3] and [4].
                for (int i = 0; i < deviceList.size(); i++) {
                    if (deviceList.get(i).getId().equals(SharedPrefs.getInstance().getHomeDeviceId(homeId))) {
                        selectedIndex = i;
                    } else {
                        if (currentDataSet == null) {
                            currentDataSet = new ArrayList<>();
                        }
                        // A full page of three starts a new one; the first pass creates and adds
                        // the first page.
                        if (currentDataSet.size() % 3 == 0) {
                            currentDataSet = new ArrayList<>();
                            newDataSet.add(currentDataSet);
                        }
                        currentDataSet.add(deviceList.get(i));
                    }
                }
            }

            deviceGroups.clear();
            deviceGroups.addAll(newDataSet);
            // The banner goes back to page 0 only when there is more than one page.
            if (deviceGroups.size() > 1) {
                binding.banner.setCurrentItem(0, false);
            }
            bannerAdapter.setDatas(deviceGroups);
        } else {
            binding.clOtherDevice.setVisibility(View.GONE);
        }

        final HomeDeviceInfoBean selectedDevice;
        if (selectedIndex != -1) {
            selectedDevice = deviceList.get(selectedIndex);
        } else {
            selectedDevice = deviceList.get(0);
        }

        // app 不支持的设备: 释放设备处理并只刷新展示
        if (!selectedDevice.appSupport()) {
            // deviceId is cleared and the handle utils are torn down, so no commands reach an
            // unsupported device.
            this.deviceId = "";
            TuyaDeviceHandleUtils.getInstance().onDestroy();
            TuyaDeviceHandleUtils.getInstance().removeDeviceHandleCallback();
            updateMainDevice(selectedDevice);
            showCleanHouseMode(selectedDevice);
            return;
        }

        // 需要水箱清洁提醒的设备添加监听
        if (EquipmentConfig.Companion.isInDeviceSeries(
                selectedDevice.getDevice_model_name_for_show(),
                EquipmentConfig.Companion.getWATER_TANK_CLEAN_REMINDER_DEVICES())) {
            waterTankCleanReminderListener();
        } else {
            removeWaterTankCleanReminderListener();
        }

        String thirdDevId = selectedDevice.getThird_dev_id();
        // The selected device's ids and platform are saved for code that reads them from
        // SharedPrefs.
        SharedPrefs.getInstance().setDeviceId(thirdDevId);
        String thirdPid = selectedDevice.getThird_product_id_tuya();
        SharedPrefs.getInstance().setThirdPid(thirdPid);
        SharedPrefs.getInstance().setIotPlatform(selectedDevice.getHardware_sdk_source());
        viewModel.checkDeviceUpgrade(thirdDevId);
        viewModel.getDeviceLastWorkTime(selectedDevice, false);
        // Skipped while a detail page was opened since the last resume.
        if (!deviceHandleListenerAdded) {
            viewModel.initDeviceHandleListener();
        }
        // && binds tighter than ||: true when there is no current device, or when the current id
        // is non-empty and differs. A refresh of the same device skips the switch.
        boolean showLoading = currentDevice == null || !TextUtils.isEmpty(currentDevice.getId()) && !selectedDevice.getId().equals(currentDevice.getId());
        if (showLoading) {
            viewModel.initDeviceListener(thirdDevId, selectedDevice.getNavigation_type(), selectedDevice.getId());
            if (currentDevice == null) {
                TuyaDeviceHandleUtils.getInstance().init(selectedDevice);
            } else {
                TuyaDeviceHandleUtils.getInstance().changeDeviceInit(selectedDevice);
            }
            // A device from the home list is never treated as shared.
            selectedDevice.setShareDevice(false);
            updateMainDevice(selectedDevice);
            this.deviceId = thirdDevId;
        }
        // Cached status from brirolinDevice is applied before updateDeviceInfo, which picks the
        // working or stopped picture from isCleaning and deviceRunning.
        if (brirolinDevice != null && brirolinDevice.getStatus().getValue() != null) {
            updateStatusFlags(brirolinDevice.getStatus().getValue());
        }

        updateDeviceInfo(selectedDevice);
        String sn = SharedPrefs.getInstance().getDeviceSerialNumber();
        String m1 = SharedPrefs.getInstance().getDeviceNameM1();
        String modelName = selectedDevice.getDevice_model_name();

        // The serial number is written to dp 110 for M1 (when the saved name is also M1), LS1-PRO
        // and LS1 models.
        if (("M1".equals(m1) && "M1".equals(modelName))
                || "LS1-PRO".equals(modelName)
                || "LS1".equals(modelName)) {
            TuyaDeviceHandleUtils.getInstance().setDp110(sn);
        }

        if (isInitialized) {
            // After 60 ms the purifier picture is re-applied; refreshWorkingPic does nothing for
            // other device types.
            mUiHandler.postDelayed(this::refreshWorkingPic, 60L);
        }

        // Hardware source 4 always runs updateMainDevice and init again. After a switch above, the
        // second updateMainDevice finds the same id and name and only reassigns currentDevice.
        if (selectedDevice.getHardware_sdk_source() == 4) {
            updateMainDevice(selectedDevice);
            if (!deviceHandleListenerAdded) {
                viewModel.initDeviceHandleListener();
            }
            TuyaDeviceHandleUtils.getInstance().init(selectedDevice);
        } else if (selectedDevice.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
            // For BriroLin the second call does not rebuild the device. Since currentDevice now
            // matches, it replays online timer data into the timer text.
            updateMainDevice(selectedDevice);
            SharedPrefs.getInstance().setSupportTimesNew(true);
        }
    }


    public final void checkTips() {
        // Decides whether a start click first shows a save-map tip, a charging-pile tip or a
        // fast-mapping dialog, or starts cleaning at once.
        String deviceModel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
        String showModel = SharedPrefs.getInstance().getDeviceModelName();
        boolean showSaveMap = "N3-03".equals(deviceModel) || "N3-04".equals(deviceModel) || "N3-05".equals(deviceModel)
                || "L5".equals(showModel) || "L7".equals(showModel) || "N50".equals(showModel)
                || "M1-02".equals(deviceModel) || "M1-03".equals(deviceModel)
                || "M2".equals(showModel) || "M2 Pro".equals(showModel) || "M2S".equals(showModel) || "M2S Pro".equals(showModel)
                || "L6".equals(showModel) || "L6 Aqua".equals(showModel)
                || EquipmentConfig.Companion.isInDeviceSeries(showModel, EquipmentConfig.Companion.getM330Series())
                || EquipmentConfig.Companion.isInDeviceSeries(showModel, EquipmentConfig.Companion.getM2Series())
                || EquipmentConfig.Companion.isInDeviceSeries(showModel, EquipmentConfig.Companion.getM3Series());
        boolean showOnChargingPile = TuyaDeviceHandleUtils.getInstance().getOnChargingPile();
        boolean isOpenMap = TuyaDeviceHandleUtils.getInstance().getMapSaveSign();
        String isOptions = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
        // Each tip waits 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms after its stored time, which is
        // saved when "don't show" is ticked.
        boolean showSaveMapStatus = System.currentTimeMillis() - SharedPrefs.getInstance().getMapSaveSwitchTipTime() > 7 * 24 * 60 * 60 * 1000L;
        boolean showOnChargingPileStatus = System.currentTimeMillis() - SharedPrefs.getInstance().getOnChargingPileTipTime() > 7 * 24 * 60 * 60 * 1000L;
        String status = TuyaDeviceHandleUtils.getInstance().deviceStatus.getValue();
        // Tips are only considered while the status text is sleep, standby, charge complete or
        // charging.
        boolean isAllowCleaning = UIUtils.getString(R.string.text_device_status_sleep).equals(status)
                || UIUtils.getString(R.string.text_device_status_standby).equals(status)
                || UIUtils.getString(R.string.text_device_status_charge_complete).equals(status)
                || UIUtils.getString(R.string.text_device_status_charging).equals(status);

        // 满足机型和状态两个条件，才需要先去判断是否要弹窗提示
        if (showSaveMap && isAllowCleaning) {
            // 没开启保存地图
            if (!isOpenMap && "0".equals(isOptions)) {
                // Map saving is off: the save-map tip comes first if due, then the pile tip for a
                // device off the pile. Otherwise cleaning starts.
                if ("0".equals(isOptions)) {
                    if (showSaveMapStatus) {
                        this.showMapSaveSwitchTips(showOnChargingPile, showModel);
                        return;
                    }
                    if (!showOnChargingPile) {
                        if (showOnChargingPileStatus) {
                            this.showOnChargingPileTips();
                            return;
                        }
                    }
                }
                toggleCleaning();
            } else {
                // Map saving is on or optional: a device off the pile may get the pile tip. A
                // device on the pile may get fast mapping when supported and no map exists.
                if (!showOnChargingPile) {
                    if (showOnChargingPileStatus && !isOpenMap) {
                        this.showOnChargingPileTips();
                        return;
                    }
                    toggleCleaning();
                } else {
                    if (TuyaDeviceHandleUtils.getInstance().isSupportFastMapping() && TuyaDeviceHandleUtils.getInstance().getMapListNum() == 0) {
                        TuyaDeviceHandleUtils.getInstance().fastMappingDialog(getContext(), false);
                    } else {
                        toggleCleaning();
                    }
                }
            }
        } else {
            toggleCleaning();
        }
    }

    public final void onTimerListChanged(List list) {
        // A null or empty list leaves the text as it is. The text is rebuilt from the view model's
        // own timer data, not from this list.
        if (list != null && !list.isEmpty()) {
            viewModel.dealTimingTaskDesc(viewModel.dealTimerListCoolkit());
        }
    }

    public final void resetDeviceSelection() {
        // Forgets the cached PM2.5 reading and its owner.
        this.cachedValue = null;
        this.airPurifierDeviceId = null;
    }

    public final void clearAirPurifierObservers() {
        if (airPurifierDevice != null) {
            airPurifierDevice.getPm25Value().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getHasPm25State().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getPowerSwitch().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getHasPowerState().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.isOnline().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getFaultAlarm().removeObservers(getViewLifecycleOwner());
        }
        // The card is reset to "--" even when no purifier exists.
        resetDeviceSelection();
        showPm25Empty();
    }


    public final void onHomeSelected(HomeInfoBean homeInfoBean) {
        // The same home is skipped only while a main device exists, so a first pick still loads.
        if (currentDevice != null && currentHome.getHome_id().equals(homeInfoBean.getHome_id())) {
            //选择同一个home直接返回
            return;
        }
        //选择另一个home断开上一home连接
        TuyaDeviceHandleUtils.getInstance().unRegisterDeviceListener();

        // The home id must be numeric; a non-numeric id throws NumberFormatException.
        selectedHomeId = Long.parseLong(homeInfoBean.getHome_id());
        SharedPrefs.getInstance().setSelectHomeId(selectedHomeId);
        //刷新故障数据
        if (faultAdapter != null && !faultAdapter.getDatas().isEmpty()) {
            updateFaultList(null);
        }
        // The cached home list is used; selectHome locates the new selectedHomeId within it.
        selectHome(viewModel.homeList.getValue());

        isInitialized = true;
    }

    /**
     * 设备状态对应的显示文字
     */
    public final String getStatusText(Status status) {
        // Statuses not listed here, Standby included, show the standby text.
        switch (status) {
            case Smart:
            case Cleaning:
            case WallClean:
            case SpotClean:
                return UIUtils.getString(R.string.text_device_status_working);
            case Relocating:
                return UIUtils.getString(R.string.text_device_status_relocating);
            case GotoWash:
                return UIUtils.getString(R.string.text_device_backwashing_status);
            case FastmapingStatus:
                return UIUtils.getString(R.string.quick_mapping);
            case Paused:
                return UIUtils.getString(R.string.text_device_status_paused);
            case WashPaused:
                return UIUtils.getString(R.string.p1_status_backwash_pause);
            case FASTMAPINGPAUSED:
                return UIUtils.getString(R.string.quick_mapping_paused);
            case RechargePaused:
                return UIUtils.getString(R.string.device_status_recharge_pause);
            case GotoCharge:
            case NonPlannedModeRecharge:
                return UIUtils.getString(R.string.text_device_status_recharging);
            case Charging:
                return UIUtils.getString(R.string.text_device_status_charging);
            case CONTINUITY_CLEAR_CHARGING:
                return UIUtils.getString(R.string.continuity_Clear_charging);
            case PosUnreachable:
                return UIUtils.getString(R.string.text_device_status_pos_unarrive);
            case ChargeDone:
                return UIUtils.getString(R.string.text_device_status_charge_complete);
            case Sleep:
                return UIUtils.getString(R.string.text_device_status_sleep);
            case RelocatingRecharge:
                return UIUtils.getString(R.string.device_status_relocating_recharge);
            case WashMap:
                return UIUtils.getString(R.string.washing_mop);
            case Drying:
                return UIUtils.getString(R.string.status_drying);
            default:
                return UIUtils.getString(R.string.text_device_status_standby);
        }
    }

    /*
     *刷新设备电量显示
     */
    public final void refreshDeviceState(Boolean online) {
        // The online value is ignored; the battery row reads its state again.
        updateElectricityView();
    }

    /**
     * 展示水箱清洁提醒弹窗
     *
     * @param value
     */
    public final void onWaterLevelChanged(Integer value) {
        // Shown only while online, only for values 1 or 2, and only while the fragment is visible
        // to the user.
        if (deviceOnline) {
            if (value == 1 || value == 2) {
                if (getUserVisibleHint()) {
                    showWaterTankCleanReminder(value);
                }
            }
        }
    }


    /**
     * 展示添加设备/家庭
     */

    public final void gotoAddDevice() {
        // No homes: a home is created through initData(true, true). Homes but none selected: only
        // the cooldown toast. With a current home, the product list opens.
        if (canAddHome) {
            List<HomeInfoBean> homeInfoBeans = viewModel.homeList.getValue();
            if (homeInfoBeans == null || homeInfoBeans.isEmpty()) {
                //添加家庭
                ToastUtils.show(UIUtils.getString(R.string.text_adding_home));
                startHomeCooldown();
                viewModel.initData(true, true);
                return;
            } else {
                if (currentHome != null) {
                    ProductListActivity3.startActivity(getActivity(), false, false);
                } else {
                    startHomeCooldown();
                    ToastUtils.show(UIUtils.getString(R.string.text_adding_home));
                }
            }
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_adding_home));
        }
    }

    /**
     * 描述：添加家庭的防抖计时，3秒后恢复.
     */

    public final void startHomeCooldown() {
        canAddHome = false;
        Observable.timer(3000, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (statusDisposable != null && !statusDisposable.isDisposed()) {
                            statusDisposable.dispose();
                        }
                        canAddHome = true;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        statusDisposable = d;
                    }
                });
    }

    public final void onVersionInfo(VersionInfoBean.DataEntity data) {
        // null means the app already supports the device, so only a toast appears.
        if (data != null) {
            if (deleteDialog == null) {
                deleteDialog = new NewConfimDialog(getActivity());
                deleteDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            }
            DeviceVersionChecker.INSTANCE.showDeviceSupDialog(getActivity(), deleteDialog, data);
        } else {
            //latest version available
            ToastUtils.show(UIUtils.getString(R.string.text_upgrade_latest_App_toast));
        }
    }

    public final void parseTimingTask(TimerListData x) {
        ArrayList<Timer> datas = new ArrayList<>();
        // Raw data shorter than 26 characters produces an empty list, so the empty timer text is
        // shown. x must be non-null.
        if (TextUtils.isEmpty(x.getRawData()) || x.getRawData().length() < 26) {
            viewModel.dealTimingTaskDesc(datas);
            return;
        }

        String substring = x.getRawData();
        datas = viewModel.getLocalTimes(substring);
        viewModel.dealTimingTaskDesc(datas);
    }


    /**
     * 关闭下拉刷新头部
     */
    public final void closeRefreshHeader() {
        // Also posted from handleRefresh when the throttle blocks a reload.
        binding.mRefreshLayout.closeHeaderOrFooter();
    }


    /**
     * 解析 arguments
     */
    public final void parseArguments() {
        BaseBundle arguments = getArguments();

        if (arguments != null) {
            // "home_id" must be numeric when present; "isRefresh" sets the refreshing flag for the
            // first selectHome call.
            String ret = arguments.getString("home_id", "");

            if (!TextUtils.isEmpty(ret)) {
                selectedHomeId = Long.parseLong(ret);
            }

            isDeviceListRefreshing = arguments.getBoolean("isRefresh", false);
        }
    }

    /**
     * 确认后移除设备
     */
    public final void onRemoveDeviceConfirmed(String homeDeviceId, String thirdDevId, boolean confirm) {
        if (confirm) {
            if (currentDevice != null) {
                // The platform passed is the current main device's, read at the moment of
                // confirmation.
                viewModel.removeDevice(homeDeviceId, thirdDevId, currentDevice.getHardware_sdk_source());
            }
        }
    }


    public final HomeListView getHomeListView() {
        // Null unless hosted in MainActivity, and callers check for null.
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).mDataBinding.vHomelist;
        }
        return null;
    }


    /**
     * 显示引导页
     */
    public final void showGuideStep(int guideIndex, GuideView guideView, int currentStep) {
        // Step 1 stores the guide as shown and fades the guide out. Step 2 ends the guide when the
        // device picture is hidden, or moves the circular highlight onto the picture.
        if (currentStep == 1) {
            SharePrefsUtils.getInstance().setShowGuide(guideIndex);
            ViewAnimator.animate(guideView).fadeOut().onStop(() -> {
                if (guideView != null) {
                    guideView.hide();
                }
            }).duration(500).start();
        } else if (currentStep == 2) {
            if (binding.ivDevicePic.getVisibility() == View.GONE) {
                SharePrefsUtils.getInstance().setShowGuide(guideIndex);
                guideView.hide();
            } else {
                guideView.setTargetViewSub(binding.ivSub);
                guideView.setShape(GuideView.MyShape.CIRCULAR);
                guideView.setGuideIndex(binding.llCleanHouse, binding.ivDevicePic, 1);
            }
        }
    }

    /**
     * 获取定时任务
     */
    public final List<TimesInfoBean> getTimesTaskList() {
        List<TimesInfoBean> timesInfoBeanList = new ArrayList<>();
        String dpData = TuyaDeviceHandleUtils.getInstance().timesTaskData.getValue();
        // Fewer than 24 characters returns an empty list.
        if (TextUtils.isEmpty(dpData) || dpData.length() < 24) {
            return timesInfoBeanList;
        }
        //判断总开关是否打开
        int intVal = NumberExtKt.toIntOrDefault(dpData.substring(22, 24), 16);
        if (intVal > 0) {
            //开关打开后，获取时区偏移值
            int rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            // Integer division keeps whole hours only: +5:30 is 19,800,000 ms, which divided by
            // 3,600,000 gives 5.
            int timeZoneVlaue = rawOffset / 3600000;
            timesInfoBeanList = TimeTaskHelper.getTaskList(dpData, timeZoneVlaue);
        }
        return timesInfoBeanList;
    }


    /**
     * 描述：下拉刷新.
     */
    public final void handleRefresh(RefreshLayout refreshLayout) {
        // Marks a refresh so the next selectHome requests getDeviceList(true, true).
        binding.mRefreshLayout.setNoMoreData(false);
        isDeviceListRefreshing = true;
        if (Config.Coolkit.isSupport && TextUtils.isEmpty(SharedPrefs.getInstance().getAccessTokenCoolkit())) {
            WebSocketUtils.getInstance().setUserInfoCoolkit();
        }
        if (Config.Coolkit.isSupport)
            WebSocketUtils.getInstance().getDeviceStatus();
        BrirolinCommonUtils.checkUserTokenBrirolin();
        // A reload blocks further reloads for three seconds. A blocked pull just closes the header
        // after 1600 ms.
        if (canRefresh) {
            pauseRefreshing();
            viewModel.initData(true, true);
            viewModel.getDeviceTimingTask(deviceId, true);
        } else {
            new Handler().postDelayed(() -> closeRefreshHeader(), 1600);
        }
        // BriroLin refreshes run even when blocked. They query online state, reconnect P2P, pull
        // data through P2P or the cloud when online, and reload clean records.
        if (brirolinDevice != null) {
            brirolinDevice.getDeviceOnlineStatus();
            brirolinDevice.reconnectP2P();
            if (brirolinDevice.isOnline().getValue() == Boolean.TRUE) {
                if (brirolinDevice.isConnectP2P()) {
                    // Brirolin get data from p2p
                    brirolinDevice.commandSendImpl.publishDdddp();
                } else {
                    // Brirolin get cloud
                    brirolinDevice.functionalityProxy.getDeviceLatestData();
                }
            }
            viewModel.getCleanRecordDataBriroLin(brirolinDevice);
        }
    }

    /**
     * 描述：显示内容页.
     */
    public final void showLoadingContent() {
        // Hides the loading or error layout and shows the content.
        binding.loadingLayout.showContent();
    }

    /**
     * 更新当前家庭信息
     */
    public final void updateHomeInfo(HomeInfoBean bean) {
        // The visible name changes only when the new one is non-empty.
        if (!TextUtils.isEmpty(bean.getName()))
            binding.tvHomeName.setText(bean.getName());
        long id = SharedPrefs.getInstance().getThirdCurHomeId();
        // The third-party home id must be numeric. The ids are saved only when it differs from the
        // stored one.
        long third_home_id_tuya = Long.parseLong(bean.getThird_home_id_tuya());
        if (id != third_home_id_tuya) {
            SharedPrefs.getInstance().setNewCurHomeId(bean.getHome_id());
            SharedPrefs.getInstance().setCurHomeId(bean.getHome_id());
            SharedPrefs.getInstance().setThirdCurHomeId(third_home_id_tuya);
        }

        // Role "1" is recorded as the home's creator role.
        SharedPrefs.getInstance().setCreateHomeRole("1".equals(bean.getRole()));
    }

    /**
     * 是否升级
     */
    public final void onUpgradeSettingChanged(boolean b) {
        // Only a confirm opens the upgrade page, with the current device id and battery level.
        if (b) {
            DeviceUpgradeActivity.startActivity(getActivity(), deviceId, electricity);
        }
    }

    /**
     * 充电中提示点继续
     */
    public final void onChargingPileTipChanged(boolean confirm) {
        // Continue starts cleaning. The checkbox is saved independently, so a tick silences the
        // tip for seven days even after cancel.
        if (confirm) {
            toggleCleaning();
        }
        boolean isNoTips = chargingPileDialog.getSelectValue();
        if (isNoTips) {
            SharedPrefs.getInstance().setOnChargingPileTipTime(System.currentTimeMillis());
        }
    }

    /**
     * 删除设备确认
     */
    public final void onRemoveDeviceResult(String homeDeviceId, String thirdDevId, boolean detail) {
        // A true value ends here; false opens the removal confirmation.
        if (detail) {
            return;
        }
        showRemoveDeviceConfirm(homeDeviceId, thirdDevId);
    }

    /**
     * 选择家庭或添加设备
     */
    public final void onNoticeToggled(boolean show) {
        // true opens the home selector and false continues to gotoAddDevice.
        if (show) {
            showHomeSelector();
        } else {
            gotoAddDevice();
        }
    }

    /**
     *  切换主设备并打开空气净化器设置
     *
     */
    public final void onDeviceInfoClick(HomeDeviceInfoBean it, String thirdDevId, int flag, String extra) {
        // The main device is switched first so the settings page gets the purifier object for this
        // device.
        prepareDeviceInfo(it, thirdDevId, flag, extra);
        gotoAirPurifierSetting(it);
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_pop_info", "");
    }

    /**
     * 跳转设备升级
     */
    public final void gotoDeviceUpgrade() {
        // Opens the upgrade page without a confirm dialog.
        DeviceUpgradeActivity.startActivity(getActivity(), deviceId, electricity);
    }

    public final void gotoAirPurifierSetting(HomeDeviceInfoBean it) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        // updateMainDevice creates the purifier object when it is missing; if that still leaves
        // null, the page opens with the bean only.
        if (airPurifierDevice == null) updateMainDevice(it);
        if (airPurifierDevice != null) {
            AirPurifierSettingActivity.startActivity(activity, airPurifierDevice, it);
        } else {
            AirPurifierSettingActivity.startActivity(activity, it);
        }
    }

    /*
     *处理设备跳转
     */
    public final void gotoDeviceDetail(HomeDeviceInfoBean bean, boolean deviceOnline, boolean needRemoveDeviceListener, boolean inProgressActivity, boolean sharedHome) {
        // Online devices may switch the main device and then open the detail page for their
        // platform and model. Offline devices get a platform-specific offline dialog.
        String mLastDeviceId = bean.getId();
        String mLastThirdDeviceId = bean.getThird_dev_id();
        SharedPrefs.getInstance().setDeviceId(mLastThirdDeviceId);
        String devSerName = bean.getDevice_model_name_for_show();
        int navigation_type = bean.getNavigation_type();
        DeviceBean device = DeviceManagerUtils.getDeviceBean(bean.getThird_dev_id());
        StringBuilder builder = new StringBuilder()
                .append("[gotoDeviceDetail] enter bean=").append(bean.getName())
                .append(" id=").append(mLastDeviceId)
                .append(" thirdId=").append(mLastThirdDeviceId)
                .append(" online=").append(deviceOnline)
                .append(" needUnregisterListener=").append(needRemoveDeviceListener)
                .append(" isChangeDevice=").append(inProgressActivity)
                .append(" hwSource=").append(bean.getHardware_sdk_source())
                .append(" | cur mMainthirdDevId=").append(deviceId)
                .append(" mMainHome=");
        LogAppender.appendAndLog(builder,
                currentDevice == null ? "null" : currentDevice.getName() + "/" + currentDevice.getId(),
                "MainDeviceSwitch");
        if (deviceOnline) {
            SharedPrefs.getInstance().setSupportMorePlanZone(false);
            // A shared home switches the saved current home to the device's home first.
            if (sharedHome) {
                updateCurrentHome(bean);
            }
            // The banner asks for a switch; the main card does not, except for hardware source 4,
            // which always re-initializes.
            if (needRemoveDeviceListener || bean.getHardware_sdk_source() == 4) {
                TuyaDeviceHandleUtils.getInstance().removeDeviceHandleCallback();
                //切换主设备
                TuyaDeviceHandleUtils.getInstance().changeDeviceInit(bean);
                LogUtil.d("MainActivityU", "isShareDevice:" + sharedHome);
                updateMainDevice(bean);
                deviceId = mLastThirdDeviceId;
                viewModel.initDeviceListener(mLastThirdDeviceId, navigation_type, mLastDeviceId);
                LogUtil.d("MainDeviceSwitch",
                        "[gotoDeviceDetail] online switch DONE | mMainthirdDevId=" + deviceId + " mMainHome=" + currentDevice.getName() + "/" + currentDevice.getId());
            }
            SharedPrefs.getInstance().setIsShareDevice(sharedHome);
            if (bean.getHardware_sdk_source() == 3) {
                // When DorsarelA8 opens its page the method returns at once; otherwise control
                // falls through and only marks the detail page as entered.
                if (DorsarelA8.get().toDevicePage(getActivity(), device, devSerName)) {
                    return;
                }
            } else if (bean.getHardware_sdk_source() == 4) {
                WebSocketUtils.getInstance().isReInitWebSocket.setValue(false);
                DeviceDetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
            } else if (bean.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
                DeviceBriroLinDetailActivity.startActivity(getActivity(), brirolinDevice);
            } else {
                // Routing order: pet water, mop floor, M1, M3 series, N3 or named models, pudType
                // 4, then laser navigation and finally the generic detail page.
                boolean isM3 = EquipmentConfig.Companion.isInDeviceSeries(devSerName, EquipmentConfig.Companion.getM3Series());

                if (bean.isPetWater()) {
                    DevicePetWaterDetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                } else if (bean.isMopFloor()) {
                    if ("T1-oppo".equals(bean.getSubmodel())) {
                        DeviceN3DetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                    } else {
                        DeviceMopFloorDetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                    }

                } else if (bean.isM1Robot()) {
                    if ("M1-02".equals(bean.getSubmodel()) || "M1-03".equals(bean.getSubmodel())) {
                        DeviceN3DetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                    } else {
                        DeviceM1DetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                    }
                } else if (isM3) {  //设备详情页
                    DeviceM3DetailActivity.startActivity(getActivity(), sweeperDevice, bean, true, sharedHome);
                } else if (bean.isN3Robot()
                        || "L5".equals(devSerName) || "L7".equals(devSerName) || "N50".equals(devSerName)
                        || "M2".equals(devSerName) || "M2 Pro".equals(devSerName) || "M2S".equals(devSerName) || "M2S Pro".equals(devSerName) || "M330".equals(devSerName)
                        || "L6".equals(devSerName) || "L6 Aqua".equals(devSerName)) {   //设备详情页
                    DeviceN3DetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                } else if (bean.getPudType() == 4) {
                    if (airPurifierDevice == null) updateMainDevice(bean);
                    if (airPurifierDevice != null) {
                        AirPurifierInfoActivity.startActivity(getActivity(), airPurifierDevice, bean, true, sharedHome);
                    } else {
                        AirPurifierInfoActivity.startActivity(getActivity(), bean, true, sharedHome);
                    }
                } else {
                    if (navigation_type == IOTConfig.RobotType.LASER_TYPE) {   //激光导航
                        DeviceN3DetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                    } else {
                        DeviceDetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
                    }
                }
            }
            // Marks a detail page as entered, which suppresses the water tank reminder and the
            // handle listener setup until the next resume.
            deviceHandleListenerAdded = true;
        } else {
            LogUtil.d("MainDeviceSwitch", "[gotoDeviceDetail] OFFLINE path bean=" + bean.getName() + " thirdId=" + mLastThirdDeviceId + " | mMainthirdDevId=" + deviceId + " mMainHome=" + (currentDevice != null ? currentDevice.getName() + "/" + currentDevice.getId() : "null"));
            //设备是离线状态
            if (bean.isPetWater()) {
                showDeviceOffDialogPF1(bean);
            } else if (bean.getPudType() == 4) {
                showDeviceOffDialogAirPurifier(bean);
            } else {
                showDeviceOffDialog(bean);
            }
        }
    }
    /**
     * Written only by prepareDeviceInfo; the other switch paths update deviceId instead.
     */
    public String mainThirdDevId;

    /**
     * Every observer is tied to the view lifecycle, so it is detached when the view is destroyed;
     * the observers are final fields because unobserveBrirolinDevice must pass the same instances to
     * removeObserver.
     */
    public final void observeBrirolinDevice() {
        // No BriroLin main device means nothing to observe.
        if (brirolinDevice == null) return;

        brirolinDevice.isOnline().observe(getViewLifecycleOwner(), deviceStatusObserver);
        brirolinDevice.getResidualElectricity().observe(getViewLifecycleOwner(), electricityLevelObserver);
        brirolinDevice.getStatus().observe(getViewLifecycleOwner(), statusObserver);
        brirolinDevice.getFirmwareVersionBean().observe(getViewLifecycleOwner(), firmwareObserver);
        brirolinDevice.getTimerListData().observe(getViewLifecycleOwner(), timerObserver);
        brirolinDevice.isOnChargingPile().observe(getViewLifecycleOwner(), chargingPileObserver);
        brirolinDevice.getContinuityClearCharging().observe(getViewLifecycleOwner(), chargingObserver);
    }

    public final void setupBanner() {
        // The adapter keeps deviceGroups by reference, so showDeviceList can refill the list and
        // call setDatas.
        bannerAdapter = new OtherDeviceBannerAdapter(deviceGroups, getActivity());
        binding.banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorSelectedColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                        UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                        UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));

        bannerAdapter.setItemCallBack(new OtherDeviceBannerAdapter.CallBack() {
            @Override
            public void onCallback(HomeDeviceInfoBean bean, boolean isOnline) {
                if (bean.appSupport()) {
                    final String deviceId = bean.getId();
                    // Only a non-empty, online id that differs from the saved one is stored as the
                    // home's last-controlled device.
                    if (!deviceId.isEmpty() && isOnline && !deviceId.equals(SharedPrefs.getInstance().getHomeDeviceId(homeId))) {
                        SharedPrefs.getInstance().setHomeDeviceId(homeId, deviceId);
                    }
                    bean.setShareDevice(false);
                    LogAppender.appendAndLog(new StringBuilder("[bannerOnCallback] bean=").append(bean.getName())
                                    .append(" id=").append(bean.getId()).append(" thirdId=").append(bean.getThird_dev_id())
                                    .append(" is_online=").append(isOnline)
                                    .append(" | mMainthirdDevId=").append(mainThirdDevId).append(" mMainHome="),
                            currentDevice == null ? "null" : currentDevice.getName() + "/" + currentDevice.getId(),
                            "MainDeviceSwitch");
                    // Online state comes from the bean itself. The flags request a listener switch
                    // and a device change without a shared home.
                    gotoDeviceDetail(bean, bean.isIs_online(), true, true, false);
                } else {
                    // Taps within 1200 ms of each other on unsupported devices are ignored.
                    if (DoubleUtils.isFastDoubleClick(1200L)) return;

                    ProductListBean.DataEntity.ModelListEntity mModelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                    mModelListEntity.setName_for_show(bean.getDevice_model_name_for_show());
                    mModelListEntity.sup = bean.getSup();
                    mModelListEntity.model = bean.getThird_product_id_tuya();
                    // A non-null reply shows the device-support dialog; null shows the
                    // already-latest toast.
                    DeviceVersionChecker.INSTANCE.queryAppVersion(mModelListEntity, data -> {
                        if (data != null) {
                            if (deleteDialog == null) {
                                deleteDialog = new NewConfimDialog(getActivity());
                                deleteDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                            }
                            DeviceVersionChecker.INSTANCE.showDeviceSupDialog(
                                    getActivity(),
                                    deleteDialog,
                                    data);
                        } else {
                            ToastUtils.show(UIUtils.getString(R.string.text_upgrade_latest_App_toast));
                        }
                    });
                }
            }
        });
    }

    public final void onFaultChanged(FaultType type) {
        // Each purifier event recomputes the whole card.
        updateAirQualityStatus();

    }

    public final void onChargingPileStateChanged(Boolean isOnChargingPile) {
        updateAirQualityStatus();
    }

    public final void onTargetPm25Changed(Integer value) {
        updateAirQualityStatus();
    }

    public final void onDeviceFlagChanged(Boolean deviceFlag) {
        updateAirQualityStatus();
    }

    public final void showRemoveDeviceConfirm(String homeDeviceId, String thirdDevId) {
        // Created on first use and reused.
        if (appUpdateDialog == null) {
            appUpdateDialog = new APPUpdateDialog(getContext());
        }

        String title = UIUtils.getString(R.string.text_remove_device_confirm_title);
        String subtitle = UIUtils.getString(R.string.text_remove_device_confirm_content);
        // The removal call runs only when the dialog reports confirm.
        appUpdateDialog.showDialog(title, subtitle, isConfirm -> onRemoveDeviceConfirmed(homeDeviceId, thirdDevId, isConfirm));
    }

    public final void updateStatusFlags(Status status) {
        // An explicit FALSE ends here. A null online value still updates the flags.
        if (Boolean.FALSE.equals(brirolinDevice.isOnline().getValue())) return;

        boolean working = false;
        boolean paused = false;
        boolean returningCharge = false;
        boolean isCharging = false;
        // Statuses not listed, Standby and Sleep included, leave all four flags false.
        // RechargePaused counts as paused, not returning.
        switch (status) {
            case Smart:
            case Cleaning:
            case Relocating:
            case WallClean:
            case SpotClean:
            case GotoWash:
            case FastmapingStatus:
                working = true;
                break;
            case Paused:
            case WashPaused:
            case FASTMAPINGPAUSED:
            case RechargePaused:
                paused = true;
                break;
            case GotoCharge:
                returningCharge = true;
                break;
            case CONTINUITY_CLEAR_CHARGING:
            case Charging:
                isCharging = true;
                break;
        }

        // isPaused is set before isWorking, so the showStatus call triggered by the isWorking
        // observer already sees the new paused value.
        viewModel.isPaused.setValue(paused);
        viewModel.isWorking.setValue(working);
        viewModel.returnCharging.setValue(returningCharge);
        // Continuity-clear charging also counts as charging, even for a non-charging status.
        viewModel.deviceCharging.setValue(isCharging
                || Boolean.TRUE.equals(brirolinDevice.getContinuityClearCharging().getValue()));
    }

    public final void onContinuityStateChanged(Boolean isContinuityClear) {
        updateAirQualityStatus();
    }

    public final void onOnlineStateChanged(Boolean isOnline) {
        updateAirQualityStatus();
    }

    /**
     * Mirrors observeBrirolinDevice one to one; a new observer added there must also be removed here,
     * or it stays attached to the old device after the main device changes.
     */
    public final void unobserveBrirolinDevice() {
        if (brirolinDevice == null) return;
        brirolinDevice.isOnline().removeObserver(deviceStatusObserver);
        brirolinDevice.getResidualElectricity().removeObserver(electricityLevelObserver);
        brirolinDevice.getStatus().removeObserver(statusObserver);
        brirolinDevice.getFirmwareVersionBean().removeObserver(firmwareObserver);
        brirolinDevice.getTimerListData().removeObserver(timerObserver);
        brirolinDevice.isOnChargingPile().removeObserver(chargingPileObserver);
        brirolinDevice.getContinuityClearCharging().removeObserver(chargingObserver);
    }

    public final void onSelectDialogResult(int mode, boolean isConfirm) {
        // Writes dp "161" with the mode when the checkbox is ticked, or 0 when it is not, for
        // example {"161":1}.
        if (isConfirm) {
            boolean isSelectValue = resetDialog.getSelectValue();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("161", isSelectValue ? mode : 0);
            TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(UIUtils.getString(R.string.text_set_failed));
                }

                @Override
                public void onSuccess() {
                    // The checkbox is read again at success time to choose among the aside, up and
                    // off texts.
                    String successText = resetDialog.getSelectValue() ?
                            mode == 1 ?
                                    UIUtils.getString(R.string.text_rolls_turnedAside)
                                    : UIUtils.getString(R.string.text_rolls_turnedUp)
                            : UIUtils.getString(R.string.text_rolls_turnedOff);
                    ToastUtils.show(successText);
                }
            });
        }
    }

    public final void showHomeSelector() {
        List<HomeInfoBean> homes = viewModel.homeList.getValue();
        // Until the home list has loaded, only a loading toast appears.
        if (homes == null || homes.isEmpty()) {
            ToastUtil2.showToast(R.string.text_toast_loading_data, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_home_sel", "");
        if (getHomeListView() != null) {
            getHomeListView().showHomeList(homes);
        }
    }

    public final boolean isPudType4() {
        // pudType 4 hides the start and recharge row in showStatus and showOffline.
        return currentDevice != null && currentDevice.getPudType() == 4;
    }

    public final boolean isDeviceOnline() {
        // BRIROLIN devices report online state through brirolinDevice, all others through
        // viewModel.deviceStatus; a null value counts as offline in both cases.
        if (currentDevice != null && currentDevice.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
            return brirolinDevice != null && Boolean.TRUE.equals(brirolinDevice.isOnline().getValue());
        } else {
            return Boolean.TRUE.equals(viewModel.deviceStatus.getValue());
        }
    }

    public final boolean isStandbyStatus(String status) {
        // For a BRIROLIN device the status argument is ignored and the device's display status
        // decides; otherwise the check relies on the shown text matching the localised standby or
        // sleep string exactly.
        if (brirolinDevice != null) {
            Status current = brirolinDevice.getStatusForDisplay();
            return current == Status.Standby || current == Status.Sleep;
        }
        return UIUtils.getString(R.string.text_device_status_standby).equals(status)
                || UIUtils.getString(R.string.text_device_status_sleep).equals(status);
    }

    public final void toggleCleaning() {
        // M3 devices refuse to start while washing, collecting dust, backwashing or relocating.
        // The spinner is hidden and a toast explains why.
        if (SharedPrefs.getInstance().isM3()) {
            String currentUiStatus = TuyaDeviceHandleUtils.getInstance().deviceStatus.getValue();
            if (UIUtils.getString(R.string.washing_mop).equals(currentUiStatus)
                    || UIUtils.getString(R.string.dust_collection).equals(currentUiStatus)
                    || UIUtils.getString(R.string.text_device_backwashing_status).equals(currentUiStatus)
                    || UIUtils.getString(R.string.p1_status_backwash_pause).equals(currentUiStatus)) {
                binding.pbClean.setVisibility(View.INVISIBLE);
                ToastUtils.show(UIUtils.getString(R.string.text_device_control_tips));
                return;
            } else if (UIUtils.getString(R.string.text_device_status_relocating).equals(currentUiStatus)) {
                binding.pbClean.setVisibility(View.INVISIBLE);
                ToastUtils.show(UIUtils.getString(R.string.sweeper_positioning_please_wait));
                return;
            }

        }
        HomeDeviceInfoBean current = currentDevice;
        if (current != null && current.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
            SweeperDevice device = brirolinDevice;
            if (device == null) return;

            // BriroLin: pause while cleaning, otherwise start. Results are ignored and the view
            // updates through the status observers.
            if (isCleaning) {
                device.commandSendImpl.publishPause(new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(@Nullable String errCode, @Nullable String errMsg) {
                    }
                });
            } else {
                device.commandSendImpl.publishSwitchGO(true, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(@Nullable String errCode, @Nullable String errMsg) {
                    }
                });
            }
        } else if (currentDevice != null && currentDevice.getHardware_sdk_source() == 4) {
            // Hardware source 4 sends "sweep" 0 to stop and 1 to start through WebSocketUtils.
            if (isCleaning) {
                WebSocketUtils.getInstance().updateFunc(currentDevice.getThird_dev_id(),
                        "sweep", 0);
            } else {
                WebSocketUtils.getInstance().updateFunc(currentDevice.getThird_dev_id(),
                        "sweep", 1);
            }
        } else {
            // Other platforms toggle through switchGo; success is tracked as start or stop from
            // isCleaning.
            TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    if (!isCleaning) {
                        LogUploadUtils.uploadTrackEventLog("btn_click", "index_start_clean", "");
                    } else {
                        LogUploadUtils.uploadTrackEventLog("btn_click", "index_stop_clean", "");
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    LogUtil.d("dfa");
                }
            });
        }
    }

    public final void toggleCharging() {
        if (SharedPrefs.getInstance().isM3()) {
            // M3 devices on the pile or relocating refuse to recharge and only show a toast.
            if (TuyaDeviceHandleUtils.getInstance().getOnChargingPile()) {
                binding.pbRecharging.setVisibility(View.INVISIBLE);
                ToastUtils.show(UIUtils.getString(R.string.text_device_charging_station_tips));
                return;
            } else if (UIUtils.getString(R.string.text_device_status_relocating)
                    .equals(TuyaDeviceHandleUtils.getInstance().deviceStatus.getValue())) {
                binding.pbRecharging.setVisibility(View.INVISIBLE);
                ToastUtils.show(UIUtils.getString(R.string.sweeper_positioning_please_wait));
                return;
            }
        }

        HomeDeviceInfoBean current = currentDevice;
        if (current != null && current.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
            SweeperDevice device = brirolinDevice;
            if (device == null) return;
            // BriroLin: stop while returning, otherwise send "chargego".
            if (deviceRunning) {
                device.commandSendImpl.publishSwitchGO(false, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(@Nullable String errCode, @Nullable String errMsg) {
                    }
                });
            } else {
                device.commandSendImpl.publishSwitchCharge("chargego", new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(@Nullable String errCode, @Nullable String errMsg) {
                    }
                });
            }
        } else if (currentDevice != null && currentDevice.getHardware_sdk_source() == 4) {
            // Hardware source 4 stops with "sweep" 0 or starts returning with "mode" 2.
            if (deviceRunning) {
                WebSocketUtils.getInstance().updateFunc(currentDevice.getThird_dev_id(),
                        "sweep", 0);
                LogUploadUtils.uploadTrackEventLog("btn_click", "index_stop_charge", "");
            } else {
                WebSocketUtils.getInstance().updateFunc(currentDevice.getThird_dev_id(),
                        "mode", 2);
                LogUploadUtils.uploadTrackEventLog("btn_click", "index_back_charge", "");
            }
        } else {
            TuyaDeviceHandleUtils.getInstance().returnCharge(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    if (!deviceRunning) {
                        LogUploadUtils.uploadTrackEventLog("btn_click", "index_back_charge", "");
                    } else {
                        LogUploadUtils.uploadTrackEventLog("btn_click", "index_stop_charge", "");
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        }
    }

    public final boolean isAirPurifierReady() {
        // Ready means online, not in fault E1 and powered on; null values count as not ready.
        return airPurifierDevice != null
                && Boolean.TRUE.equals(airPurifierDevice.isOnline().getValue())
                && airPurifierDevice.getFaultAlarm().getValue() != FaultType.E1
                && Boolean.TRUE.equals(airPurifierDevice.getPowerSwitch().getValue());
    }

    public final void postDelayedUpdate() {
        // The content view is shown 300 ms after each list result.
        mUiHandler.postDelayed(this::showLoadingContent, 300L);
    }

    // Switches the main device to the target unless it already is the main device
    public final void prepareDeviceInfo(HomeDeviceInfoBean bean, String thirdDevId, int flag, String extra) {
        StringBuilder builder = new StringBuilder("[prepareDeviceInfo] enter target=").append(bean.getName())
                .append("/").append(bean.getId()).append(" thirdId=").append(thirdDevId).append(" | cur mMainthirdDevId=")
                .append(this.mainThirdDevId).append(" mMainHome=");
        HomeDeviceInfoBean current = this.currentDevice;
        String none = "null";
        LogUtil.d("MainDeviceSwitch",
                builder.append(current == null ? "null" : this.currentDevice.getName() + "/" + this.currentDevice.getId()).toString());
        // An empty id or the current main id skips the switch. A new id releases the old handle,
        // re-initializes, rebuilds the platform objects and restarts the device listener.
        if (!TextUtils.isEmpty(thirdDevId) && !thirdDevId.equals(this.mainThirdDevId)) {
            LogUtil.d("MainDeviceSwitch", "[prepareDeviceInfo] SWITCHING main to " + bean.getName() + "/" + thirdDevId);
            TuyaDeviceHandleUtils.getInstance().removeDeviceHandleCallback();
            TuyaDeviceHandleUtils.getInstance().changeDeviceInit(bean);
            updateMainDevice(bean);
            this.mainThirdDevId = thirdDevId;
            viewModel.initDeviceListener(thirdDevId, flag, extra);
            LogAppender.appendAndLog(new StringBuilder("[prepareDeviceInfo] AFTER switch | mMainthirdDevId=")
                            .append(this.mainThirdDevId).append(" mMainHome=")
                            .append(this.currentDevice == null ? "null" : this.currentDevice.getName() + "/" + this.currentDevice.getId())
                            .append(" brirolinDevice="),
                    brirolinDevice != null ? brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice) : none,
                    "MainDeviceSwitch");
            return;
        }
        LogAppender.appendAndLog(new StringBuilder("[prepareDeviceInfo] SKIP switch (target thirdId=").append(thirdDevId)
                        .append(" equals mMainthirdDevId=").append(this.mainThirdDevId).append(" or empty) | brirolinDevice="),
                brirolinDevice != null ? brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice) : none,
                "MainDeviceSwitch");
    }

    public final void refreshWorkingPic() {
        // Only pudType 4 devices with configs are redrawn.
        HomeDeviceInfoBean current = this.currentDevice;
        if (current != null && current.getPudType() == 4) {
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean workStatusConfigs = this.currentDevice.getDevice_model_work_status_configs();
            if (workStatusConfigs != null) {
                showWorkingPic(workStatusConfigs);
            }
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_index);
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setMainBg(UIUtils.getColor(R.color.color_F5F5F5));
            }
        }

        // Binding must come first: setupBanner needs it, parseArguments must run before
        // initHomeData starts the first load, and observers must be attached before results
        // arrive.
        binding = DataBindingUtil.bind(contentView);
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(this, factory).get(IndexViewModel.class);
        viewModel.setContext(getActivity());
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupBanner();
        parseArguments();
        initRefreshLayout();
        observeViewModel();
        initHomeData();
        setupViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared handle is torn down only when a device was active.
        if (!TextUtils.isEmpty(deviceId)) {
            TuyaDeviceHandleUtils.getInstance().onDestroy();
        }
        // Pending spinner callbacks are removed so they cannot touch the view after destruction.
        if (mUiHandler != null && mRunnable != null) {
            mUiHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        if (mUiHandler != null && mRunnableNew != null) {
            mUiHandler.removeCallbacks(mRunnableNew);
            mRunnableNew = null;
        }
        if (guideView != null) {
            guideView.onDestroy();
        }
        // The platform objects are released without being nulled.
        if (sweeperDevice!= null) {
            // 释放资源
            sweeperDevice.release();
        }
        if (brirolinDevice!= null) {
            // 释放资源
            brirolinDevice.release();
        }
        if (airPurifierDevice != null) {
            airPurifierDevice.release();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks rejected by ViewUtils.isValidClick are dropped.
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        // 设备状态为空时按离线处理
        boolean isDeviceOnline = viewModel.deviceStatus.getValue() != null && viewModel.deviceStatus.getValue();
        if (view.getId() == R.id.tv_add_device || view.getId() == R.id.btn_add_device) {
            // Adding a device needs Bluetooth on, then location service. A non-owner home role
            // shows a warning instead of opening the flow.
            if (!DevicePermissionUtils.isOpenBlueTooth()) {
                if(!getActivity().isFinishing()) {
                    DevicePermissionUtils.showBluetoothOpenDialog(getContext());
                }
                return;
            }
            DevicePermissionUtils.checkBleScanLocationPermission(getContext());
            if (DevicePermissionUtils.isGrantedLocationService(getContext())) {
                if (currentHome != null && !"1".equals(currentHome.getRole())) {
                    showOtherFamilyWarningDialog(getContext());
                } else {
                    gotoAddDevice();
                }
            }
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_adddev", "");
        } else if (view.getId() == R.id.tv_home_name) {
            showHomeSelector();
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_home_switch", "");
        } else if (view.getId() == R.id.cl_subscribe_task) {
            // Offline devices get their offline dialog, upgrading ones the upgrade page, and
            // forced-upgrade ones the dialog. Otherwise the timer page opens.
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_next_task", "");
            if (!isDeviceOnline && null != currentDevice) {
                if (currentDevice.isPetWater()) {
                    showDeviceOffDialogPF1(currentDevice);
                } else {
                    showDeviceOffDialog(currentDevice);
                }
            } else {
                if (deviceConnected) {
                    gotoDeviceUpgrade();
                } else if (deviceAvailable) {
                    showMustUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    // The go-to-setting link shows when no task is set. Then either the list page
                    // or the create page opens.
                    if (binding.tvGotoSetting.getVisibility() == View.VISIBLE && currentDevice != null) {
                        int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
                        List<DeviceInfoCoolkitBean.Timers> timerListCoolkit = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
                        int timesCount = (viewModel.timesListNum.getValue() == null) ? 0 : viewModel.timesListNum.getValue();
                        // Platform 4 allows at most 8 timers and others 25; at the limit the list
                        // page opens instead of the create page.
                        boolean condition1 = iotPlatform == 4 && timerListCoolkit != null && timerListCoolkit.size() >= 8;
                        boolean condition2 = timesCount >= 25;
                        if (condition1 || condition2) {
                            //定时数量已满时跳转到定时列表
                            if (brirolinDevice!= null && brirolinDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                                TimingTaskListActivity.startActivity(getActivity(), brirolinDevice);
                            } else {
                                if (EquipmentConfig.Companion.isInDeviceSeries(currentDevice.getDevice_model_name_for_show(), EquipmentConfig.Companion.getM3Series())) {
                                    TimingTaskListActivity.startActivity(getActivity(),sweeperDevice);
                                } else {
                                    com.quatator.robotlife.ui.device.timing_task_list.TimingTaskListActivity.startActivity(getActivity(), currentDevice.getId(), deviceId,
                                            currentDevice.getDevice_model_name(), deviceIndex, currentDevice.getNavigation_type());
                                }
                            }
                        } else {
                            //coolKit设备或 涂鸦设备定时数量没满的时候走这里
                            if (brirolinDevice!=null && brirolinDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                                // Until Brirolin timer data has loaded, the list page opens instead
                                // of the create page.
                                if (brirolinDevice.getTimerListData().getValue() != null) {
                                    TimingTaskActivity.startActivity(getActivity(),brirolinDevice,brirolinDevice.getTimerListData().getValue().getTimerList());
                                } else {
                                    TimingTaskListActivity.startActivity(getActivity(), brirolinDevice);
                                }
                            } else if (SharedPrefs.getInstance().isSupportTimesNew()) {
                                if (EquipmentConfig.Companion.isInDeviceSeries(currentDevice.getDevice_model_name_for_show(), EquipmentConfig.Companion.getM3Series())) {
                                    if (sweeperDevice!=null && sweeperDevice.getTimerListData().getValue() != null) {
                                        TimingTaskActivity.startActivity(getActivity(),sweeperDevice,sweeperDevice.getTimerListData().getValue().getTimerList());
                                    } else {
                                        TimingTaskActivity.startActivity(getActivity(),sweeperDevice, null);
                                    }
                                } else {
                                    //新的定时
                                    com.quatator.robotlife.ui.device.timing_task.TimingTaskActivity.startActivity(getActivity(), currentDevice.getId(), deviceId,
                                            currentDevice.getNavigation_type(), getTimesTaskList(), -1);
                                }
                            } else {
                                //旧的定时
                                com.quatator.robotlife.ui.device.timing_task.TimingTaskActivity.startActivity(getActivity(), currentDevice.getId(), deviceId,
                                        currentDevice.getNavigation_type(), currentDevice.getDevice_model_name(), deviceIndex, null);
                            }

                        }
                    } else {
                        // With a task already set, the list page for the device's platform opens.
                        if (currentDevice != null) {
                            if (EquipmentConfig.Companion.isInDeviceSeries(currentDevice.getDevice_model_name_for_show(), EquipmentConfig.Companion.getM3Series())) {
                                // M3
                                TimingTaskListActivity.startActivity(getActivity(), sweeperDevice);
                            } else {
                                if (brirolinDevice!= null && brirolinDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                                    TimingTaskListActivity.startActivity(getActivity(), brirolinDevice);
                                } else {
                                    com.quatator.robotlife.ui.device.timing_task_list.TimingTaskListActivity.startActivity(getActivity(), currentDevice.getId(), deviceId,
                                            currentDevice.getDevice_model_name(), deviceIndex, currentDevice.getNavigation_type());
                                }
                            }
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.cl_last_work_time) {
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_last_clean", "");
            // Same offline, upgrade and forced-upgrade guards as the timer entry.
            if (!isDeviceOnline && null != currentDevice) {
                if (currentDevice.isPetWater()) {
                    showDeviceOffDialogPF1(currentDevice);
                } else {
                    showDeviceOffDialog(currentDevice);
                }
            } else {
                if (deviceConnected) {
                    gotoDeviceUpgrade();
                } else if (deviceAvailable) {
                    showMustUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    if (currentDevice != null) {
                        // Brirolin devices pass their own device id and model name. Other devices use
                        // the deviceId field and the device bean's model name.
                        if (brirolinDevice!=null && brirolinDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                            HistoryCleanRecordListNewActivity.startActivity(getActivity(), currentDevice.getId(),
                                    brirolinDevice.getDeviceId(), currentDevice.getNavigation_type(),currentDevice.getLastHepaTime(), brirolinDevice.getModelName(),brirolinDevice);
                        } else if (TuyaDeviceHandleUtils.getInstance().isSupportCleanRecordUiNew()) {
                            HistoryCleanRecordListNewActivity.startActivity(getActivity(), currentDevice.getId(), deviceId,
                                    currentDevice.getNavigation_type(), currentDevice.getLastHepaTime(), currentDevice.getDevice_model_name(), null);
                        } else {
                            HistoryClearRecordListActivity.startActivity(getActivity(), currentDevice.getId(), deviceId,
                                    currentDevice.getNavigation_type(), currentDevice.getLastHepaTime(), currentDevice.getDevice_model_name());
                        }
                    }
                }
            }
        }
        // A separate if-chain for the remaining ids; these ids do not overlap with the branches
        // above.
        if (view.getId() == R.id.ll_clean_house || view.getId() == R.id.cl_device_container) {
            if(currentDevice!=null) {

                if (currentDevice.appSupport()) {
                    if(currentDevice.isShareDevice()){
                        LogUtil.d("MainActivityU","KGHKDKD");
                        SharedPrefs.getInstance().setCurHomeId(String.valueOf(currentDevice.getHome_id()));
                        SharedPrefs.getInstance().setShareDeviceId(currentDevice.getId());
                        SharedPrefs.getInstance().setIsShareDevice(true);
                    }
                    // The deviceOnline field is used here, not the local value, and shared devices
                    // first save their home and id.
                    gotoDeviceDetail(currentDevice, deviceOnline,false,false, (currentDevice.isShareDevice()));
                } else {
                    if(DoubleUtils.isFastDoubleClick(1200L)){
                        //快速双击
                        return;
                    }

                    ProductListBean.DataEntity.ModelListEntity modelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                    modelListEntity.setName_for_show(currentDevice.getDevice_model_name_for_show());
                    modelListEntity.sup = currentDevice.getSup();
                    modelListEntity.model = currentDevice.getThird_product_id_tuya();
                    // Unsupported devices ask whether an app version supports them; onVersionInfo
                    // shows the result.
                    DeviceVersionChecker.INSTANCE.queryAppVersion(modelListEntity, this::onVersionInfo);
                }

            }
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_enter_dev", "");
        } else if (view.getId() == R.id.tv_start_clean) {
            if (!isDeviceOnline && null != currentDevice) {
                if (currentDevice.isPetWater()) {
                    showDeviceOffDialogPF1(currentDevice);
                } else {
                    showDeviceOffDialog(currentDevice);
                }
            } else {
                if (deviceConnected) {
                    gotoDeviceUpgrade();
                } else if (deviceAvailable) {
                    showMustUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    // 开始清扫
                    cleaning = true;
                    // The spinner hides itself after 3000 ms unless a status update hides it
                    // first.
                    binding.pbClean.setVisibility(View.VISIBLE);
                    if (mUiHandler != null) {
                        mUiHandler.removeCallbacks(mRunnable);
                        mUiHandler.postDelayed(mRunnable, 3000L);
                    }
                    checkTips();
                }
            }
        } else if (view.getId() == R.id.tv_return_charging) {
            if (!isDeviceOnline && null != currentDevice) {
                if (currentDevice.isPetWater()) {
                    showDeviceOffDialogPF1(currentDevice);
                } else {
                    showDeviceOffDialog(currentDevice);
                }
            } else {
                if (deviceConnected) {
                    gotoDeviceUpgrade();
                } else if (deviceAvailable) {
                    showMustUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    // 回充
                    isFaultShown = true;
                    // Same pattern as start, with its own runnable.
                    binding.pbRecharging.setVisibility(View.VISIBLE);
                    if (mUiHandler != null) {
                        mUiHandler.removeCallbacks(mRunnableNew);
                        mUiHandler.postDelayed(mRunnableNew, 3000L);
                    }
                    toggleCharging();

                }
            }
        } else if (view.getId() == R.id.iv_device_status) {
            // The status icon acts only for an offline device.
            if (!deviceOnline && null != currentDevice) {
                showDeviceOffDialog(currentDevice);
            }
        } else if (view.getId() == R.id.iv_lefant_ai) {
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_ai", "");
            AiInfoBean.AiInfo aiInfo = viewModel.aiInfoLiveData.getValue();
            if (!AiCustomerServiceUtils.isAiCustomerServiceAvailable(getContext(), aiInfo)) {
                return;
            }
            // The time spent in the AI page is measured from this click; the dismiss listener is
            // replaced on each open.
            long enterTime = System.currentTimeMillis();
            if (webViewDialog == null) {
                webViewDialog = new WebViewDialog(getContext(), aiInfo.getChatUrl());
            }
            webViewDialog.setOnDismissListener(dialog -> AddDeviceTrackUtils.aiCustomerServiceReport("enter", "home", "time", String.valueOf((System.currentTimeMillis() - enterTime) / 1000L)));
            webViewDialog.setActivityResultLauncher(mediaPickLauncher);
            webViewDialog.show();
            Log.e("AI链接", "aiChatUrl:" + aiChatUrl);
        }

    }

    public final void updateAirQualityStatus() {
        // Order of checks: no purifier, offline or unknown power shows "--"; fault E1 or power off
        // shows closed; missing reading shows the cached value or "--"; otherwise the live value.
        refreshWorkingPic();
        if (airPurifierDevice == null) {
            showPm25Empty();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.isOnline().getValue())) {
            showPm25Empty();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.getHasPowerState().getValue())) {
            showPm25Empty();
            return;
        }

        if (airPurifierDevice.getFaultAlarm().getValue() == FaultType.E1) {
            showPm25Closed();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.getPowerSwitch().getValue())) {
            showPm25Closed();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.getHasPm25State().getValue())) {
            refreshPm25();
            return;
        }

        Integer pm25 = airPurifierDevice.getPm25Value().getValue();
        if (pm25 == null) {
            refreshPm25();
            return;
        }

        updatePm25(pm25);
    }

    public final void reloadDeviceList() {
        // isInitialized is cleared so the next showDeviceList skips the delayed picture refresh.
        isInitialized = false;
        isDeviceListRefreshing = false;
        // 触发重新加载设备列表
        viewModel.getDeviceList(false, false);
    }

    /**
     * 根据PM2.5值获取等级
     */
    public final AirQualityLevel getAirQualityLevel(int pm25) {
        // Both bounds are inclusive: a value equal to Excellent's maximum is Excellent, and one
        // above Good's maximum is Moderate.
        if (pm25 <= AirQualityLevel.Excellent.getMaxPm25()) {
            return AirQualityLevel.Excellent;
        } else if (pm25 <= AirQualityLevel.Good.getMaxPm25()) {
            return AirQualityLevel.Good;
        } else {
            return AirQualityLevel.Moderate;
        }
    }


    @Override
    public void onEventBus(EventBusBean eventBus) {
        super.onEventBus(eventBus);
        // Event tags from elsewhere in the app trigger reloads, show the invitation overlay, check
        // upgrades or reconnect BriroLin.
        switch (eventBus.getTag()) {
            case "ACTION_UPDATE_DEVICE":
                binding.loadingLayout.showLoading();
                isDeviceListRefreshing = false;
                viewModel.getDeviceList(true, true);
                break;
            case "action_bind_success":
                binding.loadingLayout.showLoading();
                viewModel.getBindDevice(true);
                viewModel.resetFirstInit();
                break;
            case "agree_invitation":
                binding.ivInvitationTips.setVisibility(View.VISIBLE);
                binding.llInvitationConfirm.setVisibility(View.VISIBLE);
                break;
            case "action_update_home":
            case "action_update_home_member":
                LogUtil.d("MainActivityA", "ACTION_UPDATE_HOME:\u66f4\u65b0\u5bb6\u5ead");
                isDeviceListRefreshing = true;
                viewModel.initData(true, true);
                break;
            case "ACTION_CHANGE_DEVICE":
                isDeviceListRefreshing = true;
                viewModel.getDeviceList(true, false);
                break;
            case "action_device_upgrade_update":
                viewModel.checkDeviceUpgrade(deviceId);
                if (sweeperDevice != null) {
                    sweeperDevice.queryDeviceVersion();
                }
                break;
            case "action_share_device_update_success":
                viewModel.getDeviceList(true, true);
                break;
            case "action_update_device_timing_task":
                if (deviceId != null) {
                    viewModel.getDeviceTimingTask(deviceId, false);
                }
                break;
            case "ACTION_BRIROLIN_AUTH_READY":
                // The event can arrive while the view does not exist; the check stops before
                // touching view-bound data.
                if (getView() == null) break;
                // Only an offline BriroLin device is asked again for its online state.
                if (this.brirolinDevice != null && !Boolean.TRUE.equals(this.brirolinDevice.isOnline().getValue())) {
                    this.brirolinDevice.getDeviceOnlineStatus(true);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Does no more than the base class.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume; showDeviceOffDialog sets it again when it opens the BriroLin
        // detail page.
        deviceHandleListenerAdded = false;
        LogAppender.appendAndLog(new StringBuilder("[onResume] isEntryDetail=false | mMainthirdDevId=")
                        .append(deviceId).append(" mMainHome=")
                        .append(currentDevice == null ? "null" : currentDevice.getName() + "/" + currentDevice.getId() + " online=" + currentDevice.isIs_online())
                        .append(" brirolinDevice="),
                brirolinDevice != null ? brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice) : "null",
                "MainDeviceSwitch");
        // Timers reload on resume only after the first home list has loaded and while visible.
        if (viewModel != null && !isFirstInit && getUserVisibleHint()) {
            viewModel.getDeviceTimingTask(deviceId, true);
        }

        // A supported, online device outside hardware source 3 re-registers the handle and fetches
        // fresh dps and device info.
        if (currentDevice != null && currentDevice.appSupport() && currentDevice.isIs_online() && currentDevice.getHardware_sdk_source() != 3) {
            viewModel.initDeviceHandleListener();
            TuyaDeviceHandleUtils.getInstance().getInitDpsValues();
            TuyaDeviceHandleUtils.getInstance().getDeviceInfo();
        }
        if (viewModel != null) {
            // The device list reloads on every resume.
            viewModel.getDeviceList(true, true);
        }
        if (Config.Coolkit.isSupport) {
            WebSocketUtils.getInstance().getDeviceStatus();
        }
        // BriroLin refresh is the same sequence as in handleRefresh.
        if (brirolinDevice != null) {
            brirolinDevice.getDeviceOnlineStatus();
            brirolinDevice.reconnectP2P();
            if (brirolinDevice.isOnline().getValue() == Boolean.TRUE) {
                if (brirolinDevice.isConnectP2P()) {
                    brirolinDevice.commandSendImpl.publishDdddp();
                } else {
                    brirolinDevice.functionalityProxy.getDeviceLatestData();
                }
            }
        }
    }


    public final File createAvatarTempFile(Uri uriFilePath) {
        // The EXIF rotation is applied first: 90 degrees swaps width and height in the new bitmap.
        try {
            int rotate = BitmapUtils.getImageRotation(getContext(), uriFilePath);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uriFilePath);
            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            File cachePath = getContext().getCacheDir();
            // The file gets a .png name but holds JPEG data at quality 20, which matches the
            // image/jpeg type used by uploadAiImage.
            File tempFile = File.createTempFile("avatar", ".png", cachePath);

            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
            }

            return tempFile;
        } catch (Exception e) {
            Log.e("WebViewDialog", "\u5904\u7406\u56fe\u7247\u5931\u8d25", e);
            return null;
        }
    }

    public final void selectHome(List<HomeInfoBean> homeList) {
        // Position 0 is the default; homeList must be non-empty because get(position) follows.
        int position = 0;
        if (selectedHomeId != -1) {
            for (int i = 0; i < homeList.size(); i++) {
                HomeInfoBean homeInfoBean = homeList.get(i);
                if (selectedHomeId == Long.parseLong(homeInfoBean.getHome_id())) {
                    position = i;
                    break;
                }
            }
        }

        // No home selected yet: fall back to the home id saved in preferences
        if (position == 0 && selectedHomeId == -1) {
            // Example: with no id chosen and a saved id matching the third home, position becomes
            // 2.
            selectedHomeId = SharedPrefs.getInstance().getSelectHomeId();
            if (selectedHomeId != -1) {
                for (int i = 0; i < homeList.size(); i++) {
                    HomeInfoBean homeInfoBean = homeList.get(i);
                    if (selectedHomeId == Long.parseLong(homeInfoBean.getHome_id())) {
                        position = i;
                        break;
                    }
                }
            }
        }

        familyPosition = position;

        HomeInfoBean homeInfoBean = homeList.get(position);
        homeId = homeInfoBean.getHome_id();
        updateHomeInfo(homeInfoBean);

        if (currentHome == null) {
            binding.loadingLayout.showLoading();
        }

        // Both branches set currentHome before asking for the device list, so the list result sees
        // the new home.
        if (isDeviceListRefreshing) {
            currentHome = homeInfoBean;
            LogUtil.d("MainActivityA", " selectHome:13333");
            viewModel.getDeviceList(true, true);
        } else {
            currentHome = homeInfoBean;
            viewModel.getDeviceList(true, false);
            viewModel.resetFirstInit();
        }

        HomeDeviceInfoBean homeDeviceInfoBean = currentDevice;
        if (homeDeviceInfoBean != null) {
            String pic = homeDeviceInfoBean.getPic();
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean deviceModelWorkStatusConfigs = homeDeviceInfoBean.getDevice_model_work_status_configs();
            // The saved work picture prefers the plain picture, then working, then stopped.
            if (TextUtils.isEmpty(pic) && deviceModelWorkStatusConfigs != null) {
                pic = deviceModelWorkStatusConfigs.getWorking();
            }
            if (TextUtils.isEmpty(pic) && deviceModelWorkStatusConfigs != null) {
                pic = deviceModelWorkStatusConfigs.getStopped();
            }
            SharePrefsUtils.getInstance().setRobotWorkPic(pic);
        }
    }

    public void removeWaterTankCleanReminderListener() {
        // Removes the same observer instance that waterTankCleanReminderListener added.
        TuyaDeviceHandleUtils.getInstance().waterTankCleanReminderStatus.removeObserver(observer);
    }

    public final void showCleanHouseGuide(final int index) {
        // Skipped when there is no binding, the button is hidden, the guide was shown before, or
        // the fragment is not visible.
        if (binding == null || binding.llCleanHouse.getVisibility() == View.GONE) {
            return;
        }
        if (SharePrefsUtils.getInstance().isShowGuide(index)) {
            return;
        }

        if (getActivity() == null || !getUserVisibleHint()) {
            return;
        }
        guideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(binding.llCleanHouse)
                .setTargetViewSub(binding.ivSub)
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setOnclickListener((view, position) -> showGuideStep(index, view, position))
                .build();

        // The start button is step 2 of the guide; the click listener forwards each step to
        // showGuideStep.
        guideView.setGuideIndex(binding.tvStartClean, 2);
        guideView.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the status bar and main background are restyled.
        if (isVisibleToUser && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setMainBg(UIUtils.getColor(R.color.color_F5F5F5));
            }
        }
        // After the first load, each return to this tab reloads homes and devices and posts
        // "action_return_page".
        if (viewModel != null && !isFirstInit) {
            if (isVisibleToUser) {
                binding.loadingLayout.showLoading();
                isDeviceListRefreshing = false;
                viewModel.initData(true, true);
                EventBus.getDefault().post(new EventBusBean("action_return_page", "false"));
            }
        }
        if (getHomeListView() != null && getHomeListView().getVisibility() == View.VISIBLE) {
            getHomeListView().playCloseAnimation();
        }
    }


    public void showDeviceOffDialog(HomeDeviceInfoBean bean) {
        // BriroLin offline-map devices skip the dialog and open the detail page directly. Others
        // get a dialog with device info and reconnect options.
        String home_device_id = bean.getHome_device_id();
        String id = bean.getId();
        String third_dev_id = bean.getThird_dev_id();
        int navigation_type = bean.getNavigation_type();

        LogUtil.d("MainDeviceSwitch", "[showDeviceOffDialog] enter bean=" + bean.getName()
                + " id=" + id + " thirdId=" + third_dev_id
                + " supportBriroLinOfflineMap=" + isBrirolinOfflineDevice(bean)
                + " | mMainthirdDevId=" + this.deviceId
                + " brirolinDevice=" + (brirolinDevice == null ? "null" : brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice)));

        // Offline BriroLin devices skip the dialog: the main device is switched first, so brirolinDevice
        // refers to this bean before the detail page opens.
        if (isBrirolinOfflineDevice(bean)) {
            LogAppender.appendAndLog(new StringBuilder("[showDeviceOffDialog] BriroLin offline -> prepareDeviceInfo BEFORE | brirolinDevice="),
                    brirolinDevice == null ? "null" : brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice),
                    "MainDeviceSwitch");
            prepareDeviceInfo(bean, third_dev_id, navigation_type, id);
            LogAppender.appendAndLog(new StringBuilder("[showDeviceOffDialog] BriroLin offline AFTER prepareDeviceInfo | brirolinDevice=")
                            .append(brirolinDevice == null ? "null" : brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice))
                            .append(" mMainthirdDevId=").append(this.deviceId)
                            .append(" mMainHome="),
                    currentDevice != null ? currentDevice.getName() + "/" + currentDevice.getId() : "null",
                    "MainDeviceSwitch");
            // If brirolinDevice is still null after the switch, control falls through to the normal
            // offline dialog.
            if (brirolinDevice != null) {
                // The device is stored as the home's last-controlled one, so the next list load
                // keeps it as main.
                if (!TextUtils.isEmpty(bean.getId()) && !bean.getId().equals(SharedPrefs.getInstance().getHomeDeviceId(homeId))) {
                    SharedPrefs.getInstance().setHomeDeviceId(homeId, bean.getId());
                    LogAppender.appendAndLog(new StringBuilder("[showDeviceOffDialog] persist homeDeviceId=")
                                    .append(bean.getId()).append(" homeId="), homeId,
                            "MainDeviceSwitch");
                }
                DeviceBriroLinDetailActivity.startActivity(requireActivity(), brirolinDevice);
                LogUtil.d("MainDeviceSwitch", "[showDeviceOffDialog] start DeviceBriroLinDetailActivity with brirolinDevice=" + brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice));
                deviceHandleListenerAdded = true;
                return;
            }
        }

        NewConfimDialog dialog = new NewConfimDialog(getContext());
        dialog.showOfflineDesc(true);
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), bean.getName());
        String cancel = UIUtils.getString(R.string.text_goto_device_info);
        String sure = UIUtils.getString(R.string.text_re_connect_new);
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_off_pop", "");
        dialog.showDialog(title, "", cancel, sure, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean leftOrRight) {
                // The left option switches the main device and opens settings, unless the offline
                // cancel was clicked. The right option reconnects.
                if (leftOrRight) {
                    if (!dialog.isClickOfflineCancel()) {
                        prepareDeviceInfo(bean, third_dev_id, navigation_type, id);

                        EquipmentConfig.Companion companion = EquipmentConfig.Companion;
                        // Routing order matters: M3 series first, then BriroLin, then pudType 4, and
                        // the generic settings page last.
                        if (companion.isInDeviceSeries(bean.getDevice_model_name(), companion.getM3Series())) {

                            new DeviceSettingActivity.Builder(requireActivity())
                                    .setDevice(sweeperDevice)
                                    .setNeedCarpetCleaning(true)
                                    .setNeedRemoteControl(true)
                                    .setNeedFixedPointCleaning(true)
                                    .setNeedBaseStationSettings(true)
                                    .build();
                        } else if (brirolinDevice != null && bean.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
                            new DeviceSettingActivity.Builder(getContext())
                                    .setDevice(brirolinDevice)
                                    .setNeedRemoteControl(true)
                                    .build();
                        } else if (bean.getPudType() == 4) {
                            gotoAirPurifierSetting(bean);
                        } else {
                            DeviceSettingNewActivity.startActivity(getContext(), home_device_id, id, third_dev_id, navigation_type);
                        }
                        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_pop_info", "");
                    }
                    return;
                }
                // Reconnect passes the model name to connectDevice.
                TuyaDeviceHandleUtils.getInstance().connectDevice(getContext(), bean.getDevice_model_name_for_show());
                LogUploadUtils.uploadTrackEventLog("btn_click", "idx_pop_retry", "");
            }
        });
        dialog.setBtnCancelGrayBgNew();
    }

    public void showDeviceOffDialogAirPurifier(HomeDeviceInfoBean bean) {
        FragmentActivity activity = getActivity();
        // No activity means no dialog.
        if (activity == null) {
            return;
        }
        String id = bean.getId();
        String third_dev_id = bean.getThird_dev_id();
        int navigation_type = bean.getNavigation_type();

        AirPurifierOfflineDialog dialog = new AirPurifierOfflineDialog(activity);
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), bean.getName());
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_off_pop", "");
        // The dialog's only action switches to the device and opens purifier settings.
        dialog.showDialog(title, () -> onDeviceInfoClick(bean, third_dev_id, navigation_type, id));
    }

    public void showDeviceOffDialogPF1(HomeDeviceInfoBean bean) {
        String id = bean.getId();
        String third_dev_id = bean.getThird_dev_id();

        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(getActivity());
        }
        // Both texts insert the device name into the format strings.
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), bean.getName());
        String desc = String.format(UIUtils.getString(R.string.text_dialog_content_device_off_PF1), bean.getName());
        String cancel = UIUtils.getString(R.string.text_dialog_confirm_rebind_device);
        String ok = UIUtils.getString(R.string.text_dialog_confirm_remove_device);
        // The callback goes to onRemoveDeviceResult, where true ends and false asks to confirm
        // removal.
        confirmDialog.showDialog(title, desc, cancel, ok, confirm -> onRemoveDeviceResult(id, third_dev_id, confirm));
    }

    public void showMapSaveSwitchTips(boolean isFirst, String third_dev_id) {
        if (chargingPileDialog == null) {
            chargingPileDialog = new NewConfimDialog(getContext());
        }
        // Fast mapping support changes the confirm text to the open-map wording.
        boolean supportFastMapping = TuyaDeviceHandleUtils.getInstance().isSupportFastMapping();
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String desc = UIUtils.getString(R.string.text_map_save_switch_dialog_content);
        String confirm = UIUtils.getString(supportFastMapping ? R.string.text_open_map_switch : R.string.text_map_save_switch_dialog_confirm);
        String cancel = UIUtils.getString(R.string.text_continue_work);
        // The checkbox is reset and the seven-day text hidden each time the dialog opens.
        chargingPileDialog.setSelectValue(false);
        chargingPileDialog.showSevenDaysTip(false);

        chargingPileDialog.setCancelBgAndTextColor(
                ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer),
                ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer))
        );

        chargingPileDialog.showDialog(title, desc, confirm, cancel, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean leftOrRight) {
                // A ticked checkbox stores the time, silencing the tip for seven days in
                // checkTips.
                if (chargingPileDialog.getSelectValue()) {
                    SharedPrefs.getInstance().setMapSaveSwitchTipTime(System.currentTimeMillis());
                }
                if (leftOrRight) {
                    // Confirm opens the new or old map management page, depending on the stored
                    // map support flag.
                    if (SharedPrefs.getInstance().isSupportMapFunc()) {
                        MapManagementNewActivity.startActivity(getContext(), currentDevice.getThird_dev_id());
                    } else {
                        DeviceMapManagementActivity.startActivity(getContext(), currentDevice.getThird_dev_id(), third_dev_id);
                    }
                } else {
                    String switch2 = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                    // Continue shows the pile tip when isFirst is false and the save-map switch is
                    // "1"; otherwise it starts cleaning.
                    if (!isFirst && "1".equals(switch2)) {
                        showOnChargingPileTips();
                    } else {
                        toggleCleaning();
                    }
                }
            }
        });
    }
    @Nullable
    public Integer pm25Value;
    public IndexViewModel mIndexViewModel;
    public HomeInfoBean curHome;
    /**
     * Kept in a field so the same instance can be removed in removeWaterTankCleanReminderListener.
     */
    public final Observer<Integer> observer = this::onWaterLevelChanged;

    public void showOffline() {
        // Both buttons get disabled styles and the clean button reads access device.
        binding.llReturnCharge.setBackgroundResource(R.drawable.disabledbut);
        binding.llCleanHouse.setBackgroundResource(R.drawable.disabledbut);
        binding.tvReturnCharge.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
        binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));

        binding.llReturnCharge.setVisibility(View.GONE);
        binding.tvCleanHouse.setText(AppStrings.getText(R.string.text_access_device));
        binding.llDeviceControl.setVisibility(View.GONE);

        // Controls stay visible in their disabled style except for pet water, other-family and
        // pudType 4 devices.
        if(!isAccessDenied && !isOtherFamilyDevice && !isPudType4()){
            binding.llDeviceControl.setVisibility(View.VISIBLE);
            binding.llCleanHouse.setVisibility(View.VISIBLE);
            binding.llControlBg.setVisibility(View.VISIBLE);
        }

        "T1".equals(deviceName);
        binding.tvStartClean.setText(UIUtils.getString(R.string.text_start_work));
        binding.tvReturnCharging.setText(AppStrings.getText(R.string.text_return_charge));
        onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_open);
        offlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_return_charge);
        // Bounds must be set before setCompoundDrawables can draw the icons.
        onlineDrawable.setBounds(0, 0, onlineDrawable.getMinimumWidth(), onlineDrawable.getMinimumHeight());
        offlineDrawable.setBounds(0, 0, offlineDrawable.getMinimumWidth(), offlineDrawable.getMinimumHeight());
        binding.tvStartClean.setCompoundDrawables(null, onlineDrawable, null, null);
        binding.tvReturnCharging.setCompoundDrawables(null, offlineDrawable, null, null);

    }

    public void showOnChargingPileTips() {
        if (chargingPileDialog == null) {
            chargingPileDialog = new NewConfimDialog(getContext());
        }
        String title = UIUtils.getString(R.string.text_charging_pile_dialog_title);
        String con = UIUtils.getString(R.string.text_charging_pile_dialog_content);
        String ok = UIUtils.getString(R.string.text_continue_work);
        String concel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        // The checkbox is reset each time the tip opens.
        chargingPileDialog.setSelectValue(false);

        boolean supportFastMapping = TuyaDeviceHandleUtils.getInstance().isSupportFastMapping();
        // The seven-day text shows only when fast mapping is unsupported.
        chargingPileDialog.showSevenDaysTip(!supportFastMapping);
        chargingPileDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);

        // onChargingPileTipChanged handles both buttons and the checkbox.
        chargingPileDialog.showDialog(title, con, ok, concel, this::onChargingPileTipChanged);

    }

    //不是家庭成员添加设备时的警告
    public void showOtherFamilyWarningDialog(Context context) {
        try {
            // A new dialog is created each time; any exception is only printed.
            NewConfimDialog confimDialog = new NewConfimDialog(context);
            confimDialog.showCancelBut(true);
            confimDialog.setCancelBgAndTextColor(
                    ColorUtils.setImageResource(R.drawable.bg_register_button,
                            R.drawable.bg_register_button_okp,
                            R.drawable.bg_register_button_useer),
                    ColorUtils.setColor(
                            UIUtils.getColor(com.quatator.library.R.color.color_main),
                            UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                            UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
            // The confirm and continue buttons route to onNoticeToggled, which either opens the
            // home selector or continues adding.
            confimDialog.showDialog(UIUtils.getString(R.string.not_owner_family_connect_warning_dialog_title), "",
                    UIUtils.getString(R.string.not_owner_family_connect_warning_dialog_confirm),
                    UIUtils.getString(R.string.text_continue_to_add), this::onNoticeToggled
            );

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showStatus() {
        // Pet water, other-family and pudType 4 devices take the else branch and keep their own
        // button styles.
        if (!isAccessDenied && !isOtherFamilyDevice && !isPudType4()) {
            binding.llDeviceControl.setVisibility(View.VISIBLE);
            binding.llCleanHouse.setVisibility(View.VISIBLE);
            binding.llControlBg.setVisibility(View.VISIBLE);

            // Any status update ends both spinners early.
            if (cleaning) {
                binding.pbClean.setVisibility(View.INVISIBLE);
                cleaning = false;
            }
            if (isFaultShown) {
                binding.pbRecharging.setVisibility(View.INVISIBLE);
                isFaultShown = false;
            }

            String status = TuyaDeviceHandleUtils.getInstance().deviceStatus.getValue();
            // BriroLin multi-function devices take their status from the BriroLin device instead of the
            // Tuya status.
            if (brirolinDevice != null && DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(deviceName)) {
                status = getStatusText(brirolinDevice.getStatusForDisplay());
            }

            // Priority order: charging (deviceReady), then cleaning, then returning, then idle;
            // the paused check below can still override the start label.
            if (deviceReady) {
                onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_open);
                offlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_return_charge);
                "T1".equals(deviceName);
                binding.tvStartClean.setText(UIUtils.getString(R.string.text_start_work));
                binding.tvReturnCharging.setText(UIUtils.getString(R.string.text_return_charge));
            } else if (isCleaning) {
                onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_close);
                offlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_return_charge);
                binding.tvStartClean.setText(UIUtils.getString(R.string.text_stop_work));
                binding.tvReturnCharging.setText(UIUtils.getString(R.string.text_return_charge));

            } else if (deviceRunning) {
                onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_open);
                offlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_return_charging_new);
                "T1".equals(deviceName);
                binding.tvStartClean.setText(UIUtils.getString(R.string.text_start_work));
                binding.tvReturnCharging.setText(UIUtils.getString(R.string.text_recharging));

            } else {

                // Backwashing shows the stop icon even when idle.
                if ((UIUtils.getString(R.string.text_device_backwashing_status).equals(status))) {
                    onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_close);
                } else {
                    onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_open);
                }

                offlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_return_charge);
                "T1".equals(deviceName);
                binding.tvStartClean.setText(UIUtils.getString(R.string.text_start_work));

                // A paused recharge relabels the button as continue. BriroLin multi-function devices
                // also report their own paused-recharge string.
                boolean isContinue = UIUtils.getString(R.string.text_device_status_recharing_paused).equals(status) ||
                    (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(deviceName) && UIUtils.getString(R.string.device_status_recharge_pause).equals(status)) ;
                binding.tvReturnCharging.setText(UIUtils.getString(isContinue ? R.string.continue_recharge : R.string.text_return_charge));

            }

            // Paused relabels the start button as continue after the branches above.
            if (Boolean.TRUE.equals(viewModel.isPaused.getValue())) {
                binding.tvStartClean.setText(UIUtils.getString(R.string.text_continue_work));
            }
            onlineDrawable.setBounds(0, 0, onlineDrawable.getMinimumWidth(), onlineDrawable.getMinimumHeight());
            offlineDrawable.setBounds(0, 0, offlineDrawable.getMinimumWidth(), offlineDrawable.getMinimumHeight());
            binding.tvStartClean.setCompoundDrawables(null, onlineDrawable, null, null);
            binding.tvReturnCharging.setCompoundDrawables(null, offlineDrawable, null, null);

            // M3 and BriroLin multi-function devices dim the buttons to 0.3 for statuses that
            // block them. Charging also dims the recharge button.
            if (SharedPrefs.getInstance().isM3() || DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(deviceName)) {
                if (UIUtils.getString(R.string.washing_mop).equals(status) || UIUtils.getString(R.string.dust_collection).equals(status) || UIUtils.getString(R.string.text_device_status_relocating).equals(status)) {
                    binding.tvStartClean.setAlpha(0.3f);
                    binding.tvReturnCharging.setAlpha(0.3f);
                } else if (UIUtils.getString(R.string.text_device_backwashing_status).equals(status) || UIUtils.getString(R.string.p1_status_backwash_pause).equals(status)) {
                    binding.tvStartClean.setAlpha(0.3f);
                    binding.tvReturnCharging.setAlpha(1.0f);
                } else if (UIUtils.getString(R.string.status_drying).equals(status)) {
                    binding.tvStartClean.setAlpha(1.0f);
                    binding.tvReturnCharging.setAlpha(0.3f);
                } else {
                    binding.tvStartClean.setAlpha(1.0f);
                    binding.tvReturnCharging.setAlpha(1.0f);
                }


                if (isChargingStatus(status)) {
                    binding.tvReturnCharging.setAlpha(0.3f);
                }
            }

            //设备在线了
            if (deviceOnline) {
                binding.llCleanHouse.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                        R.drawable.primary_button_okp,
                        R.drawable.primary_button_useer));
                binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.white));
            }

        } else {
            if(isAccessDenied){
                binding.llCleanHouse.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                        R.drawable.primary_button_okp,
                        R.drawable.primary_button_useer));
                binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.white));
            }

            // Purifiers show the enabled access button and hide the control rows.
            if(isPudType4()){
                setCleanHouseEnabled(true);
                binding.llDeviceControl.setVisibility(View.GONE);
                binding.llControlBg.setVisibility(View.GONE);
            }
        }
    }

    public void showWaterTankCleanReminder(int status) {
        // The ignore key joins device id and status: for example "abc_1" for status 1 on device
        // abc.
        long lastTime = SharedPrefs.getInstance().getIgnoreReminderTime(String.format("%s_%s", deviceId, status));
        // Skipped for status 0, when ignored today, or while a detail page has been entered since
        // the last resume.
        if (status != 0 && !DateUtil.isSameDay(lastTime, System.currentTimeMillis()) && !deviceHandleListenerAdded) {
            if (resetDialog == null) {
                resetDialog = new NewConfimDialog(getContext());
            }
            resetDialog.showCancelBut(false);
            // No cancel button and no back dismissal; the only way out is the confirm button.
            resetDialog.setCanback(false);
            resetDialog.showIgnoreTips(true);
            resetDialog.showDialog("", UIUtils.getString(R.string.text_water_box_clean_tips), UIUtils.getString(R.string.ikonw), "", en -> onWaterTankReminderConfirmed(status, en));
        }
    }

    // Switches the saved current home to the one the device belongs to
    public final void updateCurrentHome(HomeDeviceInfoBean bean) {
        // The member id is always saved; the home ids only when the home differs.
        long memberId = bean.getMember_id();
        long thirdCurHomeId = SharedPrefs.getInstance().getThirdCurHomeId();
        // The third-party home id must be numeric.
        long deviceHomeId = Long.parseLong(bean.getThird_home_id_tuya());
        SharedPrefs.getInstance().setMemberId(memberId);
        if (thirdCurHomeId != deviceHomeId) {
            SharedPrefs.getInstance().setCurHomeId(String.valueOf(bean.getHome_id()));
            SharedPrefs.getInstance().setThirdCurHomeId(deviceHomeId);
        }
    }

    public final void handleHomeList(List<HomeInfoBean> homeList) {
        // An empty list clears the home name and currentHome but leaves device views as they are.
        if (homeList == null || homeList.isEmpty()) {
            binding.tvHomeName.setText("");
            currentHome = null;
        } else {
            selectHome(homeList);
            if (getHomeListView() != null) {
                getHomeListView().setFamilyData(homeList, familyPosition);
            }
            // Cleared here so onResume and setUserVisibleHint start reloading from now on.
            isFirstInit = false;
        }
        binding.mRefreshLayout.closeHeaderOrFooter();
        // The content view appears 300 ms after the list is handled.
        postDelayedUpdate();
    }

    public final boolean isChargingStatus(String status) {
        // BriroLin devices report the pile state through LiveData; other devices ask
        // TuyaDeviceHandleUtils.
        boolean onChargingPile = (brirolinDevice != null) ? Boolean.TRUE.equals(brirolinDevice.isOnChargingPile().getValue()) : TuyaDeviceHandleUtils.getInstance().getOnChargingPile();
        // On the pile and not standby or sleep counts as charging.
        if (onChargingPile && !isStandbyStatus(status)) {
            return true;
        }
        if (brirolinDevice != null) {
            Status currentStatus = brirolinDevice.getStatusForDisplay();
            // Off the pile, BriroLin statuses Charging, ChargeDone and continuity charging count
            // as charging; other platforms compare the status text.
            return currentStatus == Status.Charging || currentStatus == Status.ChargeDone || currentStatus == Status.CONTINUITY_CLEAR_CHARGING;
        } else {
            return UIUtils.getString(R.string.text_device_status_charging).equals(status) ||
                UIUtils.getString(R.string.text_device_status_charge_complete).equals(status) ||
                UIUtils.getString(R.string.continuity_Clear_charging).equals(status);
        }
    }

    public final void handleDeviceList(List<HomeDeviceInfoBean> deviceList) {
        // Any list result ends the refreshing state.
        isDeviceListRefreshing = false;
        if (deviceList == null || deviceList.isEmpty()) {
            binding.clDeviceContainer.setVisibility(View.GONE);
            binding.clOtherDevice.setVisibility(View.GONE);
            Glide.with(this).load(Integer.valueOf(R.mipmap.icon_no_device)).override(UIUtils.dp2Px(180)).into(binding.ivNoDevice);
            binding.llNoDevice.setVisibility(View.VISIBLE);
            // An empty list removes the old device from the handle utils, clears deviceId and
            // releases every platform object through updateMainDevice(null).
            if (!TextUtils.isEmpty(deviceId)) {
                TuyaDeviceHandleUtils.getInstance().removeDevice(deviceId);
            }
            deviceId = "";
            updateMainDevice(null);
        } else {
            showDeviceList(deviceList);
        }
        postDelayedUpdate();
    }

    public final void showPm25Closed() {
        // Closed shows "--" with the close label and no background.
        binding.tvPm25Value.setText("--");
        binding.tvPm25Level.setText(AppStrings.getText(R.string.text_close));
        resetPm25LevelStyle();
        binding.tvPm25Level.setBackground(null);
    }

    public void waterTankCleanReminderListener() {
        // Removing first keeps a single subscription when the same device is shown again.
        removeWaterTankCleanReminderListener();
        TuyaDeviceHandleUtils.getInstance().waterTankCleanReminderStatus.observe(getViewLifecycleOwner(), observer);
    }

    public final void handleElectricity(Integer electricity) {
        // Auto-unboxed into the int field, so a null level throws.
        this.electricity = electricity;
        updateElectricityView();
    }

    public final void showPm25Empty() {
        // Shown when there is no purifier or no data.
        binding.tvPm25Value.setText("--");
        binding.tvPm25Level.setText("--");
        resetPm25LevelStyle();
        binding.tvPm25Level.setBackground(null);
    }

    public final void refreshPm25() {
        // The cached reading is used only when it belongs to the current purifier.
        if (airPurifierDevice != null && cachedValue != null && TextUtils.equals(airPurifierDeviceId, airPurifierDevice.getDeviceId())) {
            updatePm25(cachedValue);
            return;
        }
        showPm25Empty();
    }

    public final void handleSubscribeText(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.tvSubscribeTask.setText("");
        } else {
            // "--" means no task: the go-to-setting link replaces the task text. An empty text
            // clears the text without changing visibility.
            binding.tvGotoSetting.setVisibility("--".equals(text) ? View.VISIBLE : View.GONE);
            binding.tvSubscribeTask.setVisibility("--".equals(text) ? View.GONE : View.VISIBLE);
            binding.tvSubscribeTask.setText(text);
        }
    }
}
