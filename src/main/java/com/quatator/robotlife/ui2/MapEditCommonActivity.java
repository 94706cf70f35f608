/*
 * Runs a screen where the user edits per-room cleaning customization on a sweeper's map and sends
 * it to the device. startActivity puts the device in a static field and passes map geometry, map
 * bytes, offset and flags as extras. onChildCreate takes the device, initData builds the views
 * from the extras, and bindObservers wires the clicks and watches the device's status,
 * customization list, customization switch and mop-only LiveData. Room taps, the switch and the
 * save, clear and back actions lead to publishCleaningCustom or publishDpCleanCustomSwitch, whose
 * callbacks update the overlays and switch. hasCustomizedCleaning and cleaningCustomBackup are
 * shared by the observers, room callbacks and publish results.
 */
package com.quatator.robotlife.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.databinding.ActivityMapEditCommon2Binding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.device.tuya.data.WindGearData;
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView;
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper;
import com.quatator.robotlife.uitils.CommonCallback;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one FunctionMode chosen at launch; only the customization mode gets any
 * setup, so innerMode picks what the dialogs and exit handling do.
 */
public class MapEditCommonActivity extends BaseActivity {

    /**
     * Set from pendingDevice in onChildCreate before any other setup runs; every handler reads its
     * LiveData through it.
     */
    public SweeperDevice device;
    public ActivityMapEditCommon2Binding binding;
    public MapDataBean mapData;
    /**
     * Stays null unless initFunctionMode matched a case, and then checkExitConfirm and the clear
     * dialog do nothing mode-specific.
     */
    public InnerFunctionMode innerMode;

    /**
     * Launch-time snapshots from the extras; refreshButtons reads the live status from the device
     * instead.
     */
    public boolean isWorking;
    /**
     * Only the launch-time value from the extras; refreshButtons reads the live status instead.
     */
    public boolean isReturnCharging;
    /**
     * Goes true when a room is selected or when any saved bean has cleanMode 1; only
     * onPersonalizedCleaningChanged sets it back to false.
     */
    public boolean hasCustomizedCleaning;
    public boolean mopOnly = false;
    /**
     * Guards initVisibleArea, which hangs off a global layout listener that fires on every layout
     * pass.
     */
    public boolean visibleAreaSet;


    /**
     * Two entries, read as the map centre x and y in initData; the extra replaces this default
     * array.
     */
    public float[] offset = new float[2];
    @Nullable
    public List<CleaningCustomBean> cleaningCustomBackup = null;

    public MapEditCommonActivity() {

    }

    public static void startActivity(Context action, SweeperDevice device,
                                     FunctionMode mode,
                                     byte[] mLaserByte, byte[] mPathByte,
                                     MapDataBean data,
                                     float[] offset,
                                     boolean isWorking, boolean isReturnCharging) {


        // The device goes through this static field rather than the Intent. onChildCreate takes it
        // and keeps it for a recreated screen, and finishes straight away if it is null.
        MapEditCommonActivity.pendingDevice = device;

        // Only the map geometry is passed on, not the full map data
        MapDataBean item = new MapDataBean();
        // The seven geometry values copied here are the only MapDataBean fields that initData's
        // setMapDataInfo gets on the new screen.
        item.setmMapOx(data.getmMapOx());
        item.setmMapOy(data.getmMapOy());
        item.setmChargeX(data.getmChargeX());
        item.setmChargeY(data.getmChargeY());
        item.setMap_width(data.getMap_width());
        item.setMap_height(data.getMap_height());
        item.setMapScale(data.getMapScale());
        Intent intent = new Intent(action, MapEditCommonActivity.class);
        // Passed by enum name; initData turns it back with valueOf, so the name must match a
        // FunctionMode constant exactly.
        intent.putExtra("editFuncType", mode.name());
        intent.putExtra("mLaserByte", mLaserByte);
        intent.putExtra("pathByte", mPathByte);
        intent.putExtra("mapBean", item);
        // initData reads offset[0] and offset[1] from this array, so it must hold at least two
        // values.
        intent.putExtra("offset", offset);
        intent.putExtra("isWorking", isWorking);
        intent.putExtra("isReturnCharging", isReturnCharging);
        action.startActivity(intent);
    }

    private static void onDummyClick(View view) {

    }

    /**
     * Setting any click listener makes the fail overlay clickable, so taps on it are consumed and
     * don't reach the views beneath.
     */
    public static void onIgnoredClick(View view) {

    }

