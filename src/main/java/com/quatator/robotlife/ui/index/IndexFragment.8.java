package com.quatator.robotlife.ui.index;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.BitmapUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.dialog.AirPurifierOfflineDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.setting.DeviceSettingNewActivity;
import com.quatator.robotlife.ui.device.setting.map_management.DeviceMapManagementActivity;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementNewActivity;
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity;
import com.quatator.robotlife.ui2.settings.DeviceSettingActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.GuideView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    public FragmentIndexBinding binding;
    public IndexViewModel viewModel;
    DeviceM3 sweeperDevice;
    BriroLinDevice brirolinDevice;

    public String homeId;

    public String deviceId;
    public NewConfimDialog confirmDialog;
    public NewConfimDialog chargingPileDialog;

    public boolean deviceRunning;
    public long selectedHomeId = -1L;
    public GuideView guideView;
    public boolean isDeviceListRefreshing = false;
    public int familyPosition;
    public boolean isFirstInit = true;
    public boolean isFaultShown = false;
    public boolean deviceHandleListenerAdded;
    public HomeInfoBean currentHome;
    public HomeDeviceInfoBean currentDevice;


    @Override
    public void onEventBus(EventBusBean eventBus) {
        super.onEventBus(eventBus);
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
                // The event can arrive after the view is destroyed; touching device state then is
                // skipped.
                if (getView() == null) break;
                // A null online value counts as offline, so status is queried unless the device is
                // known to be online.
                if (this.brirolinDevice != null && !Boolean.TRUE.equals(this.brirolinDevice.isOnline().getValue())) {
                    this.brirolinDevice.getDeviceOnlineStatus(true);
                }
                break;
        }
    }

    @Override
    public void onPause() {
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
        // Skipped on the first init and while the page is not visible.
        if (viewModel != null && !isFirstInit && getUserVisibleHint()) {
            viewModel.getDeviceTimingTask(deviceId, true);
        }

        // Tuya listeners and initial values are only fetched for an online, app-supported device.
        if (currentDevice != null && currentDevice.appSupport() && currentDevice.isIs_online() && currentDevice.getHardware_sdk_source() != 3) {
            viewModel.initDeviceHandleListener();
            TuyaDeviceHandleUtils.getInstance().getInitDpsValues();
            TuyaDeviceHandleUtils.getInstance().getDeviceInfo();
        }
        if (viewModel != null) {
            viewModel.getDeviceList(true, true);
        }
        if (Config.Coolkit.isSupport) {
            WebSocketUtils.getInstance().getDeviceStatus();
        }
        // Status query and reconnect start first; the branch below reads the cached online value,
        // so a null value takes no action.
        if (brirolinDevice != null) {
            brirolinDevice.getDeviceOnlineStatus();
            brirolinDevice.reconnectP2P();
            // With a P2P link, data is requested over it; otherwise the latest data comes through
            // the functionality proxy.
            if (brirolinDevice.isOnline().getValue() == Boolean.TRUE) {
                if (brirolinDevice.isConnectP2P()) {
                    brirolinDevice.commandSendImpl.publishDdddp();
                } else {
                    brirolinDevice.functionalityProxy.getDeviceLatestData();
                }
            }
        }
    }


    /**
     * Returns null on any failure, so callers must check the result. The file is written to the
     * cache directory and is not deleted here.
     */
    public final File createAvatarTempFile(Uri uriFilePath) {
        try {
            int rotate = BitmapUtils.getImageRotation(getContext(), uriFilePath);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uriFilePath);
            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            File cachePath = getContext().getCacheDir();
            File tempFile = File.createTempFile("avatar", ".png", cachePath);

            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                // Quality 20 of 100 keeps the upload small at the cost of detail; the rotated
                // bitmap, not the original, is what gets written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
            }

            return tempFile;
        } catch (Exception e) {
            Log.e("WebViewDialog", "\u5904\u7406\u56fe\u7247\u5931\u8d25", e);
            return null;
        }
    }

    /**
     * Throws on an empty list, because homeList.get(position) runs with position 0. Long.parseLong
     * throws if a home_id is not numeric.
     */
    public final void selectHome(List<HomeInfoBean> homeList) {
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
            // The saved id is kept in selectedHomeId even when no home matches it; in that case
            // the first home is used.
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

        // Checked before currentHome is assigned below, so the loading view only appears on the
        // first selection.
        if (currentHome == null) {
            binding.loadingLayout.showLoading();
        }

        // The flag set by the event handlers picks the call: true reloads with (true, true); false
        // uses (true, false) and also resets first-init state.
        if (isDeviceListRefreshing) {
            currentHome = homeInfoBean;
            LogUtil.d("MainActivityA", " selectHome:13333");
            viewModel.getDeviceList(true, true);
        } else {
            currentHome = homeInfoBean;
            viewModel.getDeviceList(true, false);
            viewModel.resetFirstInit();
        }

        // Uses whichever device was current before the new list loads. The picture falls back in
        // order: pic, then the working image, then the stopped image.
        HomeDeviceInfoBean homeDeviceInfoBean = currentDevice;
        if (homeDeviceInfoBean != null) {
            String pic = homeDeviceInfoBean.getPic();
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean deviceModelWorkStatusConfigs = homeDeviceInfoBean.getDevice_model_work_status_configs();
            if (TextUtils.isEmpty(pic)) {
                pic = deviceModelWorkStatusConfigs.getWorking();
            }
            if (TextUtils.isEmpty(pic)) {
                pic = deviceModelWorkStatusConfigs.getStopped();
            }
            SharePrefsUtils.getInstance().setRobotWorkPic(pic);
        }
    }

    /**
     * One final instance, so removeObserver detaches exactly the observer that was registered with
     * this field.
     */
    public final Observer<Integer> waterTankCleanReminderObserver = this::onWaterTankCleanReminderChanged;

    public void removeWaterTankCleanReminderListener() {
        TuyaDeviceHandleUtils.getInstance().waterTankCleanReminderStatus.removeObserver(waterTankCleanReminderObserver);
    }

    public final void showCleanHouseGuide(final int index) {
        // Checks run cheapest first. Nothing is shown once the guide for this index is recorded,
        // or when the fragment has no activity or is not visible.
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
                .setOnclickListener((view, position) -> onCleanHouseGuideClick(index, view, position))
                .build();

        // Index 2 marks the start-clean button as the next step of the guide.
        guideView.setGuideIndex(binding.tvStartClean, 2);
        guideView.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setMainBg(UIUtils.getColor(R.color.color_F5F5F5));
            }
        }
        // The reload runs only after the first init and only when becoming visible; hiding the
        // page does not reload.
        if (viewModel != null && !isFirstInit) {
            if (isVisibleToUser) {
                binding.loadingLayout.showLoading();
                isDeviceListRefreshing = false;
                viewModel.initData(true, true);
                EventBus.getDefault().post(new EventBusBean("action_return_page", "false"));
            }
        }
        // Runs whether the page is being shown or hidden, so an open home list never stays on
        // screen.
        if (getHomeListView() != null && getHomeListView().getVisibility() == View.VISIBLE) {
            getHomeListView().playCloseAnimation();
        }
    }


    public void showDeviceOffDialog(HomeDeviceInfoBean bean) {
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
            switchMainDevice(bean, third_dev_id, navigation_type, id);
            LogAppender.appendAndLog(new StringBuilder("[showDeviceOffDialog] BriroLin offline AFTER prepareDeviceInfo | brirolinDevice=")
                            .append(brirolinDevice == null ? "null" : brirolinDevice.getDeviceId() + "@" + System.identityHashCode(brirolinDevice))
                            .append(" mMainthirdDevId=").append(this.deviceId)
                            .append(" mMainHome="),
                    currentDevice != null ? currentDevice.getName() + "/" + currentDevice.getId() : "null",
                    "MainDeviceSwitch");
            // If brirolinDevice is still null after the switch, control falls through to the normal
            // offline dialog.
            if (brirolinDevice != null) {
                // The per-home device id is only written when it differs from the stored one.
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
                // true is the device-info button (the third showDialog argument); false
                // reconnects.
                if (leftOrRight) {
                    // A click on the offline cancel control suppresses the device-info branch.
                    if (!dialog.isClickOfflineCancel()) {
                        // The main device is switched before routing, so the settings pages
                        // receive the device for this bean.
                        switchMainDevice(bean, third_dev_id, navigation_type, id);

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
                TuyaDeviceHandleUtils.getInstance().connectDevice(getContext(), bean.getDevice_model_name_for_show());
                LogUploadUtils.uploadTrackEventLog("btn_click", "idx_pop_retry", "");
            }
        });
        dialog.setBtnCancelGrayBgNew();
    }

    public void showDeviceOffDialogAirPurifier(HomeDeviceInfoBean bean) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String id = bean.getId();
        String third_dev_id = bean.getThird_dev_id();
        int navigation_type = bean.getNavigation_type();

        AirPurifierOfflineDialog dialog = new AirPurifierOfflineDialog(activity);
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), bean.getName());
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_off_pop", "");
        dialog.showDialog(title, () -> onAirPurifierOfflineConfirm(bean, third_dev_id, navigation_type, id));
    }

    public void showDeviceOffDialogPF1(HomeDeviceInfoBean bean) {
        String id = bean.getId();
        String third_dev_id = bean.getThird_dev_id();

        // The dialog is created once and reused on later calls.
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(getActivity());
        }
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), bean.getName());
        String desc = String.format(UIUtils.getString(R.string.text_dialog_content_device_off_PF1), bean.getName());
        String cancel = UIUtils.getString(R.string.text_dialog_confirm_rebind_device);
        String ok = UIUtils.getString(R.string.text_dialog_confirm_remove_device);
        confirmDialog.showDialog(title, desc, cancel, ok, confirm -> onPf1OfflineDialogResult(id, third_dev_id, confirm));
    }

    public void showMapSaveSwitchTips(boolean isFirst, String third_dev_id) {
        if (chargingPileDialog == null) {
            chargingPileDialog = new NewConfimDialog(getContext());
        }
        boolean supportFastMapping = TuyaDeviceHandleUtils.getInstance().isSupportFastMapping();
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String desc = UIUtils.getString(R.string.text_map_save_switch_dialog_content);
        String confirm = UIUtils.getString(supportFastMapping ? R.string.text_open_map_switch : R.string.text_map_save_switch_dialog_confirm);
        String cancel = UIUtils.getString(R.string.text_continue_work);
        // The dialog is reused, so the checkbox is reset each time and an earlier choice does not
        // carry over.
        chargingPileDialog.setSelectValue(false);
        chargingPileDialog.showSevenDaysTip(false);

        chargingPileDialog.setCancelBgAndTextColor(
                ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer),
                ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer))
        );

        // Here the confirm label is passed third, so true opens map management and false continues
        // work.
        chargingPileDialog.showDialog(title, desc, confirm, cancel, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean leftOrRight) {
                // Checking the box stores the current time, whichever button was pressed.
                if (chargingPileDialog.getSelectValue()) {
                    SharedPrefs.getInstance().setMapSaveSwitchTipTime(System.currentTimeMillis());
                }
                if (leftOrRight) {
                    if (SharedPrefs.getInstance().isSupportMapFunc()) {
                        MapManagementNewActivity.startActivity(getContext(), currentDevice.getThird_dev_id());
                    } else {
                        DeviceMapManagementActivity.startActivity(getContext(), currentDevice.getThird_dev_id(), third_dev_id);
                    }
                } else {
                    String switch2 = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                    // When this is not the first tip and the save-map switch is "1", the
                    // charging-pile tip is shown instead of toggling cleaning.
                    if (!isFirst && "1".equals(switch2)) {
                        showOnChargingPileTips();
                    } else {
                        toggleCleaning();
                    }
                }
            }
        });
    }
}
