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

public class IndexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 7 * 24 * 3600 = 604800 is computed in int and fits; multiplying by 1000L widens it to long,
     * giving 604,800,000 ms.
     */
    public static final long ONE_WEEK_MILLIS = 7 * 24 * 3600 * 1000L;
    public FragmentIndexBinding binding;
    public OtherDeviceBannerAdapter bannerAdapter;
    public IndexViewModel viewModel;
    public HomeInfoBean currentHome;
    public HomeDeviceInfoBean currentDevice;
    public int deviceIndex;
    public String airPurifierDeviceId;
    public final List<List<HomeDeviceInfoBean>> deviceGroups = new ArrayList<>();
    public boolean isFirstLaunch = true;
    public boolean isOtherFamilyDevice;
    public long selectedHomeId = -1L;
    public boolean canRefresh = true;
    public boolean canAddHome = true;
    public boolean isInitialized = true;
    public boolean firstCleanHouseAnimation = true;
    public Drawable onlineDrawable;
    public Drawable offlineDrawable;
    public Disposable statusDisposable;
    public Disposable debounceDisposable;
    public boolean deviceOnline;
    public String currentMapVersion = "aa00";
    public boolean deviceRunning;
    public boolean deviceConnected;
    public boolean deviceAvailable;
    public boolean deviceHandleListenerAdded;
    public boolean deviceReady;
    @Nullable
    public Integer cachedValue;
    public boolean isAccessDenied;
    AirPurifierDevice airPurifierDevice;
    DeviceM3 sweeperDevice;
    BriroLinDevice brirolinDevice;
    String aiChatUrl;
    public WebViewDialog webViewDialog;
    public String homeId;
    public int electricity;
    public DeviceFaultAdapter faultAdapter;  // 实例字段
    public DeviceFaultNewAdapter faultNewAdapter;
    public GuideView guideView;
    public int familyPosition;
    public NewConfimDialog deleteDialog;
    public NewConfimDialog confirmDialog;
    public NewConfimDialog resetDialog;
    public NewConfimDialog chargingPileDialog;
    public APPUpdateDialog appUpdateDialog;
    public boolean isCleaning;
    public boolean isDeviceListRefreshing = false;
    public boolean isFirstInit = true;
    public boolean cleaning = false;
    public boolean isFaultShown = false;
    public String deviceName;
    public String deviceId;
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag guards against hiding the bar twice. If cleaning was already cleared,
            // running this does nothing.
            if (cleaning) {
                cleaning = false;
                binding.pbClean.setVisibility(View.INVISIBLE);
            }
        }
    };
    Runnable mRunnableNew = new Runnable() {
        @Override
        public void run() {
            // Same pattern as mRunnable, using isFaultShown and the recharging bar.
            if (isFaultShown) {
                isFaultShown = false;
                binding.pbRecharging.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 180 dp converted to pixels once, when the fragment is constructed.
     */
    int overrideSize = UIUtils.dp2Px(180);

    public final Observer<Integer> waterTankCleanReminderObserver = this::handleIntegerUpdate;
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
    public final Observer<Integer> electricityLevelObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer level) {
            // A value of -1 is ignored, so the last known level stays in electricity and on
            // screen.
            if (level != -1) {
                electricity = level;
                updateElectricityStatic(IndexFragment.this);
            }
        }
    };
    public final Observer<Boolean> chargingPileObserver = charging ->
            updateElectricityView();
    public final Observer<Boolean> chargingObserver = this::handleBooleanUpdate;
    public final Observer<Status> statusObserver = this::updateStatusFlags;
    public final Observer<FirmwareVersionBean> firmwareObserver = new Observer<FirmwareVersionBean>() {
        @Override
        public void onChanged(FirmwareVersionBean bean) {
            // This only ever sets mustUpgrade to true. A non-forced or null bean leaves the
            // existing value unchanged.
            if (bean != null && bean.getUpgradeType() == UpgradeType.FORCE_UPGRADE) {
                viewModel.mustUpgrade.setValue(true);
            }
        }
    };
    public final Observer<TimerListData> timerObserver = new Observer<TimerListData>() {
        @Override
        public void onChanged(TimerListData timers) {
            parseTimingTask(timers);
        }
    };
    public final ActivityResultCallback<Uri> mediaPickCallback = new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            LoadingDialog dialog = new LoadingDialog(getContext());
            dialog.show();
            File file = uriToFile(result);
            if (file == null) {
                dialog.dismiss();
                return;
            }
            uploadFile(file, dialog, webViewDialog.webView);
        }
    };
    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> mediaPickLauncher =
            this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), mediaPickCallback);

    public static void refreshOnFlag(IndexFragment indexFragment, Boolean bool) {
        indexFragment.updateAirQualityStatus();
    }

    public static void dispatchResetUI(IndexFragment indexFragment) {
        indexFragment.resetUI();
    }

    /**
     * Shows the battery level, charging state or offline state of the current device.
     */
    private void updateElectricityView() {
        // Local snapshot of the field, so all reads below use the same reference.
        SweeperDevice brirolinDevice = this.brirolinDevice;
        Integer level;
        Boolean online;
        Boolean charging;
        if (brirolinDevice != null) {
            // A Brirolin device supplies its own live values; otherwise the view model's values are
            // used.
            level = (Integer) brirolinDevice.getResidualElectricity().getValue();
            online = (Boolean) this.brirolinDevice.isOnline().getValue();
            charging = this.brirolinDevice.getStatusForDisplay().isCharging();
        } else {
            level = viewModel.electricity.getValue();
            online = viewModel.deviceStatus.getValue();
            charging = viewModel.deviceCharging.getValue();
        }
        // Missing or negative levels are shown as 0, which selects the empty icon and the
        // low-battery text. Missing online and charging states count as false.
        if (level == null || level < 0) {
            level = 0;
        }
        if (online == null) {
            online = Boolean.FALSE;
        }
        if (charging == null) {
            charging = Boolean.FALSE;
        }
        Drawable drawable;
        if (!online) {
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
            // The thresholds use strict greater-than comparisons. For example, 91 to 99 selects
            // the 90 icon, while exactly 90 falls to the next band.
            if (level == 100) {
                iconRes = R.mipmap.icon_electricity_index_100;
            } else if (level > 90) {
                iconRes = R.mipmap.icon_electricity_index_90;
            } else if (level > 80) {
                iconRes = R.mipmap.icon_electricity_index_80;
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
            // For example, a level of 45 displays as "45%".
            binding.tvElectricity.setText(String.valueOf(level).concat("%"));
            // The low-battery hint appears at 20% and below, for example at 20 but not at 21.
            if (level <= 20) {
                binding.tvElectricityDesc.setText(AppStrings.getText(R.string.text_device_electricity_low));
            } else {
                binding.tvElectricityDesc.setText("");
            }
        } else {
            // On the pile but not charging still shows the charging icon and the percentage, with
            // an empty description.
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_charging);
            binding.tvElectricity.setText(String.valueOf(level).concat("%"));
            if (charging) {
                binding.tvElectricityDesc.setText(AppStrings.getText(R.string.text_device_status_charging));
            } else {
                binding.tvElectricityDesc.setText("");
            }
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon will not show.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        binding.tvElectricity.setCompoundDrawables(null, null, drawable, null);
    }

    public static void dispatchListUpdate(IndexFragment indexFragment, List list) {
        indexFragment.handleListUpdate(list);
    }

    public static void dispatchSwitchMainDevice(IndexFragment indexFragment, HomeDeviceInfoBean deviceInfo,
                                                String familyId, int index, String name) {
        indexFragment.switchMainDevice(deviceInfo, familyId, index, name);
    }

    private void showMustUpgradeDialog(List<UpgradeInfoBean> list) {
        if (canShowDialog()) {
            NewConfimDialog dialog = new NewConfimDialog(getActivity());
            // Nothing is shown for a null or empty list or a null first entry, and only the first
            // entry is used. For example, version 1.2.0 with current version 1.1.0 yields "
            // v1.2.0(1.1.0)" followed by a newline and the description.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                UpgradeInfoBean info = list.get(0);
                String versionText = info.getVersion() + "(" + info.getCurrentVersion() + ")";
                String desc = info.getDesc();
                String message = UIUtils.getString(R.string.text_device_must_upgrade_dialog_desc)
                        + UIUtils.getString(R.string.text_device_upgrade_dialog_desc) + " v" + versionText + "\n" + desc;
                dialog.showDialog(UIUtils.getString(R.string.text_hardware_upgrades), message,
                        UIUtils.getString(R.string.text_device_upgrade_dialog_confirm),
                        UIUtils.getString(R.string.text_device_upgrade_dialog_cancel), this::onUpgradeDialogResult);
            }
        }
    }

    public static File getFileFromUri(IndexFragment indexFragment, Uri uri) {
        return indexFragment.uriToFile(uri);
    }

    private void setOtherFamilyDevice(Boolean otherFamily) {
        isOtherFamilyDevice = otherFamily;
    }

    public static void dispatchReloadDeviceList(IndexFragment indexFragment) {
        indexFragment.reloadDeviceList();
    }

    public static void updateElectricityStatic(IndexFragment indexFragment) {
        indexFragment.updateElectricityView();
    }

    private void setDeviceReady(Boolean ready) {
        deviceReady = ready;
    }

    public static void dispatchDeviceGroups(IndexFragment indexFragment, List list) {
        indexFragment.applyDeviceGroups(list);
    }

    public static void uploadFileToWebView(IndexFragment indexFragment, File file, LoadingDialog dialog, WebView webView) {
        indexFragment.uploadFile(file, dialog, webView);
    }

    public static void dispatchConfirmResult(IndexFragment indexFragment, boolean confirmed) {
        indexFragment.onConfirmDialogResult(confirmed);
    }

    public static void dispatchTextPair(IndexFragment indexFragment, String first, String second, boolean b) {
        indexFragment.handleTextPair(first, second, b);
    }

    private void onChargingChanged(Boolean charging) {
        updateElectricityView();
    }

    public static void refreshOnInteger(IndexFragment indexFragment, Integer i) {
        indexFragment.updateAirQualityStatus();
    }

    public static void refreshOnConnect(IndexFragment indexFragment, Boolean bool) {
        indexFragment.updateAirQualityStatus();
    }

    /**
     * Reloads the map management data when the map version changes or no map has been loaded yet.
     */
    private void onMapVersionChanged(String mapVersion) {
        // A reload happens when the version differs from the last one seen, or when no map edit
        // info is loaded yet, even if the version is unchanged. currentMapVersion is always
        // updated afterwards, so the same version does not trigger another reload once data
        // exists.
        if (!currentMapVersion.equals(mapVersion) || TuyaDeviceHandleUtils.getInstance().getMapEditInfoList().isEmpty()) {
            // The shared refresh flag is cleared before the reload starts.
            TuyaDeviceHandleUtils.getInstance().m3MapManagerNeedRefresh = false;
            viewModel.dealMapManagementData(mapVersion);
        }
        currentMapVersion = mapVersion;
    }

    public static void ignoreClick(View view) {}

    private void onTimingTaskChanged(String data) {
        // Only the length of the string is checked; anything shorter than 26 characters is
        // ignored. Its contents are not passed on: the description is rebuilt from
        // viewModel.getLocalTimes.
        if (!TextUtils.isEmpty(data) && data.length() >= 12 && data.length() >= 26) {
            viewModel.dealTimingTaskDesc(viewModel.getLocalTimes(""));
        }
    }

    public static void dispatchUpgradeResult(IndexFragment indexFragment, boolean confirmed) {
        indexFragment.onUpgradeDialogResult(confirmed);
    }

    private void requestDeviceThing(Boolean request) {
        // Only a true request with a current device fetches the device thing.
        if (request && currentDevice != null) {
            TuyaDeviceHandleUtils.getInstance().getDeviceThing(currentDevice.getThird_dev_id(), false);
        }
    }

    public static void dispatchFirmwareChecked(IndexFragment indexFragment, String statusMsg) {
        indexFragment.onFirmwareChecked(statusMsg);
    }

    public static void dispatchIntegerUpdate(IndexFragment indexFragment, Integer value) {
        indexFragment.handleIntegerUpdate(value);
    }

    /**
     * Blocks refreshing for three seconds.
     */
    private void pauseRefreshing() {
        canRefresh = false;
        // Each call stores a new handle in debounceDisposable. A second call inside the three
        // seconds replaces the handle, but the earlier timer still fires and sets canRefresh back
        // to true at its own deadline.
        Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long number) {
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

    public static void dispatchRefreshEvent(IndexFragment indexFragment, Boolean bool) {
        indexFragment.onDeviceListRefreshed(bool);
    }

    public static void dispatchHomeList(IndexFragment indexFragment, List list) {
        indexFragment.applyHomeList(list);
    }

    public static void dispatchHomeGuide(IndexFragment indexFragment) {
        indexFragment.showHomeGuide();
    }

    public static void dispatchResetResult(IndexFragment indexFragment, boolean confirmed) {
        indexFragment.onResetDialogResult(confirmed);
    }

    public static void refreshHomeView(IndexFragment indexFragment) {
        indexFragment.toggleCleaning();
    }

    public static void dispatchChargingPileNavigation(IndexFragment indexFragment, Integer pile) {
        indexFragment.openChargingPileNavigation(pile);
    }

    private void initHomeData() {
        // The stored home id is reset to -1 only on this instance's first run; later calls skip
        // the reset.
        if (isFirstLaunch) {
            SharedPrefs.getInstance().setThirdCurHomeId(-1L);
            isFirstLaunch = false;
        }
        // Event bus registration comes before the data loads below.
        useEventBus();
        viewModel.initData(true, false);
        viewModel.getAiInfo();
        viewModel.getNotice();
        viewModel.getBindDevice(false);
    }

    public static void showGuideStep(IndexFragment indexFragment, int i, GuideView guideView, int i2) {
        indexFragment.handleGuideStep(i, guideView, i2);
    }

    public static WebViewDialog getWebViewDialog(IndexFragment indexFragment) {
        return indexFragment.webViewDialog;
    }
}