    /**
     * The load result from setLaserMapData is ignored.
     */
    public static void onMapLoaded(boolean result) {
    }

    public static void onSwitchChangedStatic(boolean newState) {
    }

    public final void onStatusChanged(Status status) {
        // Every status change re-runs the button enabling, since saving and clearing are blocked
        // while the robot works or returns to charge.
        refreshButtons();
    }

    public final void onPersonalizedCleaningChanged(List<CleaningCustomBean> cleaningCustomBeans) {
        // Cleared before refreshButtons, which sets it again if any bean in the new list still has
        // cleanMode 1.
        hasCustomizedCleaning = false;
        refreshButtons();
    }

    public final void onCleaningCustomSwitchChanged(Boolean enabled) {
        // Turning it on shows the bottom panel, the notice and the clear button, and rmView only
        // takes input while it is on.
        binding.slideSwitch.setState(enabled);
        if (enabled) {
            binding.changeLayout.setVisibility(View.VISIBLE);
            binding.llCleanCustomAttentionDesc.setVisibility(View.VISIBLE);
            binding.clearCustom.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the panel's layout space, which initVisibleArea
            // measures through changeLayout.getTop().
            binding.changeLayout.setVisibility(View.INVISIBLE);
            binding.llCleanCustomAttentionDesc.setVisibility(View.GONE);
            binding.clearCustom.setVisibility(View.GONE);
        }
        binding.rmView.setEnabled(enabled);
    }

    public final void onMopOnlyChanged(Boolean mop) {
        mopOnly = mop;
    }

    public final void onRoomSelected(boolean selected) {
        // Selecting a room counts as an edit at once, so save becomes usable before anything is
        // published.
        if (selected) {
            hasCustomizedCleaning = true;
            mUiHandler.post(this::refreshButtons);
            // Copies only once per edit session; the list value must not be null here, or the
            // ArrayList copy throws.
            if (cleaningCustomBackup == null) {
                cleaningCustomBackup = new ArrayList<>(device.getPersonalizedCleaning().getValue());
            }
            // The return skips nothing that follows; it only ends the selected branch after the
            // panel is shown.
            if (binding.changeLayout.getVisibility() == View.INVISIBLE) {
                // View changes are posted to the UI handler because the map view's callback may
                // not run on the main thread.
                mUiHandler.post(this::showChangeLayout);
                return;
            }
        } else {
            if (binding.changeLayout.getVisibility() == View.VISIBLE) {
                mUiHandler.post(this::hideChangeLayout);
            }
        }
    }

    public final void showChangeLayout() {
        binding.changeLayout.setVisibility(View.VISIBLE);
    }

    public final void hideChangeLayout() {
        binding.changeLayout.setVisibility(View.INVISIBLE);
    }

    private void bindObservers() {
        // Views and listeners are set up first, so an observer delivering its current value right
        // away finds them ready.
        initView();
        device.getStatus().observe(this, status -> {
            onStatusChanged(status);
        });
        device.getPersonalizedCleaning().observe(this, cleaningCustomBeans -> {
            onPersonalizedCleaningChanged(cleaningCustomBeans);
        });
        device.getCleaningCustomSwitch().observe(this, this::onCleaningCustomSwitchChanged);
        device.isMopOnly().observe(this, this::onMopOnlyChanged);
    }

    private void initView() {
        binding.btnSave.setText(UIUtils.getString(R.string.text_save));
        // The fail overlay is dismissed only through tvKnow.
        binding.llSaveFailTips.setOnClickListener(MapEditCommonActivity::onIgnoredClick);
        binding.tvKnow.setOnClickListener(this::onKnowClick);
        binding.titleView.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                checkExitConfirm();
            }

            @Override
            public void onRightImgClick() {
                showModeTipDialog();
            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.rmView.selectRoomCallBack(this::onRoomSelected);
        binding.clearCustom.setOnClickListener(this::onClearCustomClick);

        // rmView reports a save result here, which then switches the loading or fail overlay on
        // the UI thread.
        binding.rmView.setCallBack(this::postSaveLoading);
        // Clicks are checked against the robot's state before the switch flips; the slide listener
        // then publishes the new switch state.
        binding.slideSwitch.setOnClickListener(this::onSlideSwitchClick);
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                publishDpCleanCustomSwitch(false);
            }

