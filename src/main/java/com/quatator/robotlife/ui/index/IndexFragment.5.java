package com.quatator.robotlife.ui.index;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.github.florent37.viewanimator.ViewAnimator;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierInfoActivity;
import com.quatator.robotlife.airpurifier.AirPurifierSettingActivity;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.observable.BaseObserver;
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
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.GuideView;
import com.quatator.robotlife.widget.HomeListView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    public FragmentIndexBinding binding;

    public IndexViewModel viewModel;


    public NewConfimDialog deleteDialog;
    public int electricity;
    public boolean deviceOnline;
    public String deviceId; //当前设备ID
    public HomeInfoBean currentHome;

    public boolean deviceHandleListenerAdded; //是否绑定指令监听
    public NewConfimDialog chargingPileDialog; //清扫充电提示弹窗

    /**
     * -1 means no home id came in through the arguments.
     */
    public long selectedHomeId = -1; //选中的home id

    public Disposable statusDisposable;
    public boolean canRefresh = true; //是否可以刷新
    public boolean canAddHome = true; //是否可以添加设备至家庭
    public boolean isDeviceListRefreshing = false; //设备列表是否正在刷新

    public HomeDeviceInfoBean currentDevice;

    DeviceM3 sweeperDevice;
    AirPurifierDevice airPurifierDevice;

    /**
     * 设备状态对应的显示文字
     */
    public final String getStatusText(Status status) {
        // Several working modes share one label, and any status not listed shows as standby. A
        // null status throws in the switch.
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
        updateElectricityView();
    }

    /**
     * 描述：设备.
     */
    BriroLinDevice brirolinDevice;

    /*
     *机器充电状态
     */
    public final void onChargingChanged(Boolean s) {
        // Charging counts if either the event or the BriroLin device status reports it; a null event
        // counts as not charging.
        boolean isCharging = brirolinDevice != null && brirolinDevice.getStatusValue().isCharging();
        viewModel.deviceCharging.setValue(Boolean.TRUE.equals(s) || isCharging);
        updateElectricityView();
        showStatus();
    }

    /**
     * 展示水箱清洁提醒弹窗
     *
     * @param value
     */
    public final void onWaterLevelChanged(Integer value) {
        if (deviceOnline) {
            // value is unboxed here, so a null would throw. The reminder only shows for levels 1
            // and 2, while the device is online and the fragment is visible.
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
        if (canAddHome) {
            List<HomeInfoBean> homeInfoBeans = viewModel.homeList.getValue();
            // With no home loaded the data is reloaded and the cooldown started, so taps within
            // the next 3 seconds only show the toast.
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
                    // A home list exists but none is current yet, so the cooldown is started and
                    // no page opens.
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
        // Blocks adding a home for 3000 ms. Each call replaces statusDisposable, and the
        // subscription is disposed after its single emission.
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
        if (data != null) {
            // The dialog is built once and reused for later version results.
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
        List<TimesInfoBean> datas = new ArrayList<>();
        // Raw data shorter than 26 characters still goes through dealTimingTaskDesc with an empty
        // list, so the shown description is cleared rather than left stale. x itself must not be
        // null.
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
        binding.mRefreshLayout.closeHeaderOrFooter();
    }


    /**
     * 解析 arguments
     */
    public final void parseArguments() {
        BaseBundle arguments = getArguments();

        if (arguments != null) {
            String ret = arguments.getString("home_id", "");

            if (!TextUtils.isEmpty(ret)) {
                // home_id must hold decimal digits; Long.parseLong throws NumberFormatException
                // otherwise. An empty value keeps selectedHomeId at -1.
                selectedHomeId = Long.parseLong(ret);
            }

            isDeviceListRefreshing = arguments.getBoolean("isRefresh", false);
        }
    }

    /**
     * 确认后移除设备
     */
    public final void onRemoveDeviceConfirmed(String s, String s1, boolean confirm) {
        if (confirm) {
            // Removal needs currentDevice for its hardware source; without one the confirmation
            // does nothing.
            if (currentDevice != null) {
                viewModel.removeDevice(s, s1, currentDevice.getHardware_sdk_source());
            }
        }
    }


    public final HomeListView getHomeListView() {
        // Returns null when the fragment is not hosted by MainActivity.
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).mDataBinding.vHomelist;
        }
        return null;
    }


    /**
     * 显示引导页
     */
    public final void showGuideStep(int guideIndex, GuideView guideView, int currentStep) {
        if (currentStep == 1) {
            SharePrefsUtils.getInstance().setShowGuide(guideIndex);
            // Step 1 saves the guide index so the guide is not shown again, then fades out over
            // 500 ms before hiding.
            ViewAnimator.animate(guideView).fadeOut().onStop(() -> {
                if (guideView != null) {
                    guideView.hide();
                }
            }).duration(500).start();
        } else if (currentStep == 2) {
            // With the device picture gone there is nothing to highlight, so the guide is marked
            // done and hidden; otherwise the highlight moves to ivSub as a circle.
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
        // The switch is read from characters 22 and 23, so anything shorter than 24 characters
        // returns an empty list before substring could throw.
        if (TextUtils.isEmpty(dpData) || dpData.length() < 24) {
            return timesInfoBeanList;
        }
        //判断总开关是否打开
        int intVal = NumberExtKt.toIntOrDefault(dpData.substring(22, 24), 16);
        // Tasks are only parsed while the master switch value is above zero; otherwise the empty
        // list is returned.
        if (intVal > 0) {
            //开关打开后，获取时区偏移值
            int rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            // The offset comes back in milliseconds and includes daylight saving for the current
            // instant; integer division keeps whole hours only and truncates toward zero, so
            // UTC+5:30 (19800000 ms) gives 5 and UTC-3:30 gives -3.
            int timeZoneVlaue = rawOffset / 3600000;
            timesInfoBeanList = TimeTaskHelper.getTaskList(dpData, timeZoneVlaue);
        }
        return timesInfoBeanList;
    }


    /**
     * 描述：下拉刷新.
     */
    public final void handleRefresh(RefreshLayout refreshLayout) {
        // Resets the footer so loading more works again after a refresh.
        binding.mRefreshLayout.setNoMoreData(false);
        isDeviceListRefreshing = true;
        // A Coolkit token is requested first when missing, before the device status request.
        if (Config.Coolkit.isSupport && TextUtils.isEmpty(SharedPrefs.getInstance().getAccessTokenCoolkit())) {
            WebSocketUtils.getInstance().setUserInfoCoolkit();
        }
        if (Config.Coolkit.isSupport)
            WebSocketUtils.getInstance().getDeviceStatus();
        BrirolinCommonUtils.checkUserTokenBrirolin();
        if (canRefresh) {
            startDebounceTimer();
            viewModel.initData(true, true);
            viewModel.getDeviceTimingTask(deviceId, true);
        } else {
            // While refreshing is blocked the header is closed after 1.6 seconds instead of
            // staying open.
            new Handler().postDelayed(() -> closeRefreshHeader(), 1600);
        }
        if (brirolinDevice != null) {
            // Online status and the P2P reconnect are requested on every refresh. If the device is
            // already online, data comes over P2P when connected and from the cloud otherwise.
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
            // Clean records are requested whether or not the device is online.
            viewModel.getCleanRecordDataBriroLin(brirolinDevice);
        }
    }

    /**
     * 描述：显示内容页.
     */
    public final void showLoadingContent() {
        binding.loadingLayout.showContent();
    }

    /**
     * 更新当前家庭信息
     */
    public final void updateHomeInfo(HomeInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getName()))
            binding.tvHomeName.setText(bean.getName());
        long id = SharedPrefs.getInstance().getThirdCurHomeId();
        // The third-party home id must be numeric, or parseLong throws. The stored ids are only
        // rewritten when the saved id differs from this home.
        long third_home_id_tuya = Long.parseLong(bean.getThird_home_id_tuya());
        if (id != third_home_id_tuya) {
            SharedPrefs.getInstance().setNewCurHomeId(bean.getHome_id());
            SharedPrefs.getInstance().setCurHomeId(bean.getHome_id());
            SharedPrefs.getInstance().setThirdCurHomeId(third_home_id_tuya);
        }

        // Role "1" marks the user as the home's creator; any other value, including null, clears
        // it.
        SharedPrefs.getInstance().setCreateHomeRole("1".equals(bean.getRole()));
    }

    /**
     * 是否升级
     */
    public final void onUpgradeSettingChanged(boolean b) {
        if (b) {
            DeviceUpgradeActivity.startActivity(getActivity(), deviceId, electricity);
        }
    }

    /**
     * 充电中提示点继续
     */
    public final void onChargingPileTipChanged(boolean confirm) {
        if (confirm) {
            toggleCleaning();
        }
        // chargingPileDialog must already exist. The "don't remind" choice is saved with the
        // current time whether the user confirmed or cancelled.
        boolean isNoTips = chargingPileDialog.getSelectValue();
        if (isNoTips) {
            SharedPrefs.getInstance().setOnChargingPileTipTime(System.currentTimeMillis());
        }
    }

    /**
     * 删除设备确认
     */
    public final void onRemoveDeviceResult(String score, String uid, boolean detail) {
        // Nothing happens when detail is true; only false shows the confirmation.
        if (detail) {
            return;
        }
        showRemoveDeviceConfirm(score, uid);
    }

    /**
     * 选择家庭或添加设备
     */
    public final void onNoticeToggled(boolean show) {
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
    public final void onDeviceInfoClick(HomeDeviceInfoBean it, String score, int uid, String detail) {
        // The main device is switched before the settings page opens, and the click is logged
        // last.
        switchMainDevice(it, score, uid, detail);
        gotoAirPurifierSetting(it);
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_pop_info", "");
    }

    /**
     * 跳转设备升级
     */
    public final void gotoDeviceUpgrade() {
        DeviceUpgradeActivity.startActivity(getActivity(), deviceId, electricity);
    }

    public final void gotoAirPurifierSetting(HomeDeviceInfoBean it) {
        FragmentActivity activity = getActivity();

        // getActivity is null once the fragment is detached, so nothing is started.
        if (activity == null) {
            return;
        }

        // The air purifier object is built on demand; without it the page opens from the bean
        // alone.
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
        String mLastDeviceId = bean.getId();
        String mLastThirdDeviceId = bean.getThird_dev_id();
        // The device id is saved before the online check, so the offline dialog path also leaves
        // it as the selected device.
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
            if (sharedHome) {
                saveThirdHomeInfo(bean);
            }
            // The main device is only switched when asked to or when the hardware source is 4. The
            // old command callback is removed before changeDeviceInit, and deviceId is set before
            // the new listener is registered, so the listener is bound to the new device.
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
                // When this SDK opens its own page the method returns early and
                // deviceHandleListenerAdded stays unchanged; otherwise no page is opened and only
                // the flag is set below.
                if (DorsarelA8.get().toDevicePage(getActivity(), device, devSerName)) {
                    return;
                }
            } else if (bean.getHardware_sdk_source() == 4) {
                // The web socket re-init flag is cleared before the detail page opens.
                WebSocketUtils.getInstance().isReInitWebSocket.setValue(false);
                DeviceDetailActivity.startActivity(getActivity(), bean, inProgressActivity, sharedHome);
            } else if (bean.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
                DeviceBriroLinDetailActivity.startActivity(getActivity(), brirolinDevice);
            } else {
                // Branch order decides the page: pet water, then mop floor, then M1, then M3
                // series, then the N3 model list, then pudType 4, and finally navigation type. A
                // device matching several checks gets the first one.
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
                    // The air purifier object is built lazily; if it is still null the page opens
                    // from the bean alone.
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

}
