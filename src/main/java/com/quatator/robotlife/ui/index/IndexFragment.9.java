package com.quatator.robotlife.ui.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.FragmentIndexBinding;
import com.quatator.robotlife.device.AirPurifierDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import java.util.List;

/**
 * Home tab fragment: drives the main device's control buttons, the home and device lists, the
 * PM2.5 card and several device dialogs.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    public boolean isAccessDenied;
    public boolean isOtherFamilyDevice;
    public Drawable onlineDrawable;
    public Drawable offlineDrawable;
    public boolean deviceReady;
    public boolean deviceOnline;
    public boolean deviceHandleListenerAdded;
    // Dialog shown when the device sits on the charging pile
    public NewConfimDialog chargingPileDialog;
    public int familyPosition;
    public String deviceName;
    @Nullable
    public Integer pm25Value;
    public String airPurifierDeviceId;
    public NewConfimDialog resetDialog;
    AirPurifierDevice airPurifierDevice;
    public FragmentIndexBinding binding;
    public IndexViewModel mIndexViewModel;
    public String deviceId;
    public HomeInfoBean curHome;
    BriroLinDevice brirolinDevice;
    public int electricity;
    public boolean isCleaning;
    public boolean deviceRunning;
    public boolean isDeviceListRefreshing = false;
    public boolean isFirstInit = true;
    public boolean cleaning = false;
    public boolean isFaultShown = false;
    /**
     * Kept as one instance so the same observer can be removed before it is observed again, which
     * stops repeated calls from stacking observers.
     */
    public final Observer<Integer> observer = this::handleWaterTankStatus;

    /**
     * Greys both buttons and hides the control row first; the row is only shown again when this
     * user may control the device.
     */
    public void showOffline() {
        binding.llReturnCharge.setBackgroundResource(R.drawable.disabledbut);
        binding.llCleanHouse.setBackgroundResource(R.drawable.disabledbut);
        binding.tvReturnCharge.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
        binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));

        binding.llReturnCharge.setVisibility(View.GONE);
        binding.tvCleanHouse.setText(AppStrings.getText(R.string.text_access_device));
        binding.llDeviceControl.setVisibility(View.GONE);

        if(!isAccessDenied && !isOtherFamilyDevice && !isPudType4()){
            binding.llDeviceControl.setVisibility(View.VISIBLE);
            binding.llCleanHouse.setVisibility(View.VISIBLE);
            binding.llControlBg.setVisibility(View.VISIBLE);
        }

        "T1".equals(deviceName);
        binding.tvStartClean.setText(UIUtils.getString(R.string.text_start_work));
        binding.tvReturnCharging.setText(AppStrings.getText(R.string.text_return_charge));
        // setCompoundDrawables draws nothing useful unless bounds are set, so each drawable gets
        // its intrinsic minimum size first.
        onlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_dev_open);
        offlineDrawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_return_charge);
        onlineDrawable.setBounds(0, 0, onlineDrawable.getMinimumWidth(), onlineDrawable.getMinimumHeight());
        offlineDrawable.setBounds(0, 0, offlineDrawable.getMinimumWidth(), offlineDrawable.getMinimumHeight());
        binding.tvStartClean.setCompoundDrawables(null, onlineDrawable, null, null);
        binding.tvReturnCharging.setCompoundDrawables(null, offlineDrawable, null, null);

    }

    /**
     * The dialog is created once and reused, so its state is reset on every show.
     */
    public void showOnChargingPileTips() {
        if (chargingPileDialog == null) {
            chargingPileDialog = new NewConfimDialog(getContext());
        }
        String title = UIUtils.getString(R.string.text_charging_pile_dialog_title);
        String con = UIUtils.getString(R.string.text_charging_pile_dialog_content);
        String ok = UIUtils.getString(R.string.text_continue_work);
        String concel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        chargingPileDialog.setSelectValue(false);

        boolean supportFastMapping = TuyaDeviceHandleUtils.getInstance().isSupportFastMapping();
        // The seven-day tip appears only when fast mapping is not supported.
        chargingPileDialog.showSevenDaysTip(!supportFastMapping);
        chargingPileDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);

        chargingPileDialog.showDialog(title, con, ok, concel, this::onChargingPileConfirmed);

    }

    //不是家庭成员添加设备时的警告
    public void showOtherFamilyWarningDialog(Context context) {
        // Any exception while building the dialog is printed and swallowed, so no dialog appears
        // in that case.
        try {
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
            confimDialog.showDialog(UIUtils.getString(R.string.not_owner_family_connect_warning_dialog_title), "",
                    UIUtils.getString(R.string.not_owner_family_connect_warning_dialog_confirm),
                    UIUtils.getString(R.string.text_continue_to_add), this::onOtherFamilyConfirmed
            );

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Button state precedence is deviceReady, then isCleaning, then deviceRunning, then the status
     * text. A paused flag later overrides only the start label.
     */
    public void showStatus() {
        if (!isAccessDenied && !isOtherFamilyDevice && !isPudType4()) {
            binding.llDeviceControl.setVisibility(View.VISIBLE);
            binding.llCleanHouse.setVisibility(View.VISIBLE);
            binding.llControlBg.setVisibility(View.VISIBLE);

            // Each progress bar is hidden once and its flag cleared, so later refreshes leave it
            // alone.
            if (cleaning) {
                binding.pbClean.setVisibility(View.INVISIBLE);
                cleaning = false;
            }
            if (isFaultShown) {
                binding.pbRecharging.setVisibility(View.INVISIBLE);
                isFaultShown = false;
            }

            // The status may be null. Every comparison below puts the resource string first, so a
            // null status just matches nothing.
            String status = TuyaDeviceHandleUtils.getInstance().deviceStatus.getValue();
            // BriroLin multi-function devices take their status from the BriroLin device instead of the
            // Tuya status.
            if (brirolinDevice != null && DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(deviceName)) {
                status = getStatusText(brirolinDevice.getStatusForDisplay());
            }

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

                // Backwashing shows the stop icon but keeps the start-work label.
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

            // Pause changes the start label only; the icon chosen above is kept.
            if (Boolean.TRUE.equals(mIndexViewModel.isPaused.getValue())) {
                binding.tvStartClean.setText(UIUtils.getString(R.string.text_continue_work));
            }
            onlineDrawable.setBounds(0, 0, onlineDrawable.getMinimumWidth(), onlineDrawable.getMinimumHeight());
            offlineDrawable.setBounds(0, 0, offlineDrawable.getMinimumWidth(), offlineDrawable.getMinimumHeight());
            binding.tvStartClean.setCompoundDrawables(null, onlineDrawable, null, null);
            binding.tvReturnCharging.setCompoundDrawables(null, offlineDrawable, null, null);

            // Dimming to 0.3 marks a button as unavailable. Other devices never have their alpha
            // changed here.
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


                // Charging dims return-charge whatever the branch above set.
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
            // Denied users still get the primary-styled clean-house button, while the control row
            // stays hidden.
            if(isAccessDenied){
                binding.llCleanHouse.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                        R.drawable.primary_button_okp,
                        R.drawable.primary_button_useer));
                binding.tvCleanHouse.setTextColor(UIUtils.getColor(R.color.white));
            }

            if(isPudType4()){
                setCleanHouseEnabled(true);
                binding.llDeviceControl.setVisibility(View.GONE);
                binding.llControlBg.setVisibility(View.GONE);
            }
        }
    }

    public void showWaterTankCleanReminder(int status) {
        // Ignore time is stored per device and status; for device "d1" and status 3 the key is
        // "d1_3".
        long lastTime = SharedPrefs.getInstance().getIgnoreReminderTime(String.format("%s_%s", deviceId, status));
        // Shown only for a non-zero status, when not ignored earlier today, and while no device
        // handle listener is added.
        if (status != 0 && !DateUtil.isSameDay(lastTime, System.currentTimeMillis()) && !deviceHandleListenerAdded) {
            if (resetDialog == null) {
                resetDialog = new NewConfimDialog(getContext());
            }
            // Without a cancel button or back dismissal, the user must confirm.
            resetDialog.showCancelBut(false);
            resetDialog.setCanback(false);
            resetDialog.showIgnoreTips(true);
            resetDialog.showDialog("", UIUtils.getString(R.string.text_water_box_clean_tips), UIUtils.getString(R.string.ikonw), "", en -> onWaterTankReminderConfirmed(status, en));
        }
    }

    // Switches the saved current home to the one the device belongs to
    public final void updateCurrentHome(HomeDeviceInfoBean bean) {
        // The member id is always saved; the current home changes only when the device belongs to
        // a different Tuya home.
        long memberId = bean.getMember_id();
        long thirdCurHomeId = SharedPrefs.getInstance().getThirdCurHomeId();
        // Long.parseLong throws NumberFormatException on a null or non-numeric home id.
        long deviceHomeId = Long.parseLong(bean.getThird_home_id_tuya());
        SharedPrefs.getInstance().setMemberId(memberId);
        if (thirdCurHomeId != deviceHomeId) {
            SharedPrefs.getInstance().setCurHomeId(String.valueOf(bean.getHome_id()));
            SharedPrefs.getInstance().setThirdCurHomeId(deviceHomeId);
        }
    }

    /**
     * An empty or null list clears the current home but leaves isFirstInit set. The refresh header
     * is closed in both cases.
     */
    public final void handleHomeList(List<HomeInfoBean> homeList) {
        if (homeList == null || homeList.isEmpty()) {
            binding.tvHomeName.setText("");
            curHome = null;
        } else {
            selectHome(homeList);
            if (getHomeListView() != null) {
                getHomeListView().setFamilyData(homeList, familyPosition);
            }
            isFirstInit = false;
        }
        binding.mRefreshLayout.closeHeaderOrFooter();
        refreshDelayed();
    }

    public final boolean isChargingStatus(String status) {
        // BriroLin devices report the pile state through LiveData; other devices ask
        // TuyaDeviceHandleUtils.
        boolean onChargingPile = (brirolinDevice != null) ? Boolean.TRUE.equals(brirolinDevice.isOnChargingPile().getValue()) : TuyaDeviceHandleUtils.getInstance().getOnChargingPile();
        // Being on the pile counts as charging unless the status is standby.
        if (onChargingPile && !isStandbyStatus(status)) {
            return true;
        }
        if (brirolinDevice != null) {
            Status currentStatus = brirolinDevice.getStatusForDisplay();
            return currentStatus == Status.Charging || currentStatus == Status.ChargeDone || currentStatus == Status.CONTINUITY_CLEAR_CHARGING;
        } else {
            return UIUtils.getString(R.string.text_device_status_charging).equals(status) ||
                UIUtils.getString(R.string.text_device_status_charge_complete).equals(status) ||
                UIUtils.getString(R.string.continuity_Clear_charging).equals(status);
        }
    }

    public final void handleDeviceList(List<HomeDeviceInfoBean> deviceList) {
        // Cleared first so another refresh can start even when the list is empty.
        isDeviceListRefreshing = false;
        if (deviceList == null || deviceList.isEmpty()) {
            binding.clDeviceContainer.setVisibility(View.GONE);
            binding.clOtherDevice.setVisibility(View.GONE);
            // Glide override with one value sizes the target to 180dp in both width and height.
            Glide.with(this).load(Integer.valueOf(R.mipmap.icon_no_device)).override(UIUtils.dp2Px(180)).into(binding.ivNoDevice);
            binding.llNoDevice.setVisibility(View.VISIBLE);
            // The previously shown device is dropped from TuyaDeviceHandleUtils before the id is
            // reset to empty.
            if (!TextUtils.isEmpty(deviceId)) {
                TuyaDeviceHandleUtils.getInstance().removeDevice(deviceId);
            }
            deviceId = "";
            updateMainDevice(null);
        } else {
            showDeviceList(deviceList);
        }
        refreshDelayed();
    }

    /**
     * A closed purifier differs from an empty reading only in the level text.
     */
    public final void showPm25Closed() {
        binding.tvPm25Value.setText("--");
        binding.tvPm25Level.setText(AppStrings.getText(R.string.text_close));
        refreshAirPurifierView();
        // The background is cleared after refreshAirPurifierView so the level shows none.
        binding.tvPm25Level.setBackground(null);
    }

    public void waterTankCleanReminderListener() {
        removeWaterTankCleanReminderListener();
        // Tied to the view lifecycle, so observation stops when the view is destroyed.
        TuyaDeviceHandleUtils.getInstance().waterTankCleanReminderStatus.observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Unboxing makes a null electricity throw NullPointerException.
     */
    public final void handleElectricity(Integer electricity) {
        this.electricity = electricity;
        updateElectricityView();
    }

    public final void showPm25Empty() {
        binding.tvPm25Value.setText("--");
        binding.tvPm25Level.setText("--");
        refreshAirPurifierView();
        binding.tvPm25Level.setBackground(null);
    }

    public final void refreshPm25() {
        // A cached value is shown only when it belongs to the current purifier; otherwise
        // placeholders are shown.
        if (airPurifierDevice != null && pm25Value != null && TextUtils.equals(airPurifierDeviceId, airPurifierDevice.getDeviceId())) {
            showPm25Value(pm25Value);
            return;
        }
        showPm25Empty();
    }

    public final void handleSubscribeText(String text) {
        // Empty text only clears the label; visibility is left as it was.
        if (TextUtils.isEmpty(text)) {
            binding.tvSubscribeTask.setText("");
        } else {
            // "--" means no scheduled task: the settings link shows and the task text hides.
            binding.tvGotoSetting.setVisibility("--".equals(text) ? View.VISIBLE : View.GONE);
            binding.tvSubscribeTask.setVisibility("--".equals(text) ? View.GONE : View.VISIBLE);
            binding.tvSubscribeTask.setText(text);
        }
    }

}