            @Override
            public void open() {
                publishDpCleanCustomSwitch(true);
            }
        });
    }


    private void onClearCustomClick(View view) {
        showClearConfirmDialog();
    }

    private void showSaveLoading(boolean saveSuccess) {
        // true shows the saving overlay; false hides it and shows the fail overlay in its place.
        if (saveSuccess) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
            binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        } else {
            binding.llSaveLoadingTips.setVisibility(View.GONE);
            binding.llSaveFailTips.setVisibility(View.VISIBLE);
        }

    }

    private void postSaveLoading(boolean saveSuccess) {
        mUiHandler.post(() -> showSaveLoading(saveSuccess));
    }

    private void onSlideSwitchClick(View view) {
        Status value = device.getStatus().getValue();
        // Throws at once if the device has not reported a status yet.
        Objects.requireNonNull(value);
        // While the robot cleans or heads back to charge the switch does not change; only a toast
        // explains why.
        if (value.isWorking() || device.getStatus().getValue().isReturnCharging()) {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_status_change_content));
            return;
        }
        binding.slideSwitch.setStateAndCallAction(!binding.slideSwitch.isOpen);
    }

    private void onKnowClick(View view) {
        binding.llSaveFailTips.setVisibility(View.GONE);
    }

    public final void checkExitConfirm() {
        // Outside the customization mode, back and cancel do nothing here.
        if (innerMode == InnerFunctionMode.CleaningCustomize) {
            // With unsaved edits the dialog offers save, which publishes with cleanMode 1 and
            // finishes only on success, or refuse, which finishes without sending.
            if (binding.rmView.haveMadeCustomizedCleaning()) {
                CommonCenterDoubleBtnAlertDialog commonCenterDoubleBtnAlertDialog = new CommonCenterDoubleBtnAlertDialog();
                commonCenterDoubleBtnAlertDialog.show(this, UIUtils.getString(R.string.text_clean_custom_save_content), "",
                        UIUtils.getString(R.string.text_save), UIUtils.getString(R.string.text_clean_custom_refuse),
                        getColor(R.color.color_brand),
                        getColor(R.color.color_31323C),
                        0,
                        new CommonCallback() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onNext() {
                                publishCleaningCustom(1);
                            }
                        });
                return;
            }
            finish();
        }
    }

    // cleanMode 1 saves the customization, 2 resets it to the defaults
    private void publishCleaningCustom(int cleanMode) {
        // Any other cleanMode keeps the previous loading text but still shows the overlay and
        // sends.
        if (cleanMode == 1) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
        } else if (cleanMode == 2) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_clear_clean_custom_tips));
        }
        binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        List<CleaningCustomBean> cleaningCustomBeanList = binding.rmView.getCleaningCustomData();
        // With no rooms there is nothing to send, so the fail overlay shows and no command goes
        // out.
        if (cleaningCustomBeanList == null || cleaningCustomBeanList.isEmpty()) {
            binding.llSaveLoadingTips.setVisibility(View.GONE);
            binding.llSaveFailTips.setVisibility(View.VISIBLE);
            return;
        }


        // The default suction level and chosen water level fill each room when resetting; both
        // LiveData values must be non-null.
        WindGearData value = device.getDeviceValueWindGear().getValue();
        int druWindGear = value.getDefaultLevel();
        int druWaterGear = device.getWaterGear().getValue().getSelectLevelIndex();

        final String payload;
        int collectedCount =cleaningCustomBeanList.size();
        // Devices with room renaming take a string built by RoomReNameHelper, with cleanMode 2 as
        // its reset flag; the others take a flat integer list.
        if (device.supportRoomRename()) {
            boolean is_mop_only = false;
            // is_mop_only is true only for a model that is neither sweep-mop integrated nor
            // supports the sweep-only mode.
            if (!DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(device.getModelName())) {
                if (!DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuyaPro(device.getModelName())) {
                    is_mop_only = true;
                }
            }
            payload = RoomReNameHelper.INSTANCE.createCleaningCustomUploadString(cleaningCustomBeanList, cleanMode == 2, false, druWindGear, is_mop_only);
        } else {
            // Layout: room count, then per room homeId, mode, suction, water, count, plus mopping
            // mode and backwash interval on P2P-map or OSS2 devices. For example, two rooms give 1
            // + 2×5 = 11 integers, or 1 + 2×7 = 15 with the extra pair.
            final ArrayList<Integer> payloadSource = new ArrayList<>();
            payloadSource.add(collectedCount);
            for (CleaningCustomBean cd : cleaningCustomBeanList) {
                int homeId = cd.getHomeId();
                int cleanMode2 = cd.getCleanMode();

                // On reset each room's mode becomes 0 and its levels fall back to the defaults
                // with one pass.
                if (cleanMode != 1) {
                    cleanMode2 = 0;
                }
                int suctionLevelFinally = druWindGear;
                int waterLevelFinally = druWaterGear;
                int num = 1;
                if (cleanMode == 1) {
                    // These bean fields are strings; a non-numeric value makes parseInt throw
                    // before anything is sent.
                    suctionLevelFinally = Integer.parseInt(cd.getSuctionLevel());
                    waterLevelFinally = Integer.parseInt(cd.getWaterLevel());
                    num = Integer.parseInt(cd.getCleanCount());
                }
                payloadSource.add(homeId);
                payloadSource.add(cleanMode2);
                payloadSource.add(suctionLevelFinally);
                payloadSource.add(waterLevelFinally);
                payloadSource.add(num);
                if (device.isP2PMap()||device.isDeviceTypeOss2()) {
                    int moppingMode = 0;
                    int backwashInterval = 0;
                    if (cleanMode == 1) {
                        moppingMode = cd.getMoppingMode();
                        backwashInterval = cd.getBackwashInterval();
                    }
                    payloadSource.add(moppingMode);
                    payloadSource.add(backwashInterval);
                }
            }
            payload = LaserSweeperMapProtocolHelper.createStringPayload(0, payloadSource);
        }
        device.commandSendImpl.publishCleaningCustom(payload, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                // On failure the beans and cleaningCustomBackup stay as they were, so the user can
                // retry.
                binding.llSaveLoadingTips.setVisibility(View.GONE);
                binding.llSaveFailTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                cleaningCustomBackup = null;
                Log.e("m3个性化定制", "原始数据: 发送--  " + payload);
                binding.llSaveLoadingTips.setVisibility(View.GONE);

                // The beans are updated in place to match what was sent; on reset they get the
                // defaults read now, at success time.
                int suctionLevelUsingFinally = device.getDeviceValueWindGear().getValue().getDefaultLevel();
                for (CleaningCustomBean customBean : cleaningCustomBeanList) {
                    customBean.setHomeId(customBean.getHomeId());
                    customBean.setCleanMode(cleanMode == 1 ? customBean.getCleanMode() : 0);
                    customBean.setCleanCount(cleanMode == 1 ? customBean.getCleanCount() : String.valueOf(1));
                    customBean.setSuctionLevel(cleanMode == 1 ? customBean.getSuctionLevel() : String.valueOf(suctionLevelUsingFinally));
                    customBean.setWaterLevel(cleanMode == 1 ? customBean.getWaterLevel() : String.valueOf(device.getWaterGear().getValue().getSelectLevelIndex()));
                    if (device.isP2PMap()||device.isDeviceTypeOss2()) {
                        customBean.setMoppingMode(cleanMode == 1 ? customBean.getMoppingMode() : 0);
                        customBean.setBackwashInterval(cleanMode == 1 ? customBean.getBackwashInterval() : 0);
                    }
                }

                // Saving closes the screen; resetting clears the map's selections and stays open.
                if (cleanMode == 1) {
                    ToastUtils.show(R.string.text_save_successfully);
                    finish();
                } else {
                    ToastUtils.show(R.string.text_reset_clean_custom_tips);
                    binding.rmView.resetData();
                    binding.rmView.setMapStatus(false);
                }
            }
        });
    }

    private void onSaveClick(View view) {
        publishCleaningCustom(1);
    }

    private void onCancelClick(View view) {
        checkExitConfirm();
    }

    public final void onClearConfirmed(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        // Only the customization mode sends a reset; for the other modes the dialog ends without
        // effect.
        if (innerMode == InnerFunctionMode.CleaningCustomize) {
            publishCleaningCustom(2);
        }
    }

    private void showClearConfirmDialog() {
        NewConfimDialog newConfimDialog = new NewConfimDialog(this);
        newConfimDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);

        String content = "";
        // Any other mode gets an empty message.
        if (innerMode == InnerFunctionMode.CleaningCustomize) {
            content = UIUtils.getString(R.string.clear_customization_tip);
        } else if (innerMode == InnerFunctionMode.SelectZoneCleaning) {
            content = UIUtils.getString(R.string.text_reset_clean_sequence_tips_content);
        }
        String sure = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String close = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        newConfimDialog.setContentCenter(true);
        newConfimDialog.showDialog(null, content, sure, close, this::onClearConfirmed);
    }

    private void showModeTipDialog() {
        MapEditTipDialog mapEditTipDialog = new MapEditTipDialog(this);
        String title = "";
        String content = "";
        // Defaults to the customization tip type with empty text when innerMode matches none of
        // the three cases.
        MapEditTipDialog.FunctionMode mode = MapEditTipDialog.FunctionMode.CleaningCustomize;
        if (innerMode == InnerFunctionMode.CleaningCustomize) {
            title = UIUtils.getString(R.string.text_clean_custom_dialog_title);
            content = UIUtils.getString(R.string.text_clean_custom_switch_tips);
            mode = MapEditTipDialog.FunctionMode.CleaningCustomize;
        } else if (innerMode == InnerFunctionMode.SelectZoneCleaning) {
            title = UIUtils.getString(R.string.text_area_cleaning);
            content = UIUtils.getString(R.string.text_select_room_clean_tips);
            mode = MapEditTipDialog.FunctionMode.SelectZoneCleaning;
        } else if (innerMode == InnerFunctionMode.CleaningSequence) {
            title = UIUtils.getString(R.string.text_clean_sequence_problem_tips_title);
            content = UIUtils.getString(R.string.text_clean_sequence_problem_tips_content);
            mode = MapEditTipDialog.FunctionMode.CleaningSequence;
        }

        mapEditTipDialog.showDialog(title, content, mode);
    }

    public final void initVisibleArea() {
        if (visibleAreaSet) {
            return;
        }
        visibleAreaSet = true;
        // Map area between the switch row and the bottom panel
        float spacing = UIUtils.dp2Px(24);
        // Both edges are taken relative to rmView's top. For example, with rmView top 100, switch
        // bottom 180, panel top 1500, width 1080 and a 72 px spacing, the area is (72, 80, 1008,
        // 1328).
        int topY = binding.rlCleanCustomSwitch.getBottom() - binding.rmView.getTop();
        int bottomY = binding.changeLayout.getTop();

        RectF visibleArea = new RectF(spacing, topY, binding.rmView.getWidth() - spacing, bottomY - binding.rmView.getTop() - spacing);
        binding.rmView.setVisibleArea(visibleArea);
        binding.rmView.addForbidData(false);
    }

    public final void refreshButtons() {
        // getValue must be non-null here; the list check below throws if the customization list is
        // null.
        boolean enabled = !device.getStatus().getValue().isWorking() && !device.getStatus().getValue().isReturnCharging();

        List<CleaningCustomBean> value = device.getPersonalizedCleaning().getValue();
        Objects.requireNonNull(value);
        boolean empty = value.isEmpty();

        if (!empty) {
            // Only turns the flag on; one bean with cleanMode 1 is enough.
            for (CleaningCustomBean bean :  device.getPersonalizedCleaning().getValue()) {
                if(bean.getCleanMode()==1){
                    hasCustomizedCleaning = true;
                    break;
                }
            }
        }
        // When idle, save needs an edit or a saved customization, and cancel needs a non-empty
        // saved list.
        if (enabled) {
            binding.slideSwitch.setAlpha(1);
            binding.btnSave.setAlpha(hasCustomizedCleaning ? 1 : 0.4f);
            binding.btnSave.setEnabled(hasCustomizedCleaning);

            if (empty) {
                binding.btnCancel.setAlpha(0.4f);
                binding.btnCancel.setEnabled(false);
            } else {
                binding.btnCancel.setAlpha(1);
                binding.btnCancel.setEnabled(true);

            }
            return;
        }
        // While busy all three controls are dimmed to 0.4 and save and cancel are disabled.
        binding.slideSwitch.setAlpha(0.4f);
        binding.btnCancel.setAlpha(0.4f);
        binding.btnCancel.setEnabled(false);
        binding.btnSave.setAlpha(0.4f);
        binding.btnSave.setEnabled(false);
    }

    public void initData() {
        Intent intent = getIntent();
        byte[] mLaserByte = intent.getByteArrayExtra("mLaserByte");
        byte[] mPathByte = intent.getByteArrayExtra("pathByte");
        mapData = intent.getParcelableExtra("mapBean");
        offset = intent.getFloatArrayExtra("offset");
        // valueOf throws if the extra is missing or is not a FunctionMode name.
        FunctionMode type = FunctionMode.valueOf(intent.getStringExtra("editFuncType"));
        isWorking = intent.getBooleanExtra("isWorking", false);
        isReturnCharging = intent.getBooleanExtra("isReturnCharging", false);
        binding = ActivityMapEditCommon2Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The area can only be measured after layout, so it is computed in the first global layout
        // pass and the guard skips later ones.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::initVisibleArea);
        binding.slideSwitch.setSlideable(false);
        // Requires the offset extra to be present with two values.
        binding.rmView.setCenterOffsetXY(offset[0], offset[1]);
        binding.rmView.setMapDataInfo(mapData);
        binding.rmView.setPathLaserData(null);
        // Without laser bytes no map image is loaded, but the mode setup below still runs.
        if (mLaserByte != null) {
            binding.rmView.setLaserMapData(mLaserByte, isAllOK -> {
                onMapLoaded(isAllOK);
            });
        }
        initFunctionMode(type);
    }

    public final void initFunctionMode(FunctionMode type) {
        binding.rmView.setDevice(device);
        // Only CleaningCustomized is handled; any other type leaves innerMode null and the map in
        // its default edit state.
        switch (type) {
            case CleaningCustomized:
                innerMode = InnerFunctionMode.CleaningCustomize;
                showCleaningCustomMode();
                break;
        }
    }

    private void showCleaningCustomMode() {
        binding.titleView.setTitle(UIUtils.getString(R.string.custom_mode));
        binding.rlCleanCustomSwitch.setVisibility(View.VISIBLE);
        binding.rmView.setEditType(MapEditCommonSurfaceView.EditMode.CleaningCustomize);

        binding.rmView.setMapStatus(false);
        binding.rmView.onDrawMapPathRunnable();

        binding.centerTip.setVisibility(View.GONE);
    }

    public enum FunctionMode {
        SelectZoneCleaning,
        CleaningSequence,
        SectorEdit,
        CleaningCustomized,
        TimeTaskSelectZone

    }

    public enum InnerFunctionMode {
        None,
        CleaningCustomize,
        SectorMerge,
        SectorDivide,
        SelectZoneCleaning,
        CleaningSequence,
        TimeTaskSelectZone,
        ;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static InnerFunctionMode[] getAllModes() {
            return new InnerFunctionMode[]{None, CleaningCustomize, SectorMerge, SectorDivide, SelectZoneCleaning, CleaningSequence, TimeTaskSelectZone};
        }
    }

    // Device handed over by startActivity, taken once the activity is created
    public static SweeperDevice pendingDevice = null;

    private void takePendingDevice() {
        // The static field is read but not cleared, so a recreated screen finds the same device.
        this.device = pendingDevice;
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // Without a handed-over device nothing can be shown, so the screen closes before inflating
        // any views.
        if (pendingDevice == null) {
            finish();
            return;
        }
        takePendingDevice();
        initData();
        bindObservers();
        // System back goes through checkExitConfirm, so unsaved edits prompt the same way as the
        // title's back button.
        BackNavigation.register(this, true, this::checkExitConfirm);
    }

    @Override
    public void onChildDestroy() {
        // Clears the map edit flag on RobotMopMapSurfaceView and posts the "map_management_list"
        // event when the screen goes.
        RobotMopMapSurfaceView.setMapEditFunc(false);
        EventBusHelper.post("map_management_list", EventBus.getDefault());
    }

    public void publishDpCleanCustomSwitch(boolean enabled) {
        // One fixed payload switches the feature on and the other switches it off.
        final String payload = enabled ?"AA0002000101":"AA0002000000";
        // The current state is kept so a failed send can put the switch back.
        boolean preState = Boolean.TRUE.equals(device.getCleaningCustomSwitch().getValue());
        device.commandSendImpl.publishCleaningCustomSwitch(payload, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // Posting to the LiveData reaches onCleaningCustomSwitchChanged through its
                // observer, so the views follow the device's confirmed state.
                device.getCleaningCustomSwitch().postValue(enabled);
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                // Rolls the LiveData back to the state before the send, which also resets the
                // switch and panel through the observer.
                device.getCleaningCustomSwitch().postValue(preState);
                ToastUtils.show(R.string.text_clean_custom_save_fail);
            }
        });
    }
}
