package com.quatator.robotlife.ui.index;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.AiInfoBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.AirQualityLevel;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.FaultType;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.h5.WebViewDialog;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryCleanRecordListNewActivity;
import com.quatator.robotlife.ui.device.history_clear_record_list.HistoryClearRecordListActivity;
import com.quatator.robotlife.ui2.settings.timing_task.TimingTaskActivity;
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.AiCustomerServiceUtils;
import com.quatator.robotlife.uitils.DevicePermissionUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.GuideView;
import java.util.List;

/**
 * Home tab. It shows the current device, timer and clean-record shortcuts, air quality and the AI
 * assistant entry.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {

    public FragmentIndexBinding binding;
    public IndexViewModel viewModel;

    AirPurifierDevice airPurifierDevice;

    public boolean isInitialized = true;
    public boolean isDeviceListRefreshing = false;
    public boolean deviceOnline;
    public boolean deviceConnected;

    public String deviceId;
    public int deviceIndex;
    public boolean deviceAvailable;
    public WebViewDialog webViewDialog;
    String aiChatUrl;

    public HomeDeviceInfoBean currentDevice;
    public HomeInfoBean currentHome;
    public NewConfimDialog confirmDialog;


    public final ActivityResultLauncher<PickVisualMediaRequest> mediaPickLauncher;

    public GuideView guideView;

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

        binding = DataBindingUtil.bind(contentView);
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(this, factory).get(IndexViewModel.class);
        // The context must be set before the loading calls below use the view model.
        viewModel.setContext(getActivity());
        // Data binding observes the view lifecycle, not the fragment's, so it stops when the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupBanner();
        parseArguments();
        initRefreshLayout();
        observeViewModel();
        initPageData();
        setupViews();
    }

    Runnable mRunnable;
    Runnable mRunnableNew;
    public boolean cleaning = false;
    public boolean isFaultShown = false;
    DeviceM3 sweeperDevice;
    BriroLinDevice brirolinDevice;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Tuya helper is torn down only when a device id was set.
        if (!TextUtils.isEmpty(deviceId)) {
            TuyaDeviceHandleUtils.getInstance().onDestroy();
        }
        // Pending runnables are removed so they cannot touch views after destroy. Clearing the
        // fields makes a second destroy a no-op.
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
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        // 设备状态为空时按离线处理
        boolean isDeviceOnline = viewModel.deviceStatus.getValue() != null && viewModel.deviceStatus.getValue();
        if (view.getId() == R.id.tv_add_device || view.getId() == R.id.btn_add_device) {
            if (!DevicePermissionUtils.isOpenBlueTooth()) {
                if(!getActivity().isFinishing()) {
                    DevicePermissionUtils.showBluetoothOpenDialog(getContext());
                }
                return;
            }
            DevicePermissionUtils.checkBleScanLocationPermission(getContext());
            if (DevicePermissionUtils.isGrantedLocationService(getContext())) {
                // Only role "1" may add devices. With no current home the add flow opens directly.
                if (currentHome != null && !"1".equals(currentHome.getRole())) {
                    showOtherFamilyWarningDialog(getContext());
                } else {
                    gotoAddDevice();
                }
            }
            // This event is uploaded even when the location check fails and nothing opens.
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_adddev", "");
        } else if (view.getId() == R.id.tv_home_name) {
            showHomeSelector();
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_home_switch", "");
        } else if (view.getId() == R.id.cl_subscribe_task) {
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_next_task", "");
            // Every device action below follows the same order: offline dialog, then the upgrade
            // page if deviceConnected, then the upgrade dialog if deviceAvailable, and only then
            // the action itself. If the device is offline but currentDevice is null, no offline
            // dialog is shown and the upgrade checks run instead.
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
                    showUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    // Timers can only be created while the settings entry is visible. Otherwise
                    // the else branch below only opens the timer list.
                    if (binding.tvGotoSetting.getVisibility() == View.VISIBLE && currentDevice != null) {
                        int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
                        List<DeviceInfoCoolkitBean.Timers> timerListCoolkit = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
                        // A timer count that has not been posted yet counts as zero, so condition2
                        // is false until the view model reports a number.
                        int timesCount = (viewModel.timesListNum.getValue() == null) ? 0 : viewModel.timesListNum.getValue();
                        // The timer list counts as full either on IoT platform 4 with 8 or more
                        // coolkit timers, or with 25 or more timers in timesListNum. For example,
                        // 8 coolkit timers on platform 4 open the list page even when timesListNum
                        // is 3.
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
                                        // An M3 device with no timer data yet, or with no
                                        // sweeperDevice, still opens the create page with a null
                                        // list.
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
                    showUpgradeDialog(viewModel.getDeviceUpgradeInfo());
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
        // This is a separate if chain, not part of the chain above. The ids do not overlap, so
        // only one branch runs per click.
        if (view.getId() == R.id.ll_clean_house || view.getId() == R.id.cl_device_container) {
            if(currentDevice!=null) {

                if (currentDevice.appSupport()) {
                    // Shared devices store their home id, device id and share flag in prefs before
                    // the detail page opens.
                    if(currentDevice.isShareDevice()){
                        LogUtil.d("MainActivityU","KGHKDKD");
                        SharedPrefs.getInstance().setCurHomeId(String.valueOf(currentDevice.getHome_id()));
                        SharedPrefs.getInstance().setShareDeviceId(currentDevice.getId());
                        SharedPrefs.getInstance().setIsShareDevice(true);
                    }
                    gotoDeviceDetail(currentDevice, deviceOnline,false,false, (currentDevice.isShareDevice()));
                } else {
                    // Only the version-query path has the 1200 ms double-click guard. Supported
                    // devices open detail straight away.
                    if(DoubleUtils.isFastDoubleClick(1200L)){
                        //快速双击
                        return;
                    }

                    ProductListBean.DataEntity.ModelListEntity modelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                    modelListEntity.setName_for_show(currentDevice.getDevice_model_name_for_show());
                    modelListEntity.sup = currentDevice.getSup();
                    modelListEntity.model = currentDevice.getThird_product_id_tuya();
                    DeviceVersionChecker.INSTANCE.queryAppVersion(modelListEntity, this::onVersionInfoLoaded);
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
                    showUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    // 开始清扫
                    cleaning = true;
                    binding.pbClean.setVisibility(View.VISIBLE);
                    if (mUiHandler != null) {
                        // Removing the pending runnable first restarts the 3-second timer on
                        // repeated taps instead of stacking callbacks.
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
                    showUpgradeDialog(viewModel.getDeviceUpgradeInfo());
                } else {
                    // 回充
                    isFaultShown = true;
                    binding.pbRecharging.setVisibility(View.VISIBLE);
                    if (mUiHandler != null) {
                        mUiHandler.removeCallbacks(mRunnableNew);
                        mUiHandler.postDelayed(mRunnableNew, 3000L);
                    }
                    toggleCharging();

                }
            }
        } else if (view.getId() == R.id.iv_device_status) {
            // This icon uses the deviceOnline field rather than deviceStatus and always shows the
            // non-PF1 offline dialog.
            if (!deviceOnline && null != currentDevice) {
                showDeviceOffDialog(currentDevice);
            }
        } else if (view.getId() == R.id.iv_lefant_ai) {
            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_ai", "");
            AiInfoBean.AiInfo aiInfo = viewModel.aiInfoLiveData.getValue();
            if (!AiCustomerServiceUtils.isAiCustomerServiceAvailable(getContext(), aiInfo)) {
                return;
            }
            // The time is captured before show so the reported duration includes the time the
            // dialog takes to open.
            long enterTime = System.currentTimeMillis();
            // The dialog is created once and reused, so later clicks keep the chat URL from the
            // first aiInfo.
            if (webViewDialog == null) {
                webViewDialog = new WebViewDialog(getContext(), aiInfo.getChatUrl());
            }
            // The listener is replaced on every open, so it measures from the latest enterTime.
            // Integer division truncates: 2999 ms is reported as "2".
            webViewDialog.setOnDismissListener(dialog -> AddDeviceTrackUtils.aiCustomerServiceReport("enter", "home", "time", String.valueOf((System.currentTimeMillis() - enterTime) / 1000L)));
            webViewDialog.setActivityResultLauncher(mediaPickLauncher);
            webViewDialog.show();
            Log.e("AI链接", "aiChatUrl:" + aiChatUrl);
        }

    }

    /**
     * The checks run in a fixed order and the first match wins: a missing device, offline or no
     * power state shows unavailable; fault E1 or power off shows off; no PM2.5 state or a null
     * reading shows unknown. Boolean.TRUE.equals treats an unset LiveData value as false.
     */
    public final void updateAirQualityStatus() {
        applyWorkStatusConfigs();
        if (airPurifierDevice == null) {
            showPm25Unavailable();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.isOnline().getValue())) {
            showPm25Unavailable();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.getHasPowerState().getValue())) {
            showPm25Unavailable();
            return;
        }

        if (airPurifierDevice.getFaultAlarm().getValue() == FaultType.E1) {
            showPm25Off();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.getPowerSwitch().getValue())) {
            showPm25Off();
            return;
        }

        if (!Boolean.TRUE.equals(airPurifierDevice.getHasPm25State().getValue())) {
            showPm25Unknown();
            return;
        }

        Integer pm25 = airPurifierDevice.getPm25Value().getValue();
        if (pm25 == null) {
            showPm25Unknown();
            return;
        }

        updatePm25(pm25);
    }

    /**
     * Both flags are reset before the request so the reload is handled as a fresh load.
     */
    public final void reloadDeviceList() {
        isInitialized = false;
        isDeviceListRefreshing = false;
        // 触发重新加载设备列表
        viewModel.getDeviceList(false, false);
    }

    /**
     * 根据PM2.5值获取等级
     */
    public final AirQualityLevel getAirQualityLevel(int pm25) {
        // Both bounds are inclusive: a reading equal to Excellent's max is Excellent. Anything
        // above Good's max is Moderate, and negative values fall into Excellent.
        if (pm25 <= AirQualityLevel.Excellent.getMaxPm25()) {
            return AirQualityLevel.Excellent;
        } else if (pm25 <= AirQualityLevel.Good.getMaxPm25()) {
            return AirQualityLevel.Good;
        } else {
            return AirQualityLevel.Moderate;
        }
    }

}
