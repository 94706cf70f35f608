package com.quatator.robotlife.ui.index;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.Nullable;
import com.github.florent37.viewanimator.ViewAnimator;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.view.LoadingDialog;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.AiUploadImg;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * Home screen showing the selected device, its status picture, a banner of the other devices and
 * air purifier data.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays at -1 until onHomeSelected stores a parsed home id.
     */
    public long selectedHomeId = -1;
    public HomeDeviceInfoBean currentDevice;
    public HomeInfoBean currentHome;
    public boolean isInitialized = true;
    public boolean firstCleanHouseAnimation = true;
    public String deviceName;
    public String homeId;
    public String deviceId;
    public boolean isFaultShown = false;
    public boolean deviceConnected = false;
    public boolean deviceRunning = false;
    public boolean deviceAvailable = false;
    public boolean isCleaning = false;
    public boolean deviceOnline = false;
    public boolean deviceHandleListenerAdded = false;
    BriroLinDevice brirolinDevice;
    public DeviceFaultAdapter faultAdapter;

    public IndexViewModel viewModel;

    public boolean isAccessDenied = false;
    public boolean isOtherFamilyDevice = false;
    public NewConfimDialog confirmDialog;

    public String airPurifierDeviceId;
    AirPurifierDevice airPurifierDevice;

    @Nullable
    public Integer cachedValue = null;
    public OtherDeviceBannerAdapter bannerAdapter;

    /**
     * Pages of up to three non-selected devices, shown by bannerAdapter.
     */
    public final List<List<HomeDeviceInfoBean>> deviceGroups = new ArrayList<>();
    public FragmentIndexBinding binding;

    /**
     * 180 dp in pixels, used as the Glide override size for device pictures.
     */
    int overrideSize = UIUtils.dp2Px(180);


    public final void bindAirPurifierObservers() {
        if (this.airPurifierDevice != null) {
            // A different device id drops the cached value and id, so nothing from the previous
            // purifier carries over.
            if (!TextUtils.equals(this.airPurifierDeviceId, this.airPurifierDevice.getDeviceId())) {
                this.resetDeviceSelection();
            }

            // Old observers are removed before new ones are added. Otherwise every rebind would
            // stack another observer on the same lifecycle owner.
            this.airPurifierDevice.getPm25Value().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getHasPm25State().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getPowerSwitch().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getHasPowerState().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.isOnline().removeObservers(getViewLifecycleOwner());
            this.airPurifierDevice.getFaultAlarm().removeObservers(getViewLifecycleOwner());
            this.initAirPurifierViews();

            // Online state is observed first so it is set before power, PM2.5 and fault updates
            // arrive.
            this.airPurifierDevice.isOnline().observe(getViewLifecycleOwner(), new AirPurifierOnlineObserver(this));
            this.airPurifierDevice.getHasPowerState().observe(getViewLifecycleOwner(), new AirPurifierPowerStateObserver(this));
            this.airPurifierDevice.getPowerSwitch().observe(getViewLifecycleOwner(), new AirPurifierPowerSwitchObserver(this));
            this.airPurifierDevice.getHasPm25State().observe(getViewLifecycleOwner(), new AirPurifierPm25StateObserver(this));
            this.airPurifierDevice.getPm25Value().observe(getViewLifecycleOwner(), new IndexIntegerRefreshObserver(this));
            this.airPurifierDevice.getFaultAlarm().observe(getViewLifecycleOwner(), new IndexFaultObserver(this));
        } else {
            this.resetDeviceSelection();
            this.resetAirPurifierViews();
        }

    }

    public final void updateLastWorkTime(Long workTime) {
        if (workTime != null && workTime > 0) {
            // workTime is in seconds, hence the * 1000 for milliseconds; 1,700,000,000 s becomes
            // 1,700,000,000,000 ms. Null, 0 or negative values show the no-record text.
            String cleanTime = TimeUtils.getDateToString(workTime * 1000, "MM-dd HH:mm");
            binding.tvLastWorkTime.setText(cleanTime);
        } else {
            binding.tvLastWorkTime.setText(UIUtils.getString(R.string.text_clear_record_null));
        }
    }


    /**
     * Uploads a JPEG and passes the returned URL to the web page.
     */
    public final void uploadAiImage(File file, LoadingDialog loadingDialog, WebView webView) {
        RestClient.builder().
                url(Config.URL.UPLOAD_AI_IMG)
                .file(file, "imageFile")
                .mediaType(MediaType.parse("image/jpeg"))
                .success(new JsonSuccess<AiUploadImg>() {
                    @Override
                    public void onSuccess(AiUploadImg response) {
                        // The loading dialog is dismissed on success, error and failure alike.
                        loadingDialog.dismiss();
                        String imgUrl = response.getData().getImageUrl();
                        Log.e("TUP链接", "filePath:" + imgUrl);
                        // Only a non-blank URL is passed to the page's getAppImgs, wrapped in
                        // single quotes.
                        if (imgUrl != null && !imgUrl.isBlank()) {
                            String jsCode = String.format("javascript:getAppImgs('%s')", imgUrl);
                            webView.loadUrl(jsCode);
                        }
                    }
                }).error((code, msg) -> {
                    loadingDialog.dismiss();
                    ToastUtil2.showToast(R.string.hs_security_image_upload_fail, UIUtils.getContext(), 0);
                })
                .failure(() -> {
                    loadingDialog.dismiss();
                    ToastUtil2.showToast(R.string.hs_security_image_upload_fail, UIUtils.getContext(), 0);
                }).build().postFile();
    }

    /**
     * Sets visibility, flags and picture for one device by its kind.
     */
    public final void updateDeviceInfo(HomeDeviceInfoBean deviceBean) {
        deviceName = deviceBean.getDevice_model_name_for_show();
        binding.ivDeviceStatus.setVisibility(View.VISIBLE);
        binding.tvStatusDesc.setVisibility(View.VISIBLE);
        // Pet water devices set isAccessDenied and hide work time, tasks and controls.
        if (deviceBean.isPetWater()) {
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
            // The pudType 4 layout shows PM2.5 info, ties clean-house enablement to the online
            // flag and binds purifier observers.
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

            // The fade-in runs once per fragment instance, then refreshes the first page. The
            // source 3 branch never reaches it.
            if (firstCleanHouseAnimation) {
                ViewAnimator.animate(binding.llCleanHouse).waitForHeight().fadeIn().duration(500).onStop(this::refreshFirstPage).start();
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
        // The pudType 4 device returns here, so it skips getDeviceThing and the product id write
        // at the end.
        if (deviceBean.getPudType() == 4 && deviceWorkStatus != null) {
            showWorkingPic(deviceWorkStatus);
            return;
        }
        // A working picture needs a non-empty working URL. Otherwise the stopped picture or the
        // plain device picture is used.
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
            String deviceUrl = deviceBean.getPic();
            if (!TextUtils.isEmpty(deviceUrl)) {
                GlideUtils.display(deviceUrl, binding.ivDevicePic, true, overrideSize);
            }
        }
        TuyaDeviceHandleUtils.getInstance().getDeviceThing(deviceBean.getThird_dev_id(), false);
        SharedPrefs.getInstance().setProductId(deviceBean.getThird_product_id_tuya());
    }


    /**
     * Chooses the main device from the remembered id or the first entry, pages the rest, and
     * starts its handlers.
     */
    public final void showDeviceList(List<HomeDeviceInfoBean> deviceList) {
        // Reset before choosing a device so updateDeviceInfo shows the stopped picture unless the
        // status below sets these flags again.
        isCleaning = false;
        deviceRunning = false;
        deviceConnected = false;
        deviceAvailable = false;
        int selectedIndex = -1;
        //有设备的情况
        binding.llNoDevice.setVisibility(View.GONE);
        binding.clDeviceContainer.setVisibility(View.VISIBLE);
        if (deviceList.size() != 1) {
            binding.clOtherDevice.setVisibility(View.VISIBLE);
            String lastControlDeviceId = SharedPrefs.getInstance().getHomeDeviceId(homeId);
            boolean currentHasLastControl = deviceList.stream().anyMatch(b -> b.getId().equals(lastControlDeviceId));
            // deviceList must hold at least one device, because the first entry is the fallback
            // selection below.
            List<HomeDeviceInfoBean> otherDevices = deviceList.subList(1, deviceList.size());
            List<List<HomeDeviceInfoBean>> newDataSet = new ArrayList<>();
            List<HomeDeviceInfoBean> currentDataSet = null;
            if (!currentHasLastControl) {
                // Without a remembered device, the first device is the main one and the rest go
                // into pages of three. With 7 other devices the pages hold 3, 3 and 1.
                for (int i = 0; i < otherDevices.size(); i++) {
                    if (i % 3 == 0) {
                        currentDataSet = new ArrayList<>();
                        newDataSet.add(currentDataSet);
                    }
                    currentDataSet.add(otherDevices.get(i));
                }
            } else {
                // The remembered device is pulled out as selectedIndex and every other device is
                // paged by three. With 5 devices and the remembered one at index 2, the pages are
                // [0,1,3] and [4].
                for (int i = 0; i < deviceList.size(); i++) {
                    if (deviceList.get(i).getId().equals(SharedPrefs.getInstance().getHomeDeviceId(homeId))) {
                        selectedIndex = i;
                    } else {
                        // The first list made here is never added to newDataSet. It only exists so
                        // size() can be read; at size 0 the next check replaces it with a list
                        // that is added.
                        if (currentDataSet == null) {
                            currentDataSet = new ArrayList<>();
                        }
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
            // The banner jumps back to the first page only when there is more than one page.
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
        SharedPrefs.getInstance().setDeviceId(thirdDevId);
        String thirdPid = selectedDevice.getThird_product_id_tuya();
        SharedPrefs.getInstance().setThirdPid(thirdPid);
        viewModel.checkDeviceUpgrade(thirdDevId);
        viewModel.getDeviceLastWorkTime(selectedDevice, false);
        if (!deviceHandleListenerAdded) {
            viewModel.initDeviceHandleListener();
        }
        // && binds tighter than ||, so this is true when there is no current device, or when the
        // current device has a non-empty id that differs from the selected one. A current device
        // with an empty id never triggers re-initialisation here.
        boolean showLoading = currentDevice == null || !TextUtils.isEmpty(currentDevice.getId()) && !selectedDevice.getId().equals(currentDevice.getId());
        if (showLoading) {
            viewModel.initDeviceListener(thirdDevId, selectedDevice.getNavigation_type(), selectedDevice.getId());
            // The first device uses init; a switch from an existing device uses changeDeviceInit.
            if (currentDevice == null) {
                TuyaDeviceHandleUtils.getInstance().init(selectedDevice);
            } else {
                TuyaDeviceHandleUtils.getInstance().changeDeviceInit(selectedDevice);
            }
            selectedDevice.setShareDevice(false);
            updateMainDevice(selectedDevice);
            this.deviceId = thirdDevId;
        }
        // Cached status from brirolinDevice is applied before updateDeviceInfo, which picks the
        // working or stopped picture from isCleaning and deviceRunning.
        if (brirolinDevice != null && brirolinDevice.getStatus().getValue() != null) {
            updateStatusFlags((Status) brirolinDevice.getStatus().getValue());
        }

        updateDeviceInfo(selectedDevice);
        String sn = SharedPrefs.getInstance().getDeviceSerialNumber();
        String m1 = SharedPrefs.getInstance().getDeviceNameM1();
        String modelName = selectedDevice.getDevice_model_name();

        // M1 needs both the stored name and the model to match. LS1 and LS1-PRO need only the
        // model.
        if (("M1".equals(m1) && "M1".equals(modelName))
                || "LS1-PRO".equals(modelName)
                || "LS1".equals(modelName)) {
            TuyaDeviceHandleUtils.getInstance().setDp110(sn);
        }

        // The 60 ms delayed refresh runs only while isInitialized is set.
        if (isInitialized) {
            mUiHandler.postDelayed(this::onDelayedRefresh, 60L);
        }

        // Source 4 always re-inits the handler with the selected device, whatever showLoading
        // decided above.
        if (selectedDevice.getHardware_sdk_source() == 4) {
            updateMainDevice(selectedDevice);
            if (!deviceHandleListenerAdded) {
                viewModel.initDeviceHandleListener();
            }
            TuyaDeviceHandleUtils.getInstance().init(selectedDevice);
        } else if (selectedDevice.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
            updateMainDevice(selectedDevice);
            SharedPrefs.getInstance().setSupportTimesNew(true);
        }
    }


    /**
     * Decides whether a save-map, charging-pile or fast-mapping prompt comes before
     * toggleCleaning.
     */
    public final void checkTips() {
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
        // 7 * 24 * 60 * 60 * 1000L = 604,800,000 ms, so each tip reappears at most once a week
        // after it was last shown.
        boolean showSaveMapStatus = System.currentTimeMillis() - SharedPrefs.getInstance().getMapSaveSwitchTipTime() > 7 * 24 * 60 * 60 * 1000L;
        boolean showOnChargingPileStatus = System.currentTimeMillis() - SharedPrefs.getInstance().getOnChargingPileTipTime() > 7 * 24 * 60 * 60 * 1000L;
        String status = TuyaDeviceHandleUtils.getInstance().deviceStatus.getValue();
        // status holds display text, so it is compared against localized strings in the current
        // language.
        boolean isAllowCleaning = UIUtils.getString(R.string.text_device_status_sleep).equals(status)
                || UIUtils.getString(R.string.text_device_status_standby).equals(status)
                || UIUtils.getString(R.string.text_device_status_charge_complete).equals(status)
                || UIUtils.getString(R.string.text_device_status_charging).equals(status);

        // 满足机型和状态两个条件，才需要先去判断是否要弹窗提示
        if (showSaveMap && isAllowCleaning) {
            // 没开启保存地图
            if (!isOpenMap && "0".equals(isOptions)) {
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
                // With map saving on, an off-pile device may get the pile tip. An on-pile device
                // with fast mapping and no saved maps gets the fast-mapping dialog instead of a
                // clean.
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
        // A null or empty list leaves the timing task text unchanged.
        if (list != null && !list.isEmpty()) {
            viewModel.dealTimingTaskDesc(viewModel.dealTimerListCoolkit());
        }
    }

    public final void resetDeviceSelection() {
        this.cachedValue = null;
        this.airPurifierDeviceId = null;
    }

    /**
     * Views and selection are reset even when no purifier device exists.
     */
    public final void clearAirPurifierObservers() {
        if (airPurifierDevice != null) {
            airPurifierDevice.getPm25Value().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getHasPm25State().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getPowerSwitch().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getHasPowerState().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.isOnline().removeObservers(getViewLifecycleOwner());
            airPurifierDevice.getFaultAlarm().removeObservers(getViewLifecycleOwner());
        }
        resetDeviceSelection();
        resetAirPurifierViews();
    }


    public final void onHomeSelected(HomeInfoBean homeInfoBean) {
        // Reselecting the current home while a device is shown does nothing.
        if (currentDevice != null && currentHome.getHome_id().equals(homeInfoBean.getHome_id())) {
            //选择同一个home直接返回
            return;
        }
        //选择另一个home断开上一home连接
        TuyaDeviceHandleUtils.getInstance().unRegisterDeviceListener();

        // The home id must be a numeric string; Long.parseLong throws otherwise.
        selectedHomeId = Long.parseLong(homeInfoBean.getHome_id());
        SharedPrefs.getInstance().setSelectHomeId(selectedHomeId);
        //刷新故障数据
        if (faultAdapter != null && !faultAdapter.getDatas().isEmpty()) {
            updateFaultList(null);
        }
        selectHome(viewModel.homeList.getValue());

        // Marks the fragment for the delayed refresh on the next device list.
        isInitialized = true;
    }
}
