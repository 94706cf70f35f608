/*
 * Remote-control screen for a sweeper. A rocker joystick sends direction commands, one button
 * starts or stops spiral spot cleaning, and another starts or cancels return-to-charge. The device
 * comes through the static pendingDevice set by startActivity. onChildCreate takes it, reads the
 * navigation type, subscribes to the device's status, mode, switch and charging-pile LiveData, and
 * then wires the views. The observers keep returnCharging, charging, working and onChargingPile
 * current and redraw the buttons through refreshButtons. The click and rocker handlers read those
 * flags to decide which command to send. directionIndex records which arrow is highlighted so
 * setStopIcon can put it back.
 */
package com.quatator.robotlife.ui2.settings.manual_operation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityNewManualOperationBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.data.DirectionControl;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RockerView;

public class DeviceNewManualOperationActivity extends BaseActivity implements View.OnClickListener {

    public ActivityNewManualOperationBinding binding;
    public SweeperDevice device;
    /**
     * Has to be set before the activity is created, since every later step of onChildCreate
     * dereferences device.
     */
    public static SweeperDevice pendingDevice;

    /**
     * The device is handed over through a static field rather than the Intent.
     * consumePendingDevice reads it in onChildCreate and leaves it for a recreated screen.
     */
    public static void startActivity(Activity activity, SweeperDevice device) {
        pendingDevice = device;
        activity.startActivity(new Intent(activity, DeviceNewManualOperationActivity.class));
    }

