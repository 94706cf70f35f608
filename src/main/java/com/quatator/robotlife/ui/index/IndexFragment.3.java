package com.quatator.robotlife.ui.index;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.calverex.sdk.device.t_2;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.AiInfoBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bulletin.AdDialog;
import com.quatator.robotlife.bulletin.NoticeBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.AirQualityLevel;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.devices.tuya.DeviceM3;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice;
import com.quatator.robotlife.ui.DeviceFaultAdapter;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.uitils.AiCustomerServiceUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    public FragmentIndexBinding binding;
    int overrideSize = UIUtils.dp2Px(180);
    AirPurifierDevice airPurifierDevice;
    public HomeDeviceInfoBean currentDevice;
    DeviceM3 sweeperDevice;
    BriroLinDevice brirolinDevice;

    public IndexViewModel viewModel;

    public boolean isCleaning;
    public boolean deviceReady;
    public boolean deviceOnline;
    public boolean deviceRunning;
    public DeviceFaultAdapter faultAdapter;
    public DeviceFaultNewAdapter faultNewAdapter;

    /**
     * 当前显示的 PM2.5 数值及其所属空净设备的 ID
     */
    @Nullable
    public Integer cachedValue;
    public String airPurifierDeviceId;
    public String deviceId;

    private void refreshDeviceStatus(Boolean online) {
        deviceOnline = (Boolean) t_2.a(online, Boolean.FALSE);

        String model = (currentDevice != null) ? currentDevice.getDevice_model_name_for_show() : null;
        HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config = (currentDevice != null) ? currentDevice.getDevice_model_work_status_configs() : null;

        // A null status is treated as offline, the same as false.
        if (Boolean.TRUE.equals(online)) {
            binding.ivDeviceStatus.setImageResource(R.mipmap.icon_device_status_online);
            binding.tvStatusDesc.setText(AppStrings.getText(R.string.text_device_online));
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
        // For hardware source 4 the stopped image is shown whatever the online state. It runs
        // after the branch above, so it overrides the image chosen there.
        if (currentDevice != null && config != null && currentDevice.getHardware_sdk_source() == 4) {
            GlideUtils.display(config.getStopped(), binding.ivDevicePic, true, overrideSize);
        }

        // 状态刷新完成后统一刷新电量显示
        LogUtil.d("MainActivityT", "电量2:" + viewModel.electricity.getValue());
        // Battery is refreshed before the status panel, so showStatus and showOffline see the
        // updated value.
        updateElectricityView();
        if (Boolean.TRUE.equals(online)) {
            showStatus();
        } else {
            showOffline();
        }
    }

    public static void dispatchDeviceCallback(IndexFragment fragment, HomeDeviceInfoBean bean, String s, int i, String s1) {
        fragment.handleDeviceCallback(bean, s, i, s1);
    }

    public static void dispatchGotoDeviceDetail(IndexFragment fragment, HomeDeviceInfoBean bean, boolean z, boolean z1, boolean z2,
            boolean z3) {
        fragment.gotoDeviceDetail(bean, z, z1, z2, z3);
    }

    /**
     * A null or empty list hides the fault view.
     */
    private void updateFaultList(List<DeviceFaultBean> dataFault) {
        if (dataFault == null || dataFault.isEmpty()) {
            binding.rvDeviceFault.setVisibility(View.GONE);
            return;
        }
        DeviceFaultBean last = (DeviceFaultBean) a_2.a(dataFault, 1);
        // The tip of the item fetched above picks the adapter. A non-empty tip uses the new
        // layout. Each adapter is created once and then reused with new data.
        if (!TextUtils.isEmpty(last.getTip())) {
            if (faultNewAdapter == null) {
                faultNewAdapter = new DeviceFaultNewAdapter(getActivity(), R.layout.item_device_fault_new, dataFault);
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

    /**
     * Cleaning must not be null, because it is unboxed here. An empty working or stopped URL
     * leaves the current image in place.
     */
    public final void onCleaningChanged(Boolean cleaning) {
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
        deviceRunning = running;
        if (currentDevice != null) {
            HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config = currentDevice.getDevice_model_work_status_configs();
            // Only a running state swaps the image, to the working picture. Stopping leaves the
            // current image unchanged.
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


    /**
     * Hides every status, battery and control view and shows only the clean house button with the
     * device name.
     */
    public final void showCleanHouseMode(HomeDeviceInfoBean homeDeviceInfoBean) {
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
        // Without work status configs, the plain device picture is used instead.
        String stoppedPic = workConfig != null ? workConfig.getStopped() : homeDeviceInfoBean.getPic();
        GlideUtils.display(stoppedPic, binding.ivDevicePic, false, overrideSize);
    }

    /**
     * Ready must not be null, because it is unboxed. Battery is refreshed before status, the same
     * order used for online changes.
     */
    public final void onReadyChanged(Boolean ready) {
        deviceReady = ready;
        updateElectricityView();
        showStatus();
    }

    /**
     * The button is always made visible and the return charge view hidden. The flag changes only
     * the colors, not whether the view accepts clicks.
     */
    public final void setCleanHouseEnabled(boolean enabled) {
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


    /**
     * Any level other than Excellent or Good maps to poor. A null level throws, because the switch
     * unboxes the enum.
     */
    public final String getAirQualityText(AirQualityLevel level) {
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
        boolean aiAvailable = AiCustomerServiceUtils.isAiCustomerServiceAvailable(getContext(), it);
        // The AI entry is shown only when the customer service check passes for this info.
        if (aiAvailable) {
            binding.ivLefantAi.setVisibility(View.VISIBLE);
        } else {
            binding.ivLefantAi.setVisibility(View.GONE);
        }
    }

    public final void showWorkingPic(HomeDeviceInfoBean.DeviceModelWorkStatusConfigsBean config) {
        // The working image is used while the purifier is ready, otherwise the stopped image. An
        // empty URL leaves the current image.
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
            // The drawable is mutated so that recoloring does not change other views that share
            // the same drawable state.
            bg = (GradientDrawable) bgRes.mutate();
            bg.setColor(Color.parseColor("#F5F7FA"));
            bg.setStroke(UIUtils.dp2Px(1), Color.parseColor("#DCE1E6"));
        } else {
            // When the background is not a GradientDrawable, the default drawable is restored
            // without the grey colors.
            binding.tvPm25Level.setBackgroundResource(R.drawable.bg_level_good);
        }
        binding.tvPm25Level.setTextColor(UIUtils.getColor(R.color.color_9EA2A8));
    }

    public final void showNotice(NoticeBean.Data it) {
        if (it != null) {
            // A once_every_days value of -1 shows the notice only if it has never been shown. Any
            // other value shows it again once that many days have passed. For example, 3 days
            // needs 3 * 86,400,000 = 259,200,000 ms since the last show, and 0 shows it every
            // time.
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
                        LogUploadUtils.uploadTrackEventLogTow("btn_click", "idx_notice_show", noticeId, it.getTitle(), Integer.parseInt(it.getType()));

                        SharedPrefs.getInstance().setAdDialogLastShowTime(noticeId, now);
                    }
                }
            } catch (NumberFormatException e) {
                Log.e("IndexFragment", "showNotice: NumberFormatException", e);
            }
        }
    }

    public final void updatePm25(int value) {
        // Negative readings are clamped to 0. The value is cached only while a purifier exists,
        // and it is stored together with that purifier's id.
        int pm25 = Math.max(value, 0);

        if (airPurifierDevice != null) {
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

        // Text uses the stroke color of its level. Any level other than Excellent or Good gets the
        // poor colors.
        switch (level) {
            case Excellent:
                fillColor = UIUtils.getColor(R.color.index_pm25_level_excellent_fill);
                strokeColor = UIUtils.getColor(R.color.index_pm25_level_excellent_stroke);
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
            binding.tvPm25Level.setBackgroundResource(R.drawable.bg_level_good);
        }
        binding.tvPm25Level.setTextColor(textColor);
    }

    public final void updateMainDevice(HomeDeviceInfoBean homeDeviceInfoBean) {
        // A switch is needed when there was no device before, when the id or the name differs, or
        // when a pudType 4 device still has no purifier object. Renaming the same device therefore
        // rebuilds its device objects. A null target never counts as a switch; the branch below
        // handles it.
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
                sweeperDevice = new DeviceM3(homeDeviceInfoBean);
                sweeperDevice.init(true);
                viewModel.initDevice(sweeperDevice);
                // 延迟 500 毫秒初始化扫地机数据
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                binding.tvSubscribeTask.setText(UIUtils.getString(R.string.text_clear_record_null));
                brirolinDevice = new BriroLinDevice(homeDeviceInfoBean);
                LogUtil.d("MainDeviceSwitch", "[updateMainDevice] new brirolinDevice="
                        + brirolinDevice.getDeviceId() + "@" + System.identityHashCode(this.brirolinDevice));
                // Observers are attached before init. The shared handle is set only after that,
                // and release reverses the steps.
                observeBrirolinDevice();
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

       // This runs before the current device is replaced, so the platform check applies to the
       // previous device. The timer list is parsed only when the live device reports online and
       // already holds a list.
       if(currentDevice != null && currentDevice.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value
               && brirolinDevice != null
               && brirolinDevice.isOnline().getValue() == Boolean.TRUE
               && brirolinDevice.getTimerListData().getValue() != null){
           parseTimingTask(brirolinDevice.getTimerListData().getValue());
       }

        // The current device is replaced only at the end. Every check above compares against the
        // previous device.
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
}
