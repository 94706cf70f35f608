package com.quatator.robotlife.ui.index;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.indicator.CircleIndicator;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.FaultType;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener {
    public FragmentIndexBinding binding;
    public NewConfimDialog resetDialog;
    public NewConfimDialog deleteDialog;
    public OtherDeviceBannerAdapter bannerAdapter;
    public IndexViewModel viewModel;
    public String homeId;
    public String mainThirdDevId;
    public HomeDeviceInfoBean currentDevice;
    public boolean isCleaning;
    public boolean deviceRunning;
    BriroLinDevice brirolinDevice;
    AirPurifierDevice airPurifierDevice;
    // Online state
    public final Observer<Boolean> deviceStatusObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isOnline) {
            // Online changes are forwarded only once the device facade exists; until then
            // deviceStatus keeps its previous value.
            if (brirolinDevice.deviceFacade != null) {
                viewModel.deviceStatus.setValue(isOnline);
            }
        }
    };

    // Residual capacity
    public final Observer<Integer> electricityLevelObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer level) {
            // A level of -1 is ignored, so the last known electricity level stays on screen.
            if (level != -1) {
                electricityLevel = level;
                updateElectricityStatic(IndexFragment.this);
            }
        }
    };

    // Device status (corresponding to the Status enum)
    public final Observer<Status> statusObserver;

    // Continuity clear charging state
    public final Observer<Boolean> chargingObserver;

    // Firmware version
    public final Observer<FirmwareVersionBean> firmwareObserver;

    // Device Schedule
    public final Observer<TimerListData> timerObserver;

    // Charging pile state
    public final Observer<Boolean> chargingPileObserver;

    /**
     * Every observer is tied to the view lifecycle, so it is detached when the view is destroyed;
     * the observers are final fields because unobserveBrirolinDevice must pass the same instances to
     * removeObserver.
     */
    public final void observeBrirolinDevice() {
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
        // The adapter is built on deviceGroups itself, so changes made to that final list are what
        // the banner shows once it is refreshed.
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
                    // The device becomes the home's stored main device only if its id is
                    // non-empty, it is online, and it differs from the id already stored for this
                    // home.
                    if (!deviceId.isEmpty() && isOnline && !deviceId.equals(SharedPrefs.getInstance().getHomeDeviceId(homeId))) {
                        SharedPrefs.getInstance().setHomeDeviceId(homeId, deviceId);
                    }
                    bean.setShareDevice(false);
                    LogAppender.log(new StringBuilder("[bannerOnCallback] bean=").append(bean.getName())
                                    .append(" id=").append(bean.getId()).append(" thirdId=").append(bean.getThird_dev_id())
                                    .append(" is_online=").append(isOnline)
                                    .append(" | mMainthirdDevId=").append(mainThirdDevId).append(" mMainHome="),
                            currentDevice == null ? "null" : currentDevice.getName() + "/" + currentDevice.getId(),
                            "MainDeviceSwitch");
                    gotoDeviceDetail(bean, bean.isIs_online(), true, true, false);
                } else {
                    // Taps on unsupported devices within 1200 ms are dropped, so the version query
                    // and its dialog are not started twice.
                    if (DoubleUtils.isFastDoubleClick(1200L)) return;

                    ProductListBean.DataEntity.ModelListEntity mModelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                    mModelListEntity.setName_for_show(bean.getDevice_model_name_for_show());
                    mModelListEntity.sup = bean.getSup();
                    mModelListEntity.model = bean.getThird_product_id_tuya();
                    // Non-null data opens the support dialog, which is created once and reused;
                    // null shows the upgrade-app toast instead.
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

    /**
     * All of these change handlers recompute the whole air quality status, so no single handler
     * needs to know which value changed.
     */
    public final void onFaultChanged(FaultType type) {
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

    public final void showRemoveDeviceConfirm(String homeId, String deviceId) {
        // The dialog is created once and reused for every remove confirmation.
        if (appUpdateDialog == null) {
            appUpdateDialog = new APPUpdateDialog(getContext());
        }

        String title = UIUtils.getString(R.string.text_remove_device_confirm_title);
        String subtitle = UIUtils.getString(R.string.text_remove_device_confirm_content);
        appUpdateDialog.showDialog(title, subtitle, isConfirm -> onRemoveDeviceConfirm(homeId, deviceId, isConfirm));
    }

    public APPUpdateDialog appUpdateDialog;

    public final void updateStatusFlags(Status status) {
        // Only an explicit FALSE skips the update; a null online value still lets the flags be
        // recomputed.
        if (Boolean.FALSE.equals(brirolinDevice.isOnline().getValue())) return;

        boolean working = false;
        boolean paused = false;
        boolean returningCharge = false;
        boolean isCharging = false;
        // The four flags are mutually exclusive, and any status not listed here, such as Standby,
        // clears all of them.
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

        viewModel.isPaused.setValue(paused);
        viewModel.isWorking.setValue(working);
        viewModel.returnCharging.setValue(returningCharge);
        // Charging is also reported while the continuity-clear-charging value is TRUE, even if the
        // status itself is not a charging state.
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
        if (isConfirm) {
            boolean isSelectValue = resetDialog.getSelectValue();
            JSONObject jsonObject = new JSONObject();
            // Key "161" gets the chosen mode only when the dialog option is selected, otherwise 0.
            jsonObject.put("161", isSelectValue ? mode : 0);
            TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(UIUtils.getString(R.string.text_set_failed));
                }

                @Override
                public void onSuccess() {
                    // The option is read again on success. Selected with mode 1 shows "turned
                    // aside", selected with any other mode shows "turned up", and unselected shows
                    // "turned off".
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
        // With no homes loaded yet, only the loading toast appears and no click event is logged.
        if (homes == null || homes.isEmpty()) {
            ToastUtil2.showToast(R.string.text_toast_loading_data, UIUtils.getContext(), 0);
            return;
        }
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_home_sel", "");
        if (getHomeListView() != null) {
            getHomeListView().showHomeList(homes);
        }
    }

    public final boolean isPudType4() {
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
        // On M3, a start or pause request is refused while the device is washing the mop,
        // collecting dust, backwashing, paused in backwash or relocating. The progress bar is
        // hidden first, so it does not keep spinning after the refusal.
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

            // isCleaning picks the command: pause while cleaning, start otherwise. Both callbacks
            // are empty, so a failed command gives no feedback here.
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
            // Source 4 goes over the WebSocket: "sweep" 1 starts cleaning and 0 stops it.
            if (isCleaning) {
                WebSocketUtils.getInstance().updateFunc(currentDevice.getThird_dev_id(),
                        "sweep", 0);
            } else {
                WebSocketUtils.getInstance().updateFunc(currentDevice.getThird_dev_id(),
                        "sweep", 1);
            }
        } else {
            TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    // isCleaning is read when the callback fires, not when the button was pressed,
                    // so the logged event follows the flag's value at that moment.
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
        // On M3, return-to-charge is refused while the device is already on the charging pile or
        // relocating, and the progress bar is hidden the same way as for cleaning.
        if (SharedPrefs.getInstance().isM3()) {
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
            // deviceRunning picks the action: stop the running job, otherwise send the device back
            // to charge.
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
            // The same returnCharge call is made in both states; deviceRunning only selects which
            // event is logged on success.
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
        // Any null value counts as not ready. Fault E1 blocks readiness, while any other fault, or
        // none, does not.
        return airPurifierDevice != null
                && Boolean.TRUE.equals(airPurifierDevice.isOnline().getValue())
                && airPurifierDevice.getFaultAlarm().getValue() != FaultType.E1
                && Boolean.TRUE.equals(airPurifierDevice.getPowerSwitch().getValue());
    }

    public final void postDelayedUpdate() {
        // Each call queues its own run 300 ms later; calls made close together are not merged.
        mUiHandler.postDelayed(this::runDelayedUpdate, 300L);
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
        // The switch runs only for a non-empty id that differs from mainThirdDevId, so repeating
        // the call for the current main device, or passing an empty id, only logs and keeps all
        // listeners as they are.
        if (!TextUtils.isEmpty(thirdDevId) && !thirdDevId.equals(this.mainThirdDevId)) {
            LogUtil.d("MainDeviceSwitch", "[prepareDeviceInfo] SWITCHING main to " + bean.getName() + "/" + thirdDevId);
            // The old device's callbacks are removed before the handler is re-initialised with the
            // new bean, and mainThirdDevId is updated before initDeviceListener runs, so a later
            // call with the same id takes the skip path.
            TuyaDeviceHandleUtils.getInstance().removeDeviceHandleCallback();
            TuyaDeviceHandleUtils.getInstance().changeDeviceInit(bean);
            updateMainDevice(bean);
            this.mainThirdDevId = thirdDevId;
            viewModel.initDeviceListener(thirdDevId, flag, extra);
            LogAppender.log(new StringBuilder("[prepareDeviceInfo] AFTER switch | mMainthirdDevId=")
                            .append(this.mainThirdDevId).append(" mMainHome=")
                            .append(this.currentDevice == null ? "null" : this.currentDevice.getName() + "/" + this.currentDevice.getId())
                            .append(" brirolinDevice="),
                    brirolinDevice != null ? brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice) : none,
                    "MainDeviceSwitch");
            return;
        }
        LogAppender.log(new StringBuilder("[prepareDeviceInfo] SKIP switch (target thirdId=").append(thirdDevId)
                        .append(" equals mMainthirdDevId=").append(this.mainThirdDevId).append(" or empty) | brirolinDevice="),
                brirolinDevice != null ? brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice) : none,
                "MainDeviceSwitch");
    }

    public final void refreshWorkingPic() {
        HomeDeviceInfoBean current = this.currentDevice;
        // The working picture is shown only for pudType 4 and only when the model has work status
        // configs.
        if (current != null && current.getPudType() == 4) {
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean workStatusConfigs = this.currentDevice.getDevice_model_work_status_configs();
            if (workStatusConfigs != null) {
                showWorkingPic(workStatusConfigs);
            }
        }
    }

    public final List<List<HomeDeviceInfoBean>> deviceGroups = new ArrayList<>();

    public boolean isDeviceListRefreshing = false;

}
