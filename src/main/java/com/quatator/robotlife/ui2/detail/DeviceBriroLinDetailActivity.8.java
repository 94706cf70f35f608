package com.quatator.robotlife.ui2.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.tuya.smart.sdk.api.IResultCallback;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityDeviceBrirolinDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.tuya.BaseStationType;
import com.quatator.robotlife.device.tuya.data.MapPullingState;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.device.tuya.data.WaterGearData;
import com.quatator.robotlife.device.tuya.data.WindGearData;
import com.quatator.robotlife.dialog.LoadingDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.BriroLinCleaningSettingsDialog;
import com.quatator.robotlife.dialog.UpdateMapSaveDialog;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.ui2.detail.dialog.BaseStationCleaningAbnormalDialog;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceBriroLinDetailActivity extends BaseActivity {

    public ActivityDeviceBrirolinDetailBinding binding;
    public SweeperDevice device;
    public NewConfimDialog cleanConfirmDialog;
    public NewConfimDialog deviceOffDialog;
    public String deviceName;
    public NewConfimDialog confirmDialog3;
    public FirmwareVersionBean firmwareVersion;
    public LoadingDialog loadingDialog;
    public DetailAppUpgradeTipController upgradeTipController;
    public String lastFaultId;
    public boolean lackWaterAlertPending;
    public boolean lackWaterAlertShown;
    public Map<String, ConsumablesListBean> consumablesMap;
    public NewConfimDialog confirmDialog4;
    public BaseStationCleaningAbnormalDialog cleaningAbnormalDialog; // 基站异常报警弹窗
    /**
     * Stays -1 until an upgrade dialog has been shown.
     */
    public int lastMapIndex = -1;
    public final List<DeviceFaultBean> faultList = new ArrayList<>();
    public boolean destroyed = false;
    public boolean baseStationAbnormal;
    public boolean gearInitialized;
    public boolean exitConfirmShown;
    public boolean cleanStarted;

    // ========== 基站异常报警处理 ==========
    public void setStationCleaningAbnormalDialog(String mapString) {
        try {
            // Strings that are empty or shorter than 14 characters change nothing, so an open
            // dialog stays open. Exceptions are only logged.
            if (!TextUtils.isEmpty(mapString) && mapString.length() >= 14) {
                // 取出下标 8-9 的两位并与目标字符串对比
                String idx1011 = mapString.substring(8, 10);
                if ("01".equals(idx1011)) {

                    // 读取上次确认时间，判断是否在5分钟内
                    long lastConfirmedTime = SharePrefsUtils.getInstance()
                            .getCommonLong("popup_confirm_time", 0);
                    long now = System.currentTimeMillis();
                    // 如果距离上次确认小于 300000 毫秒（即5分钟），则不再弹窗
                    if (now - lastConfirmedTime < 300000) {
                        Log.e("基站异常报警", "在5分钟内已确认，不再弹出");
                        return;
                    }
                    showCleaningAbnormalDialog(mapString);
                } else {
                    // Any pair other than "01" counts as no abnormality and closes the dialog.
                    dismissCleaningAbnormalDialog();
                    Log.e("基站异常报警", "无异常，关闭弹窗 ");
                }
            }
        } catch (Exception e) {
            com.quatator.library.utils.LogUploadUtils.d("brirolin setStationCleaningAbnormalDialog e " + e.getMessage());
        }
    }

    public void showMapSaveSwitchTips(){
        if (cleanConfirmDialog==null){
            cleanConfirmDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String content = UIUtils.getString(R.string.map_management_tip350);
        String leftBtn = UIUtils.getString(R.string.text_open_map_switch);
        String rightBtn = UIUtils.getString(R.string.text_continue_work);
        // cleanConfirmDialog is shared with showOnChargingPileTips, so each caller sets its own
        // cancel-button style before showing it.
        cleanConfirmDialog.setCancelBgAndTextColor(
                ColorUtils.setImageResource(R.drawable.bg_register_button,R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer),
                ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer))
        );
        cleanConfirmDialog.showDialog(title, content, leftBtn, rightBtn, choose -> onMapSaveSwitchTipResult(choose));
    }

    public void showOnChargingPileTips(){
        if (cleanConfirmDialog==null){
            cleanConfirmDialog = new NewConfimDialog(mContext);
        }
        String title = UIUtils.getString(R.string.text_device_on_charging_pile_tips);
        String content = UIUtils.getString(R.string.text_device_on_charging_pile_tips_content);
        String leftBtn = UIUtils.getString(R.string.text_continue_work);
        String rightBtn = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        cleanConfirmDialog.setCancelBgAndTextColor(R.drawable.gray_button,android.graphics.Color.BLACK);
        cleanConfirmDialog.showDialog(title, content, leftBtn, rightBtn,
                choose -> onChargingPileTipResult(choose));
    }

    /**
     * Docked states give the wash, dust-collection or plain base icon. Undocked states give the
     * pause-recharge icon while going to charge, and the return icon otherwise. The type is
     * returned even when device is null.
     */
    public BaseStationType updateStationType(@NonNull Status newValue, boolean isDocked) {
        BaseStationType stationType;
        if (isDocked) {
            if (newValue == Status.WashMap) {
                stationType = BaseStationType.STOP_CLEANING;
            } else if (newValue == Status.DustCollection) {
                stationType = BaseStationType.STOP_DUST_COLLECTION;
            } else {
                // 更新基站图标
                stationType = BaseStationType.BASE;
            }
        } else if (newValue == Status.GotoCharge) {
            stationType = BaseStationType.PAUSE_RECHARGE;
        } else {
            // 更新基站图标
            stationType = BaseStationType.RETURN;
        }
        if (device != null) {
            device.getStationType().setValue(stationType);
        }
        return stationType;
    }

    public final void onWindGearChanged2(WindGearData windGearData) {
        // Indices 0 to 3 map to QUIET, NORMAL, STRONG and SUPER. Any other index leaves the
        // suction level unchanged.
        if (windGearData.getSelectLevelIndex() == 0) {
            device.getSuctionLevel().setValue(SuctionLevel.QUIET);
        } else if (windGearData.getSelectLevelIndex() == 1) {
            device.getSuctionLevel().setValue(SuctionLevel.NORMAL);
        } else if (windGearData.getSelectLevelIndex() == 2) {
            device.getSuctionLevel().setValue(SuctionLevel.STRONG);
        } else if (windGearData.getSelectLevelIndex() == 3) {
            device.getSuctionLevel().setValue(SuctionLevel.SUPER);
        }
        // The status text is refreshed from gear changes only until gearInitialized is set.
        if (!gearInitialized) {
            refreshStatusDisplay();
        }
    }

    /**
     * Shows at most one device fault plus the consumables tip. A missing fault description clears
     * lastFaultId and falls back to the base-station lack-water alarm, and exitConfirmShown
     * records whether that fallback is what gets shown.
     */
    public final void updateFaultDisplay(DeviceDpValueEnumBean faultData) {
        boolean faultDescEmpty = isEnumDescMissing(faultData);
        if (faultDescEmpty) {
            lastFaultId = null;
        }
        DeviceDpValueEnumBean lackWaterBean = getLackWaterAlarmBean();
        boolean useExitConfirmBean = false;
        if (faultDescEmpty && lackWaterBean != null) {
            faultData = lackWaterBean;
            useExitConfirmBean = true;
        }
        exitConfirmShown = useExitConfirmBean;
        if (isEnumDescMissing(faultData)) {
            showConsumablesTip();
            return;
        }
        String faultId = faultData.getFunc_id_enum();
        // The user already closed the lack-water item, so only the consumables tip is shown until
        // onLackWaterReminderChanged clears the pending flag.
        if (useExitConfirmBean && lackWaterAlertPending) {
            showConsumablesTip();
            return;
        }
        // lastFaultId suppresses the fault the user closed only until a different fault id
        // arrives; a new id resets it, so the closed fault can show again later.
        if (!useExitConfirmBean && !TextUtils.isEmpty(lastFaultId) && !TextUtils.equals(lastFaultId, faultId)) {
            lastFaultId = null;
        }
        if (!useExitConfirmBean && TextUtils.equals(lastFaultId, faultId)) {
            showConsumablesTip();
            return;
        }

        // If this fault is already listed, the list is rebuilt only when the consumables data
        // status is 1; otherwise the current list stays as it is. Every entry needs a non-null id
        // for this comparison.
        for (int i = 0; i < faultList.size(); i++) {
            if (faultList.get(i).getId().equals(faultId)) {
                if (TuyaDeviceHandleUtils.getInstance().getConsumablesDataStatus() != 1) {
                    return;
                }
                break;
            }
        }

        clearUserFaultItems(false);
        DeviceFaultBean newFault = new DeviceFaultBean(
                faultId,
                faultData.getFunc_id_enum_desc(),
                faultData.getFunc_id_enum_help_tip()
        );
        newFault.setHideFaultIcon(isFaultAlarmEnabled(faultId));
        faultList.add(newFault);
        DeviceFaultBean consumableBean = ConsumablesHelper.getConsumablesTipInfo(consumablesMap);
        if (consumableBean != null) {
            faultList.add(consumableBean);
        }

        updateFaultList(faultList);
    }

    /**
     * mapIndex 0 is a recommended upgrade with the seven-day tip and update notes. Any other value
     * is a required upgrade. Nothing is shown unless the device is online. The dialog cannot be
     * closed by tapping outside or pressing back.
     */
    public void showUpgradeDialog(int mapIndex, FirmwareVersionBean bean) {
        if (!MapStateChecker.isOnlineMatch(device, Boolean.TRUE)) {
            return;
        }
        device.requestUpgradeDesc();
        if (confirmDialog3 == null) {
            confirmDialog3 = new NewConfimDialog(mContext);
        }
        // 提示内容
        String title = UIUtils.getString(R.string.text_hardware_upgrades);

        // 推荐升级
        String tips = UIUtils.getString(R.string.text_device_upgrade_dialog_confirm);
        String cancelTips ;
        if (mapIndex == 0) {
            confirmDialog3.showSevenDaysTip(true);
            confirmDialog3.showUpgradeNoteDesc(true);
            cancelTips = UIUtils.getString(R.string.text_device_upgrade_dialog_cancel);
        } else {
            confirmDialog3.showSevenDaysTip(false);
            cancelTips = UIUtils.getString(R.string.text_device_must_upgrade_dialog_cancel);
        }

        // 升级说明
        String desc = buildUpgradeDesc(bean,mapIndex);

        lastMapIndex = mapIndex;
        firmwareVersion  = bean;
        confirmDialog3.isClickBgCancel(false);
        confirmDialog3.setCanback(false);
        confirmDialog3.showDialog(title, desc, tips, cancelTips, choose -> {
            onUpgradeDialogResult(mapIndex, choose);
        });
        confirmDialog3.setBtnCancelGrayBg();
    }

    public final void refreshFaultListIfIdle(List zones) {
        if (isSelectZoneEnabled()) {
            Status status = device.getStatusValue();
            // Zone count is updated only while the robot is neither working nor washing the mop.
            if (!status.isWorking() && !status.isWashMap()) {
                updateZoneCount(zones);
            }
        }
    }

    public final boolean needsFaultDisplay() {
        return isZoneCleanSupported() || (destroyed && isOfflineMapDevice());
    }

    public final boolean isMapLoadPending() {
        boolean pulling = device.getMmMapPullingState() == MapPullingState.Pulling;
        boolean failed = device.getMmMapListPullFailed();
        // True only while a pull is running, it has not failed, and no current map has been chosen
        // yet.
        return pulling && !failed && device.getCurrentUsedMapFromMapManager() == null;
    }

    public final void hideFaultFrame(View source) {
        binding.deviceFaultFrame.setVisibility(View.GONE);
        // Cached consumables are dropped only when no fault items remain, so the next tip is
        // rebuilt from fresh data.
        if (faultList.isEmpty() && consumablesMap != null && !consumablesMap.isEmpty()) {
            consumablesMap.clear();
        }
    }

    public final void saveDustCollectionTip(boolean isChecked) {
        // Only a checked box is saved; leaving it unchecked does not clear an earlier stored
        // choice.
        if (confirmDialog4.getSelectValue()) {
            SharedPrefs.getInstance().setDustCollectionTipIgnored(device.getDeviceId(), confirmDialog4.getSelectValue());
        }
    }

    public final void onCurrentMapChanged(Boolean isReady) {
        if (isReady && device.getCurrentMap().getValue() != null) {
            addMapSaveFaultTip();
        } else {
            removeMapSaveFaultTip();
        }
    }

    public final void updateBaseStationAbnormality(String status) {
        DeviceFunctionConfiguration deviceFunc = DeviceFunctionConfiguration.INSTANCE;
        // The M21502 model is never flagged as having a base-station abnormality.
        baseStationAbnormal = !deviceFunc.isM21502(device) && deviceFunc.hasVisibleBaseStationAbnormality(status, device.getModelName());
        updateNotifyVisibility();
    }

    public final void onChargingPileTipResult(boolean choose) {
        if (choose) {
            switchGoWithDefaultMode(false);
        }
    }

    public final void onUpgradeDialogResult(int mapIndex, boolean choose) {
        // The tip time is stored under the device uuid whenever the checkbox is selected, whether
        // the user accepts or declines.
        if (confirmDialog3.getSelectValue()) {
            SharedPrefs.getInstance().setTipTime(SharedPrefs.getInstance().getDeviceUuid(), System.currentTimeMillis());
        }
        if (choose) {
            openDeviceUpgrade();
        } else {
            // 强制升级时拒绝则退出页面
            if (mapIndex == 2) {
                finish();
            }
        }
    }

    public final void showConsumablesTip() {
        DeviceFaultBean info = ConsumablesHelper.getConsumablesTipInfo(consumablesMap);
        if (info != null) {
            clearUserFaultItems(false);
            faultList.add(info);
            updateFaultList(faultList);
        } else {
            clearUserFaultItems(true);
        }
    }

    public final void onLoadingDialogCancel(DialogInterface dialogInterface) {
        loadingDialog.resetDialogView();
    }

    public void updateWholeHouseMapVisibleArea() {
        if (binding.controlPad.getVisibility() != View.VISIBLE) {
            return;
        }
        float controlPadY = binding.controlPad.getY();
        // A Y of 0 or less is treated as not positioned yet, so the visible area is left
        // unchanged.
        if (controlPadY <= 0) {
            return;
        }
        // Keeps a 20 px margin and stops above the control pad. For example, pad Y 1600, map Y 200
        // and map width 1080 give Rect(20, 20, 1060, 1380).
        int visibleBottom = (int) (controlPadY - binding.mapSurfaceViewOfWholeHouse.getY() - 20);
        Rect visibleArea = new Rect(20, 20, binding.mapSurfaceViewOfWholeHouse.getWidth() - 20, visibleBottom);
        binding.mapSurfaceViewOfWholeHouse.setVisibleArea(visibleArea);
        binding.mapSurfaceViewOfWholeHouse.setDevice(device);
    }

    public void setClearTimeOrArea() {
        MapEditInfoBean value = device.getCurrentMap().getValue();
        // Real time and area are shown while an online device runs a cleaning task, or when the
        // current map is larger than the minimum size. Otherwise both fields show the empty-record
        // text.
        if ((MapStateChecker.isOnlineMatch(device, Boolean.TRUE) && device.getStatusValue().isCleaningTask())
                || (value != null
                && value.getMapData().length > device.getMapMinSize())) {
            LogUploadUtils.d("uploadData cleanTime = " + device.getCleanTime().getValue() + "; cleanArea = " + device.getClearArea().getValue());
            setTextWithGrayCount(binding.tvClearArea, R.string.text_format_area, String.valueOf(device.getClearArea().getValue()));
            setTextWithGrayCount(binding.tvClearTime, R.string.text_format_time, String.valueOf(device.getCleanTime().getValue()));
        } else {
            setTextWithGrayCount(binding.tvClearArea, R.string.text_format_area, UIUtils.getString(R.string.text_clear_record_null));
            setTextWithGrayCount(binding.tvClearTime, R.string.text_format_time, UIUtils.getString(R.string.text_clear_record_null));
        }
    }

    /**
     * Any value other than Random, WallFollow or Spiral is shown with the planned whole-house
     * name.
     */
    public final String getCleanModeName(int value) {
        if (value == Mode.Random.getInertialValue()) {
            return UIUtils.getString(R.string.text_clean_model_whole_house_random);
        }if (value == Mode.WallFollow.getInertialValue()) {
            return UIUtils.getString(R.string.text_device_clear_mode_wall_follow);
        } else if (value == Mode.Spiral.getInertialValue()) {
            return UIUtils.getString(R.string.text_device_clear_mode_fixed_point);
        }else {
            return UIUtils.getString(R.string.text_clean_model_whole_house_planned);
        }
    }

    public final void showMapChoiceDialog() {
        // The dialog opens only for the model where isM350WithoutMapInteraction is true, and a
        // fast second tap is ignored.
        if (!isM350WithoutMapInteraction() || DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Mode modeValue = device.getMode().getValue();
        Mode currentMode = modeValue == null ? Mode.Smart : modeValue;
        int cleanModel = currentMode.getInertialValue();
        // A missing mode or a non-positive value falls back to Smart.
        int selectedModel = cleanModel <= 0 ? Mode.Smart.getInertialValue() : cleanModel;

        BriroLinCleaningSettingsDialog dialog = new BriroLinCleaningSettingsDialog(mContext, device);

        // 设置当前选中的模式
        dialog.setCleanModel(selectedModel);

        // 设置对话框内容
        String title = UIUtils.getString(R.string.text_cleaning_mode);
        String message = "";
        String confirmText = UIUtils.getString(R.string.text_save);
        String cancelText = "";

        dialog.setDialogContent(title, message, confirmText, cancelText);

        // 显示对话框并处理结果
        dialog.showDialog(10002, (updateZone, index, value) -> {
            setModeFromIndex(updateZone, index, value);
        });
    }

    public final void applyCleanMode(Mode value) {

        // A null online value is treated as online; only an explicit FALSE skips the update.
        if (device.isOnline().getValue() != Boolean.FALSE) {
            // Once a clean has started, the tab is not forced back to match the mode.
            if (!cleanStarted) {
                syncTabWithMode();
            }
            refreshPoseModeUi();
            setCleanModeText(value);
            updateCleanAreaVisibility(value);
            if (value == Mode.CleanModeSectorBased || value == Mode.Zone) {
                binding.infoFrame.setVisibility(View.VISIBLE);
                binding.zoneCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Random, wall-follow and spot modes hide the area column and its dividers and show only
     * vLine3. All other modes show the opposite set.
     */
    public final void updateCleanAreaVisibility(Mode value) {
        if (Mode.Random == value
                || Mode.WallFollow == value
                || Mode.Spiral == value) {
            binding.llCleanArea.setVisibility(View.GONE);
            binding.vLine1.setVisibility(View.GONE);
            binding.vLine2.setVisibility(View.GONE);
            binding.vLine3.setVisibility(View.VISIBLE);
            updateSecRightVisibility(View.GONE);
        } else {

            binding.llCleanArea.setVisibility(View.VISIBLE);
            binding.vLine1.setVisibility(View.VISIBLE);
            binding.vLine2.setVisibility(View.VISIBLE);
            binding.vLine3.setVisibility(View.GONE);
            updateSecRightVisibility(View.VISIBLE);
        }
    }

    /**
     * The first false after the user closes the lack-water item only clears lackWaterAlertShown
     * and keeps the pending suppression. A later false clears lackWaterAlertPending. A null
     * argument throws on unboxing.
     */
    public final void onLackWaterReminderChanged(Boolean reminding) {
        if (!reminding) {
            if (lackWaterAlertShown) {
                lackWaterAlertShown = false;
            } else {
                lackWaterAlertPending = false;
            }
        }
        // 重新分发当前故障值以刷新故障提示
        device.getFaultAlarm().setValue(device.getFaultAlarm().getValue());
    }

    public final void onFaultItemClosed(DeviceFaultBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            if (destroyed) {
                faultList.remove(bean);
            }
            if (!DeviceFaultAdapter3.ConsumablesKey.equals(bean.getId())) {
                // Closing the lack-water item while it is shown as the fallback marks it pending
                // and clears the reminder both locally and on the device. It returns before
                // lastFaultId is set, so the normal same-id suppression does not apply to it.
                if ("101".equals(bean.getId()) && exitConfirmShown) {
                    lackWaterAlertPending = true;
                    lackWaterAlertShown = true;
                    device.getBaseStationLackWaterReminder().setValue(Boolean.FALSE);
                    device.commandSendImpl.clearBaseStationLackWaterReminder(null);
                    return;
                }
                // Remembered so updateFaultDisplay does not put the same fault back; the
                // consumables item is never remembered.
                lastFaultId = bean.getId();
            }
        }
    }

    public final TextView getTabView(TabMode mode) {
        if (mode == TabMode.SelectZone) {
            return binding.tvModeSelectZone;
        }
        if (mode == TabMode.PartZone) {
            return binding.tvModePartZone;
        }
        return binding.tvModeWholeHouse;
    }

    public final void onDeviceOffDialogResult(boolean goToDeviceInfo) {
        // The left button leaves the page toward device info; the right button reconnects.
        if (goToDeviceInfo) {
            finish();
            return;
        }
        TuyaDeviceHandleUtils.getInstance().connectDevice(UIUtils.getContext(), device.getModelName());
    }

    public final void showTabSwitchWarning(TabMode mode) {
        String warning;
        if (mode == TabMode.WholeHouse) {
            warning = UIUtils.getString(R.string.sweeper_whole_house_cleaning_switch_warning);
        } else if (mode == TabMode.SelectZone) {
            warning = UIUtils.getString(R.string.sweeper_select_cleaning_switch_warning);
        } else if (mode == TabMode.PartZone) {
            warning = UIUtils.getString(R.string.sweeper_partial_cleaning_switch_warning);
        } else {
            warning = "";
        }
        NewConfimDialog.showCommonConfirmDialog(mContext, warning, choose -> onTabSwitchConfirmed(mode, choose));
    }

    public final void onZoneListChanged(List zones) {
        refreshZoneList();
    }

    public void showDeviceOffDialog() {
        if (deviceOffDialog == null) {
            deviceOffDialog = new NewConfimDialog(this);
        }
        deviceOffDialog.showOfflineDesc(true);
        deviceOffDialog.setCancelImgCallback(true);
        deviceOffDialog.setCanback(false);
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), deviceName);
        String leftBtn = UIUtils.getString(R.string.text_goto_device_info);
        String rightBtn = UIUtils.getString(R.string.text_re_connect_new);
        deviceOffDialog.showDialog(title, "", leftBtn, rightBtn, choose -> onDeviceOffDialogResult(choose));
    }

    public final void onReplaceMapSelected(UpdateMapSaveDialog dialog, boolean replace, String mapId) {
        device.commandSendImpl.replaceMap(mapId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUploadUtils.d("replaceMap failed mapId = " + mapId + "; code = " + code);
            }

            @Override
            public void onSuccess() {
                // The dialog stays open when the replace fails, and the failure is only logged.
                dialog.dismiss();
            }
        });
    }

    public final boolean hasCurrentMapData() {
        MapEditInfoBean value = device.getCurrentMap().getValue();
        return value != null && value.getMapData() != null && value.getMapData().length > device.getMapMinSize();
    }

    public final void onMapEditStateChanged(Boolean editing) {
        if (Boolean.TRUE.equals(editing)) {
            startMapEditing();
        } else if (Boolean.FALSE.equals(editing)) {
            binding.mapSurfaceViewOfWholeHouse.setEditLocked(false);
        }
        refreshPoseModeUi();
    }

    public final void onMapSaveSwitchTipResult(boolean choose) {
        if (choose) {
            MapManagementActivity.startActivity(UIUtils.getContext(), device);
            return;
        }
        // Null values count as false. Off the pile with map saving on, the user is asked to
        // confirm before starting.
        boolean onChargingPile = Boolean.TRUE.equals(device.isOnChargingPile().getValue());
        boolean isSaveMapOpen = Boolean.TRUE.equals(device.getSwitchSaveMap().getValue());
        if (!onChargingPile && isSaveMapOpen) {
            showOnChargingPileTips();
            return;
        }
        sendSwitchGo();
    }

    public final void onWaterGearChanged(WaterGearData waterGearData) {
        if (!gearInitialized) {
            refreshStatusDisplay();
        }
    }

    public final void appendAppUpgradeTip() {
        DetailAppUpgradeTipController controller = upgradeTipController;
        if (controller == null) {
            return;
        }
        controller.appendBannerItem(faultList);
        updateFaultList(faultList);
    }

    public final void onCleaningAbnormalDialogDismissed(DialogInterface dialogInterface) {
        // Cleared so the next alarm creates a new dialog instead of reusing a dismissed one.
        cleaningAbnormalDialog = null;
    }

    public final void onMapSavingChanged(Boolean saving) {
        if (!isFinishing() && !device.isSkipPublicMapSavingMask()) {
            if (saving) {
                showLoadingDialog3();
                return;
            }
            Dialog dialog = loadingDialog;
            // Save success is reported only while the loading dialog is still showing, so one save
            // gives one toast. A null argument throws on unboxing.
            if (dialog != null && dialog.isShowing()) {
                handleMapSaved();
                loadingDialog.dismiss();
                ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
            }
        }
    }

    public enum CleanControlButtonState {
        ForceDisabled,
        Disabled,
        Play,
        Pause,
        Wait
    }

    public enum TabMode {
        WholeHouse(0),
        SelectZone(1),
        PartZone(2);

        private final int index;

        TabMode(int index) {
            this.index = index;
        }

        /**
         * Unknown indices fall back to WholeHouse.
         */
        public static TabMode fromIndex(int i) {
            for (TabMode mode : values()) {
                if (mode.index == i) {
                    return mode;
                }
            }
            return WholeHouse;
        }
    }
}