    /**
     * Compared with LASER_TYPE in initView to pick the reduced button layout.
     */
    public int navigationType;
    public boolean returnCharging;
    public boolean charging;
    public boolean onChargingPile;
    public boolean working; // 是否正在定点清扫中
    /**
     * -1 means no arrow is highlighted; 1 to 4 stand for up, down, left and right, matching the
     * branches of setStopIcon.
     */
    public int directionIndex = -1;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_new_manual_operation);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_manual_operation);
        // Has to come before initData, observeLiveData and initView, which all read device.
        consumePendingDevice();
        initData();
        observeLiveData();
        initView();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();

    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped before any command is sent.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        // The same switchReturnCharge command is sent to start and to cancel. The local flag flips
        // at once, before the status observer reports back, and starting a return also clears
        // working. Taps do nothing while charging.
        if (v.getId() == R.id.iv_recharge) {
            if (charging) {
                return;
            }
            if (returnCharging) {
                returnCharge();
                returnCharging = false;
            } else {
                returnCharge();
                returnCharging = true;
                working = false;
            }
        } else if (v.getId() == R.id.iv_fixed_point) {
            Integer residualElectricity = device.getResidualElectricity().getValue();
            // Above 15 the button toggles spot cleaning. At 15 or below it sends a
            // return-to-charge instead, unless a return is already under way.
            if (residualElectricity > 15) {
                if (working) {
                    stopSweeping();
                } else {
                    startSpiralClean();
                }
            } else {
                if (returnCharging) {
                    return;
                }
                returnCharge();
            }
        } else if (v.getId() == R.id.tv_i_know) {

        }
    }

    private void initView() {
        binding.ivFixedPoint.setOnClickListener(this);
        binding.ivRecharge.setOnClickListener(this);
        binding.tvIKnow.setOnClickListener(this);
        binding.rockerview.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        binding.rockerview.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void direction(RockerView.Direction direction) {
                LogUtil.d("ManualOperat", direction.name());
                DirectionControl directionControl = null;
                if (direction == RockerView.Direction.DIRECTION_UP) {
                    directionControl = DirectionControl.FORWARD;
                    // setStopIcon runs before directionIndex changes, so it resets the arrow from
                    // the previous direction before the new one is highlighted.
                    setStopIcon();
                    binding.ivControlTop.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_top_select, R.mipmap.icon_control_top_select_okp, R.mipmap.icon_control_top_select_useer));
                    directionIndex = 1;
                } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                    directionControl = DirectionControl.BACKWARD;
                    setStopIcon();
                    binding.ivControlBottom.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_bottom_select, R.mipmap.icon_control_bottom_select_okp, R.mipmap.icon_control_bottom_select_useer));
                    directionIndex = 2;
                } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                    directionControl = DirectionControl.LEFT;
                    setStopIcon();
                    binding.ivControlLeft.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_left_select, R.mipmap.icon_control_left_select_okp, R.mipmap.icon_control_left_select_useer));
                    directionIndex = 3;
                } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                    directionControl = DirectionControl.RIGHT;
                    setStopIcon();
                    binding.ivControlRight.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_right_select, R.mipmap.icon_control_right_select_okp, R.mipmap.icon_control_right_select_useer));
                    directionIndex = 4;
                }
                if (directionControl != null) {
                    // On the charging pile only a tip is shown and no command is sent, although
                    // the arrow still lights up.
                    if (onChargingPile) {
                        ToastUtils.showToast(UIUtils.getString(R.string.text_device_remote_control_tips));
                    } else {
                        publishDirection(directionControl);
                    }
                }
            }

            @Override
            public void onFinish() {
                LogUtil.d("ManualOperat", "onFinish");
                // Releasing the rocker always sends STOP and clears the highlight.
                publishDirection(DirectionControl.STOP);
                setStopIcon();
                directionIndex = -1;
            }

            @Override
            public void onStart() {
                LogUtil.d("ManualOperat", "onStart");
            }
        });

        // Laser devices and the two model checks get a layout with spot cleaning hidden and the
        // recharge button centred.
        if (navigationType == IOTConfig.RobotType.LASER_TYPE || DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName()) ||
                DeviceFunctionConfiguration.INSTANCE.isM215CompatDevice(device)) {
            adjustRechargeLayout();
            binding.clBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses directionIndex to reset only the arrow that was last highlighted; -1 leaves every arrow
     * as it is.
     */
    public void setStopIcon() {
        if (directionIndex == 1) {
            binding.ivControlTop.setImageResource(R.mipmap.icon_control_top);
        } else if (directionIndex == 2) {
            binding.ivControlBottom.setImageResource(R.mipmap.icon_control_bottom);
        } else if (directionIndex == 3) {
            binding.ivControlLeft.setImageResource(R.mipmap.icon_control_left);
        } else if (directionIndex == 4) {
            binding.ivControlRight.setImageResource(R.mipmap.icon_control_right);
        }
    }

    private void initData() {
        navigationType = device.equipmentData.getNavigation_type();
    }

    private void returnCharge() {
        // The same call both starts and cancels the return; no callback is passed, so the flags
        // change only through the status observer or the click handler.
        device.commandSendImpl.switchReturnCharge(null);
    }

    private void startSpiralClean() {
        device.commandSendImpl.publishPointClean("spiral", null);
    }

    private void stopSweeping() {
        device.commandSendImpl.publishSwitchGO(false, null);
    }

    private void observeLiveData() {
        device.getStatus().observe(this, this::onStatusChanged);
        device.getMode().observe(this, this::onModeChanged);
        device.getSwitchGo().observe(this, this::onSwitchGoChanged);
        device.isOnChargingPile().observe(this, this::setOnChargingPile);
    }

    /**
     * Status is the source of truth for both charging flags and overwrites the guesses made in
     * onClick.
     */
    public final void onStatusChanged(Status status) {
        returnCharging = status.isReturnCharging();
        charging = status.isCharging();
        refreshButtons();
    }

    public final void onModeChanged(Mode mode) {
        // Any mode other than Spiral clears working, so the button goes back to its start state.
        working = mode == Mode.Spiral;
        refreshButtons();
    }

    private void setOnChargingPile(Boolean onChargingPile) {
        this.onChargingPile = onChargingPile;
    }

    /**
     * While returning to charge, working is forced to false even if the switch is on, so the spot
     * button does not show stop.
     */
    private void onSwitchGoChanged(Boolean switchGo) {
        this.working = switchGo;
        if (this.returnCharging) {
            this.working = false;
        }
        refreshButtons();
    }

    /**
     * Charging takes precedence over returnCharging when choosing the recharge icon and label.
     */
    private void refreshButtons() {
        if (working) {
            binding.ivFixedPoint.setImageResource(R.mipmap.icon_stop_clear);
            binding.tvFixedPointDesc.setText(AppStrings.getText(R.string.text_stop_work));
        } else {
            binding.ivFixedPoint.setImageResource(R.mipmap.icon_fixed_point_pre);
            binding.tvFixedPointDesc.setText(AppStrings.getText(R.string.text_device_clear_mode_fixed_point));
        }
        if (charging) {
            binding.ivRecharge.setImageResource(R.mipmap.icon_recharge_nor);
            binding.tvRechargeDesc.setText(AppStrings.getText(R.string.text_device_status_charging));
        } else if (returnCharging) {
            binding.ivRecharge.setImageResource(R.mipmap.icon_recharge_nor_new);
            binding.tvRechargeDesc.setText(AppStrings.getText(R.string.text_recharging));
        } else {
            binding.ivRecharge.setImageResource(R.mipmap.icon_recharge_pre);
            binding.tvRechargeDesc.setText(AppStrings.getText(R.string.text_return_charge));
        }
    }

    /**
     * Hides the spot-clean group and gives the recharge icon a fixed 56dp size, centred
     * horizontally. Its container is centred in its parent. Fresh LayoutParams replace whatever
     * constraints the layout file set.
     */
    private void adjustRechargeLayout() {
        binding.clFixedPoint.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = UIUtils.dp2Px(56);
        params.height = UIUtils.dp2Px(56);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.ivRecharge.setLayoutParams(params);
        params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.clRecharge.setLayoutParams(params);
    }

    public final void publishDirection(DirectionControl directionControl) {
        device.commandSendImpl.publishDirectionControl(directionControl, null);
    }

    private void consumePendingDevice() {
        // The static is kept after the read, so a screen recreated without a new startActivity
        // (after a configuration change) takes the same device again.
        this.device = pendingDevice;
    }
}
