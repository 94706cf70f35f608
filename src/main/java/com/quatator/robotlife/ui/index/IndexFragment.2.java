package com.quatator.robotlife.ui.index;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.h5.WebViewDialog;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.Utils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.widget.GuideView;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;

/**
 * 家庭首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 7 × 24 × 60 × 60 × 1000 ms, one week.
     */
    public static final long ONE_WEEK_MILLIS = 604800000L;
    public int deviceIndex;
    public Disposable statusDisposable;
    public Disposable debounceDisposable;
    public NewConfimDialog deleteDialog;
    public NewConfimDialog chargingPileDialog;
    public FragmentIndexBinding binding;
    public IndexViewModel viewModel;
    public String homeId;
    public HomeDeviceInfoBean currentDevice;
    public WebViewDialog webViewDialog;
    public GuideView guideView;
    public boolean isCleaning;
    public OtherDeviceBannerAdapter bannerAdapter;
    public DeviceFaultAdapter faultAdapter;
    public DeviceFaultNewAdapter faultNewAdapter;
    public int electricity;
    public String deviceId;
    public boolean deviceConnected;
    public boolean deviceRunning;
    public long lastUpdateTime = -1L;
    public boolean canRefresh = true;
    public boolean canAddHome = true;
    public boolean isInitialized = true;
    public boolean isDeviceListRefreshing = false;
    public boolean cleaning = false;
    public boolean refreshPending = false;
    public final Observer<TimerListData> timerObserver;
    public final ActivityResultCallback<Uri> pickImageCallback;
    public final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    private void setupViews() {
        // 添加设备图标
        ColorUtils.setImageView(binding.btnAddDevice, R.mipmap.icon_device_add, R.mipmap.icon_device_add_okp,
                R.mipmap.icon_device_add_useer);
        // Picks one of three icon resources through ColorUtils, the same way as the add-device
        // icons.
        Drawable changeHomeDrawable = ContextCompat.getDrawable(getApplicationContext(),
                ColorUtils.setImageResource(R.mipmap.icon_change_home_lefant, R.mipmap.icon_change_home_okp,
                        R.mipmap.icon_change_home_useer));
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // not be drawn. A null drawable is passed through and leaves the right side empty.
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
        // The home list view may be absent, in which case home selection has no callback.
        if (getHomeListView() != null) {
            getHomeListView().setOnCallBack(this::onHomeSelected);
        }

        // Rounds the GIF corners with an 18-pixel radius.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(18));
        Glide.with(this).asGif().load(R.drawable.lefant_ai).apply(options).into(binding.ivLefantAi);
    }

    private void initRefreshLayout() {
        // The header needs an attached activity. Without one, the refresh listener below is still
        // registered.
        if (getActivity() != null) {
            binding.mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        }
        binding.mRefreshLayout.setOnRefreshListener(this::refreshIndex);
    }

    private void observeViewModel() {
        // All observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and are added again with the next view.
        TuyaDeviceHandleUtils.getInstance().chargingPileMark.observe(getViewLifecycleOwner(), this::onElectricityChanged);
        viewModel.lastWorkTime.observe(getViewLifecycleOwner(), this::showLastWorkTime);
        TuyaDeviceHandleUtils.getInstance().mapLiveData.observe(getViewLifecycleOwner(), this::updateMapVersion);
        TuyaDeviceHandleUtils.getInstance().timesTaskData.observe(getViewLifecycleOwner(), this::refreshTimingDesc);
        TuyaDeviceHandleUtils.getInstance().timesListDataCoolkit.observe(getViewLifecycleOwner(), this::onCoolkitTimerList);
        WebSocketUtils.getInstance().isInitCoolkitHost.observe(getViewLifecycleOwner(), this::fetchThirdPartyDevice);

        // Setting any listener makes the invitation layout clickable, so taps stop there.
        binding.llInvitationConfirm.setOnClickListener(IndexFragment::consumeInvitationClick);

        binding.tvConfirm.setOnClickListener(this::onInvitationConfirm);

        viewModel.initLaserStatusT1(this);
        viewModel.selectIndex.observe(getViewLifecycleOwner(), this::onSelectIndex);
        viewModel.isFailure.observe(getViewLifecycleOwner(), this::onFailureState);
        viewModel.isError.observe(getViewLifecycleOwner(), this::onErrorState);
        viewModel.homeList.observe(getViewLifecycleOwner(), this::onHomeList);
        viewModel.deviceList.observe(getViewLifecycleOwner(), this::onDeviceList);
        viewModel.electricity.observe(getViewLifecycleOwner(), this::onElectricity);
        viewModel.deviceStatus.observe(getViewLifecycleOwner(), this::refreshDeviceStatus);
        viewModel.timingTask.observe(getViewLifecycleOwner(), this::onTimingTask);
        viewModel.isWorking.observe(getViewLifecycleOwner(), this::onWorking);
        viewModel.returnCharging.observe(getViewLifecycleOwner(), this::onReturnCharging);
        viewModel.hasUpgrading.observe(getViewLifecycleOwner(), this::setDeviceConnected);
        viewModel.mustUpgrade.observe(getViewLifecycleOwner(), this::setFirmwareChecking);
        viewModel.deviceCharging.observe(getViewLifecycleOwner(), this::onDeviceCharging);
        // Sets device feature flags in SharedPrefs and TuyaDeviceHandleUtils from the firmware
        // version. Flags here are only switched on; none is switched off except map support.
        viewModel.upgradeInfo.observe(getViewLifecycleOwner(), new Observer<List<UpgradeInfoBean>>() {
            @Override
            public void onChanged(List<UpgradeInfoBean> upgradeInfoBeans) {
                String productModel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
                String modelName = SharedPrefs.getInstance().getDeviceModelName();
                // Reads only the first entry, so an empty list throws here. Every flag below comes
                // from that one current version string.
                String versionName = upgradeInfoBeans.get(0).getCurrentVersion();
                String[] versionNumbers = versionName.split("\\.");

                // Any version without exactly three dot-separated parts turns map support off,
                // whatever the model.
                if (versionNumbers.length == 3) {//升级固件后如果版本号小于以下版本则为不支持地图。
                    // For the N3 group and L5, "1.5.31" and "1.6.0" pass while "1.5.30" fails. The
                    // M1 group uses 3 and 41 in the same way. The listed models further down pass
                    // on name alone, without a version check.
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

                if (versionNumbers.length == 3) {
                    // Joins the three parts into one number, e.g. "1.6.9" becomes 169 and "1.6.59"
                    // becomes 1659. The patch digit count picks which threshold applies, because
                    // the two forms don't compare on one scale. A part that isn't numeric throws
                    // NumberFormatException.
                    int versionNum = Integer.parseInt(versionNumbers[0] + versionNumbers[1] + versionNumbers[2]);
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
                        // Only ever set to true here, never reset to false. A value stored for an
                        // earlier device stays until cleared somewhere else.
                        SharedPrefs.getInstance().setSupportTimesNew(true);
                    }
                }

                String currentVersionName = upgradeInfoBeans.get(0).getCurrentVersion();
                if ("M2".equals(modelName)
                        || "M2 Pro".equals(modelName)
                        || "M2S".equals(modelName)
                        || "M2S Pro".equals(modelName)
                        || "L7".equals(modelName)
                        || EquipmentConfig.Companion.getM2Plus().equals(modelName)
                        || EquipmentConfig.Companion.getM2LPlus().equals(modelName)
                        || EquipmentConfig.Companion.getM2SPlus().equals(modelName)
                ) {
                    // L7 without a submodel and L7 with one have different unbind thresholds:
                    // 1.8.10 and 1.8.19. All other listed models use 1.8.230.
                    if ("L7".equals(modelName) && TextUtils.isEmpty(productModel)) {
                        // "> 0" leaves out 1.8.10 itself. Only later versions switch to the new
                        // unbind way.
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

                // Fast mapping counts an Oss2 device type as P2P, but room rename below checks
                // isDeviceP2P alone.
                boolean deviceP2P = TuyaDeviceHandleUtils.getInstance().isDeviceP2P() || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2();
                if (DeviceFunctionConfiguration.INSTANCE.supportFastMapping(modelName, productModel, currentVersionName, deviceP2P)) {
                    TuyaDeviceHandleUtils.getInstance().setSupportFastMapping(true);
                }

                if (DeviceFunctionConfiguration.INSTANCE.supportRoomRename(modelName, currentVersionName, TuyaDeviceHandleUtils.getInstance().isDeviceP2P())) {
                    TuyaDeviceHandleUtils.getInstance().setSupportRoomRename(true);
                }

                if (SharedPrefs.getInstance().isM3()) {
                    // ">= 0" includes 1.9.73 itself, unlike the "> 0" checks above.
                    if (Utils.compareVersion(currentVersionName, "1.9.73") >= 0) {
                        TuyaDeviceHandleUtils.getInstance().setCarpetDetectionFunc(true);
                    }
                }
            }
        });
        viewModel.aiInfoLiveData.observe(getViewLifecycleOwner(), this::onAiInfo);

        viewModel.getNoticeLiveData().observe(getViewLifecycleOwner(), this::onNotice);
    }

    // 拦截邀请布局上的点击，避免事件穿透
    private static void consumeInvitationClick(View view) {
    }

    private void onInvitationConfirm(View view) {
        binding.ivInvitationTips.setVisibility(View.GONE);
        binding.llInvitationConfirm.setVisibility(View.GONE);
    }

    /**
     * A null index would throw when unboxed into the int field.
     */
    private void onSelectIndex(Integer index) {
        deviceIndex = index;
    }

    private void showFirstGuide() {
        showCleanHouseGuide(1);
    }

    /**
     * Closes the pull-to-refresh header first so it stops in every branch. States 0 and 1 both
     * show the no-network toast, but only 0 reloads all data. State 4 clears the refreshing flag
     * before reloading the device list. Unknown states show the error view without a retry action.
     */
    private void onFailureState(Integer state) {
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
                onLoadFailed();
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

    /**
     * Marks a refresh as running before reloading. onErrorState and failure state 4 clear the flag
     * again.
     */
    private void onRetryClick(View view) {
        isDeviceListRefreshing = true;
        viewModel.initData(true, false);
    }

    /**
     * Shows the error view with a retry callback and clears the refreshing flag so a later retry
     * can start.
     */
    private void onErrorState(Boolean error) {
        binding.mRefreshLayout.closeHeaderOrFooter();
        isDeviceListRefreshing = false;
        binding.loadingLayout.showError(this::onRetryClick);
    }
}
