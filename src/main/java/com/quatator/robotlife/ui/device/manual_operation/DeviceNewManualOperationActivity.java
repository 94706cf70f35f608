/*
 * Drives a robot's manual remote-control screen: a joystick sends move commands, and two buttons
 * start or stop fixed-point cleaning and send the robot to charge. The stored IoT platform chooses
 * how commands travel: platform 4 goes through WebSocketUtils, and every other platform publishes
 * data points on the SDK device instance. Robot state flows back into the shared flags fixedPoint,
 * returningToCharge, charging and electricity. It arrives from data-point reports or, on platform
 * 4, from a REST status query and the WebSocket status callback. refreshChargeUi redraws both
 * buttons from those flags. initData must run before initView, since the listeners read devId,
 * robotType and iotPlatform.
 */
package com.quatator.robotlife.ui.device.manual_operation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.DeviceInfoListCoolkitBean;
import com.quatator.robotlife.databinding.ActivityNewManualOperationBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RockerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DeviceNewManualOperationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handle used by every publishDps call and by the data-point listener. initListener replaces
     * it with a fresh instance for devId on every platform.
     */
    public IThingDevice device;
    public ActivityNewManualOperationBinding binding;
    public String devId;
    /**
     * Compared against IOTConfig.RobotType.LASER_TYPE and GYROSCOPE_TYPE to pick data-point keys
     * and handlers. It defaults to GYROSCOPE_TYPE when the extra is absent.
     */
    public int robotType;
    //路径
    public byte[] laserPath;
    //最后位置点
    public int[] laserLastPath;
    /**
     * A few exact model names (U180, P1, C5 and the M3 series) change the forward spelling, the
     * stop key or whether moves are blocked.
     */
    public String deviceModelName;
    /**
     * 电量
     */
    public int electricity;
    /**
     * 是否定点清扫
     */
    public boolean fixedPoint;
    /**
     * 是否返回充电
     */
    public boolean returningToCharge;
    /**
     * 是否充电中
     */
    public boolean charging;
    //控制方向。上下左右 -1： 不控制 1:向上；2：向下；3：向左；4：向右
    public int controlDirection = -1;
    //前进的方向指令
    public String forwardCommand;
    //正在充电桩
    public boolean chargingPileMarked;
    //物联网平台 4-coolkit
    public int iotPlatform;


    /**
     * Packs the arguments into intent extras under the same keys initData reads back, then starts
     * the screen from the given activity.
     */
    public static void startActivity(Activity context, View v, String via, String devId, int robotType, byte[] laserPath, int[] laserLastPath, String model, int electricity) {
        Intent intent = new Intent(context, DeviceNewManualOperationActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("laser_path", laserPath);
        intent.putExtra("laser_last_path", laserLastPath);
        intent.putExtra("device_model_name_for_show", model);
        intent.putExtra("electricity", electricity);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_new_manual_operation);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_manual_operation);
        initData();
        initView();
    }

    private void initData() {
        final Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        deviceModelName = intent.getStringExtra("device_model_name_for_show");
        robotType = intent.getIntExtra("robot_type", IOTConfig.RobotType.GYROSCOPE_TYPE);
        laserPath = intent.getByteArrayExtra("laser_path");
        laserLastPath = intent.getIntArrayExtra("laser_last_path");
        electricity = intent.getIntExtra("electricity", 0);
        // Platform 4 is queried over REST and watched through WebSocketUtils; every other value
        // uses the SDK device instance.
        iotPlatform = SharedPrefs.getInstance().getIotPlatform();
        if (iotPlatform == 4) {
            getDeviceThing(devId, false);                                           //获取机器人工作状态
            registerCommonCallback();
        }
        if (device == null && iotPlatform != 4) {
            device = ThingHomeSdk.newDeviceInstance(devId);
        }
        // Laser robots and model U180 start with "forward", and all others start with "foward".
        // sendDirectionCommand swaps a rejected spelling at runtime.
        boolean isLaserType = (robotType == IOTConfig.RobotType.LASER_TYPE || "U180".equals(deviceModelName));
        if (!isLaserType) {
            forwardCommand = "foward";
        } else {
            forwardCommand = "forward";
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        binding.ivFixedPoint.setOnClickListener(this);
        binding.ivRecharge.setOnClickListener(this);
        binding.tvIKnow.setOnClickListener(this);
        // Mirrors TuyaDeviceHandleUtils' chargingPileMark into chargingPileMarked, which the
        // joystick reads to block moves for M3-series models.
        TuyaDeviceHandleUtils.getInstance().chargingPileMark.observe(this, aBoolean -> {
            setChargingPileMarked(aBoolean);
        });
        binding.rockerview.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        binding.rockerview.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void direction(RockerView.Direction direction) {
                LogUtil.d("ManualOperat", direction.name());
                String command = "";
                if (direction == RockerView.Direction.DIRECTION_UP) {
                    command = forwardCommand;
                    setStopIcon();
                    binding.ivControlTop.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_top_select, R.mipmap.icon_control_top_select_okp, R.mipmap.icon_control_top_select_useer));
                    controlDirection = 1;
                } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                    setStopIcon();
                    binding.ivControlBottom.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_bottom_select, R.mipmap.icon_control_bottom_select_okp, R.mipmap.icon_control_bottom_select_useer));
                    controlDirection = 2;
                    command = "backward";
                } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                    setStopIcon();
                    binding.ivControlLeft.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_left_select, R.mipmap.icon_control_left_select_okp, R.mipmap.icon_control_left_select_useer));
                    controlDirection = 3;
                    command = "turn_left";
                } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                    setStopIcon();
                    binding.ivControlRight.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_right_select, R.mipmap.icon_control_right_select_okp, R.mipmap.icon_control_right_select_useer));
                    controlDirection = 4;
                    command = "turn_right";
                }
                if (!TextUtils.isEmpty(command)) {
                    if (iotPlatform == 4) {
                        // Platform 4 takes an index instead of a name: controlDirection - 1 maps
                        // up, down, left and right to 0, 1, 2 and 3, and onFinish sends 4.
                        WebSocketUtils.getInstance().updateFunc(devId, "move", controlDirection - 1);
                    } else {
                        // While on the charging pile, M3-series models get a tip toast instead of
                        // a move command.
                        if (chargingPileMarked && EquipmentConfig.Companion.getM3Series().contains(deviceModelName)) {
                            ToastUtils.showToast(UIUtils.getString(R.string.text_device_remote_control_tips));
                        } else {
                            // Passing doOnce as true allows one retry with the other forward
                            // spelling if the device rejects the command.
                            sendDirectionCommand(command, true);
                        }
                    }
                }

            }

            @Override
            public void onStart() {
                LogUtil.d("ManualOperat", "onStart");
            }

            @Override
            public void onFinish() {
                LogUtil.d("ManualOperat", "onFinish");
                if (iotPlatform == 4) {
                    WebSocketUtils.getInstance().updateFunc(devId, "move", 4);
                } else {
                    sendDirectionCommand("stop", false);
                }
                setStopIcon();
                controlDirection = -1;
            }
        });
        initListener();

        // Laser robots get the compact layout with only the recharge button, and the clBtn block
        // is shown.
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            adjustLaserLayout();
            binding.clBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Every data-point report reaches handleDpsJson, which updates the state flags and redraws the
     * buttons; the other listener events are only logged. onChildDestroy removes the listener.
     */
    private void initListener() {
        device = ThingHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(String id) {
                PrefixedLogger.log("onDevInfoUpdate--", id, TAG);
            }

            @Override
            public void onDpUpdate(String id, String dpStr) {
                BindLogger.logMessage("onDpUpdate--", id, "--", dpStr, TAG);
                handleDpsJson(dpStr);
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean b) {
                LogUtil.d(TAG, "onNetworkStatusChanged--" + id + "--" + b);
            }

            @Override
            public void onRemoved(String id) {
                PrefixedLogger.log("onRemoved--", id, TAG);
            }

            @Override
            public void onStatusChanged(String id, boolean b) {
                LogUtil.d(TAG, "onStatusChanged--" + id + "--" + b);
            }
        });
    }

    /**
     * Publishes the command string under the direction key for the robot kind. Laser robots use
     * key 26 when TuyaDeviceHandleUtils reports a P2P device and 12 otherwise; every other robot
     * type uses 4.
     */
    public final void sendDirectionCommand(final String command, final boolean doOnce) {
        JSONObject ret = new JSONObject();
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
                ret.put("26", command);
            } else {
                ret.put("12", command);
            }
        } else
            ret.put("4", command);
        PrefixedLogger.log("direction--", command, TAG);
        device.publishDps(ret.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("onError", errorCode, "--", errorMessage, TAG);
                // On error 11001, a first forward attempt is resent once with the other spelling,
                // and forwardCommand keeps that spelling for later presses; for example, a
                // rejected "forward" becomes "foward". The retry passes doOnce false, so it cannot
                // loop, and other commands are never retried.
                if ("11001".equals(errorCode)) {
                    if (doOnce) {
                        if (command.equals("forward")) {
                            forwardCommand = "foward";
                            sendDirectionCommand("foward", false);
                        } else if (command.equals("foward")) {
                            forwardCommand = "forward";
                            sendDirectionCommand("forward", false);
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "onSuccess");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.iv_recharge) {
                if (iotPlatform == 4) {
                    sendRechargeCommand();
                } else {
                    // While charging, the button does nothing. Otherwise each tap sends the same
                    // returnCharge request and only flips the local returningToCharge flag. No
                    // redraw happens here, so the icon changes with the next data-point report.
                    if (!charging) {
                        if (returningToCharge) {
                            returnToCharge();
                            returningToCharge = false;
                        } else {
                            returnToCharge();
                            returningToCharge = true;
                            fixedPoint = false;   //返回充电与定点清扫的逻辑为 互斥关系
                        }
                    }
                }
            } else if (v.getId() == R.id.iv_fixed_point) {
                if (iotPlatform == 4) {
                    startSweep();
                } else {
                    // Above 15 percent the button toggles fixed-point cleaning based on the
                    // current flag. At 15 or below it sends the robot to charge unless it is
                    // already returning, so electricity 15 never starts cleaning.
                    if (electricity > 15) {
                        if (fixedPoint) {
                            stopFixedPoint();
                        } else {
                            startFixedPoint();
                        }
                    } else if (!returningToCharge) {       //如果电量不足15%，点击回充电逻辑
                        returnToCharge();
                    }
                }
            } else if (v.getId() == R.id.tv_i_know) {

            }
        }
    }

    /**
     * Gyroscope robots start a spiral run through key 3. Laser robots either start smart planning
     * through keys 4 and 1 or, when a last position was passed in, send that position as a framed
     * command via sendLaserPose.
     */
    public final void startFixedPoint() {
        JSONObject ret = new JSONObject();
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            ret.put("3", "spiral");
        } else {
            if (laserLastPath == null) {
                ret.put("4", "smart");         // 不带点坐标开启智能规划
                ret.put("1", true);
            } else {                           //带点坐标开始定点
                sendLaserPose();
            }
        }
        device.publishDps(ret.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("onError", errorCode, "--", errorMessage, TAG);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "onSuccess");
            }

        });
    }

    /**
     * Stops by publishing false: gyroscope models P1 and C5 use key 104, other gyroscope robots
     * use key 2, and laser robots use key 1. These are the keys that handleGyroscopeDp and
     * handleLaserDp read back as the fixed-point flag.
     */
    public final void stopFixedPoint() {
        JSONObject ret = new JSONObject();
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if ("P1".equals(deviceModelName) || "C5".equals(deviceModelName)) {
                ret.put("104", false);

            } else {
                ret.put("2", false);
            }

        } else
            ret.put("1", false);

        device.publishDps(ret.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("onError", errorCode, "--", errorMessage, TAG);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "onSuccess");
            }
        });
    }

    public final void returnToCharge() {
        // Delegates to TuyaDeviceHandleUtils.returnCharge and ignores its result, so state changes
        // come only from later reports.
        TuyaDeviceHandleUtils.getInstance().returnCharge(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Parses a report as a JSON object and hands each key-value pair to the handler for the robot
     * kind; pairs for other robot types are only logged. Malformed JSON throws before any pair is
     * handled, so all state stays unchanged.
     */
    public final void handleDpsJson(String result) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                Object value = jsonObject.get(key);
                LogUtil.d("dealJson", "key = " + key + "; value = " + value);
                if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                    handleGyroscopeDp(key, value);
                } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                    handleLaserDp(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void handleGyroscopeDp(String key, Object value) {
        switch (key) {
            case "2":
                // Key 2 must carry a JSON boolean. A pending return to charge overrides it, which
                // keeps the two modes exclusive.
                fixedPoint = (boolean) value;
                if (returningToCharge) {
                    fixedPoint = false;
                }
                refreshChargeUi();
                break;

            case "3":
                if (value == null) {
                    break;
                }
                // String.valueOf accepts any value type. Only "spiral" sets the flag, and this
                // case neither clears it nor redraws.
                if ("spiral".equals(String.valueOf(value))) {
                    fixedPoint = true;

                }
                break;

            case "5":
                // Matches string values only: "4" or goto_charge means returning, and "5" or
                // charging means charging. A JSON number 4 therefore falls to the idle branch,
                // which clears both flags.
                if ("4".equals(value) || "goto_charge".equals(value)) {
                    returningToCharge = true;
                    charging = false;

                } else if ("5".equals(value) || "charging".equals(value)) {
                    charging = true;
                    returningToCharge = false;

                } else {
                    charging = false;
                    returningToCharge = false;

                }
                refreshChargeUi();
                break;
            case "6":
                // The battery level must arrive as an integer. It feeds the 15 percent threshold
                // in onClick.
                electricity = (int) value;
                refreshChargeUi();
                break;
            case "104":
                // Only P1 and C5 read key 104, the key stopFixedPoint writes for them, and only a
                // false value is applied.
                if ("P1".equals(deviceModelName) || "C5".equals(deviceModelName)) {
                    if (!(boolean) value) {
                        fixedPoint = false;
                    }
                }
                break;
        }
    }

    /**
     * Hides the fixed-point block, gives the recharge icon a fixed 56 dp square centred
     * horizontally, and centres its container on all four sides of the parent. The layout params
     * are replaced whole, so constraints from the XML on these two views are dropped.
     */
    public final void adjustLaserLayout() {
        binding.clFixedPoint.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.width = UIUtils.dp2Px(56);
        params1.height = UIUtils.dp2Px(56);

        params1.leftToLeft = ConstraintSet.PARENT_ID;
        params1.rightToRight = ConstraintSet.PARENT_ID;
        binding.ivRecharge.setLayoutParams(params1);

        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.topToTop = ConstraintSet.PARENT_ID;
        params2.leftToLeft = ConstraintSet.PARENT_ID;
        params2.rightToRight = ConstraintSet.PARENT_ID;
        params2.bottomToBottom = ConstraintSet.PARENT_ID;
        binding.clRecharge.setLayoutParams(params2);
    }

    /**
     * Laser robots report the fixed-point flag on key 1 and charge state on key 5 as named strings
     * only. Unlike in the gyroscope handler, a pending return does not override key 1.
     */
    public final void handleLaserDp(String key, Object value) {
        switch (key) {
            case "1":
                fixedPoint = (boolean) value;
                refreshChargeUi();
                break;
            case "5":
                if ("goto_charge".equals(value)) {
                    returningToCharge = true;
                    charging = false;
                } else if ("charging".equals(value)) {
                    charging = true;
                    returningToCharge = false;
                } else {
                    charging = false;
                    returningToCharge = false;
                }
                refreshChargeUi();
                break;
        }
    }

    public final void sendLaserPose() {
        // Needs exactly two values: x then y.
        if (laserLastPath != null && laserLastPath.length == 2) {
            LogUtil.d(TAG, "dealLaserPoseData:" + "--x:" + laserLastPath[0] + "--y:" + laserLastPath[1]);
            int x = laserLastPath[0];
            int y = laserLastPath[1];
            // The frame is a header, a length, the command byte, x, y and a checksum. For example,
            // x=3 and y=4 give xStr 0003, yStr 0004 and checksum (3+4+0x16) & 0xFF = 0x1d, so the
            // frame is AA000516000300041d.
            String header = "AA";
            String length = "0005";
            String cmd = "16";
            byte[] bytesX = new byte[2];
            // Each coordinate becomes a big-endian 16-bit value. The shift sign-extends, so
            // negative values get an ff high byte: x=-2 gives fffe.
            bytesX[1] = (byte) (x & 0xFF);
            bytesX[0] = (byte) (x >> 8 & 0xFF);
            String xStr = byteToHex(bytesX);
            byte[] bytesY = new byte[2];
            bytesY[1] = (byte) (y & 0xFF);
            bytesY[0] = (byte) (y >> 8 & 0xFF);
            String yStr = byteToHex(bytesY);
            // The checksum adds the full coordinate values rather than their bytes, plus the
            // command byte 0x16, and keeps the low 8 bits. For example, x=300 and y=0 give
            // (300+22) & 0xFF = 0x42.
            byte checkByte = (byte) ((x + y + Integer.parseInt(cmd, 16)) & 0xFF);
            String check = byteToHex(new byte[]{checkByte});
            String sendStr = header + length + cmd + xStr + yStr + check;
            PrefixedLogger.log("dealLaserPoseData:", sendStr, TAG);
            publishCommand(sendStr);
        }
    }


    /**
     * Builds lowercase hex, two digits per byte, with a leading zero where needed. {0x0a, (byte)
     * 0xff} gives 0aff, and an empty array gives an empty string; masking with 0xFF keeps negative
     * bytes from widening to eight hex digits.
     */
    public String byteToHex(byte[] buffer) {
        String h = "";
        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            h = h + temp;
        }
        return h.trim();
    }

    /**
     * Sends a framed hex string under key 113 on P2P devices and under key 15 otherwise; failures
     * are only logged.
     */
    private void publishCommand(String result) {
        JSONObject ret = new JSONObject();
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            ret.put("113", result);

        } else {
            ret.put("15", result);
        }
        device.publishDps(ret.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("onError", errorCode, "--", errorMessage, TAG);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "onSuccess");
            }
        });
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        WebSocketUtils.getInstance().removeCommonCallback();
        if (device != null) {
            device.unRegisterDevListener();
        }
    }

    /**
     * Restores the unselected arrow for the current controlDirection; at -1 nothing changes.
     * Callers must run it before overwriting controlDirection.
     */
    public void setStopIcon() {
        if (controlDirection == 1) {
            binding.ivControlTop.setImageResource(R.mipmap.icon_control_top);
        } else if (controlDirection == 2) {
            binding.ivControlBottom.setImageResource(R.mipmap.icon_control_bottom);
        } else if (controlDirection == 3) {
            binding.ivControlLeft.setImageResource(R.mipmap.icon_control_left);
        } else if (controlDirection == 4) {
            binding.ivControlRight.setImageResource(R.mipmap.icon_control_right);
        }

    }

    public final void setChargingPileMarked(Boolean aBoolean) {
        this.chargingPileMarked = aBoolean;
    }

    /**
     * 开启开始清扫命令
     */
    public final void startSweep() {
        // This is the platform-4 toggle for the fixed-point button: while fixedPoint is set it
        // sends sweep 0, otherwise mode 5. The flag itself changes only when a status comes back
        // through applyWorkStatus.
        if (fixedPoint) {
            WebSocketUtils.getInstance().updateFunc(devId, "sweep", 0);
        } else {
            WebSocketUtils.getInstance().updateFunc(devId, "mode", 5);
        }
    }

    /**
     * 发送回充命令
     */
    public final void sendRechargeCommand() {
        // Otherwise mode 2 is sent. Unlike on other platforms, charging does not block the tap
        // here.
        if (returningToCharge) {
            //如果正在回充 就变为停止清扫
            WebSocketUtils.getInstance().updateFunc(devId, "sweep", 0);
        } else {
            WebSocketUtils.getInstance().updateFunc(devId, "mode", 2);
        }
    }

    /**
     * Clears all three flags, then sets at most one: status 1 or 3 sets fixedPoint, 4 sets
     * returningToCharge and 5 sets charging. Any other value shows the robot as idle; for example,
     * status 2 leaves every flag false before the redraw.
     */
    public final void applyWorkStatus(int status) {
        fixedPoint = false;
        returningToCharge = false;
        charging = false;
        switch (status) {
            case 1:
            case 3:
                fixedPoint = true;
                break;
            case 4:
                returningToCharge = true;
                break;
            case 5:
                charging = true;
                break;
        }
        refreshChargeUi();
    }

    /**
     * Only device status updates are applied; power and mode reports change nothing here.
     */
    public final void registerCommonCallback() {
        WebSocketUtils.getInstance().handleCommonCallback(new WebSocketUtils.CommonCallback() {
            @Override
            public void onDeviceStatus(int status) {
                applyWorkStatus(status);
            }

            @Override
            public void onDevicePower(int power) {

            }

            @Override
            public void onDeviceMode(int mode) {
            }
        });
    }

    /**
     * Posts a thingList with one entry to the device-thing endpoint, where itemType is 2 for a
     * group item and 1 otherwise, for example {"thingList":[{"itemType":1,"id":devId}]}. On
     * success the response feeds handleDeviceThing, and API errors go to ApiErrorCallback.
     */
    public void getDeviceThing(String devId, boolean isGroupItem) {
        List<JSONObject> thingList = new ArrayList<>();
        JSONObject groupItem = new JSONObject();
        JSONObject itemTypeAndId = new JSONObject();
        itemTypeAndId.put("itemType", isGroupItem ? 2 : 1);
        itemTypeAndId.put("id", devId);
        thingList.add(itemTypeAndId);
        groupItem.put("thingList", thingList);
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_THING))
                .raw(groupItem.toJSONString())
                .success(response -> {
                    handleDeviceThing(response);
                })
                .error(new ApiErrorCallback())
                .failure(new ManualOperationFailureCallback())
                .build()
                .post();
    }

    /**
     * A failed request needs nothing here: the controls keep their last state.
     */
    public static void noOpAlt() {
    }

    /**
     * ApiErrorCallback calls this; it uploads the failure code and message as an api_fail tracking
     * event.
     */
    public static void logApiFailure(int code, String msg) {
        LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit device_thing", "code = " + code + "; msg = " + msg);
    }

    /**
     * Reads the work state of the first thingList entry and applies it. A null response is
     * skipped, and a parse error, empty list or missing field is caught, so the flags keep their
     * values.
     */
    public final void handleDeviceThing(Object response) {
        if (null != response) {
            try {
                DeviceInfoCoolkitBean coolkitBean = JSON.parseObject(response.toString(), DeviceInfoListCoolkitBean.class).getThingList().get(0);
                applyWorkStatus(coolkitBean.getItemData().getParams().getWstate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Redraws both buttons from the flags. The recharge button checks charging before returning,
     * so it shows charging if both flags are set. The fixed-point button shows stop while
     * fixedPoint is set.
     */
    public final void refreshChargeUi() {
        if (fixedPoint) {
            binding.ivFixedPoint.setImageResource(R.mipmap.icon_stop_clear);
            binding.tvFixedPointDesc.setText(AppStrings.getText(R.string.text_stop_work));
        } else {
            binding.ivFixedPoint.setImageResource(R.mipmap.icon_fixed_point_pre);
            binding.tvFixedPointDesc.setText(AppStrings.getText(R.string.text_device_clear_mode_fixed_point));
        }

        if (charging) {
            binding.ivRecharge.setImageResource(R.mipmap.icon_recharge_nor);
            binding.tvRechargeDesc.setText(AppStrings.getText(R.string.text_device_status_charging));
        } else if (returningToCharge) {
            binding.ivRecharge.setImageResource(R.mipmap.icon_recharge_nor_new);
            binding.tvRechargeDesc.setText(AppStrings.getText(R.string.text_recharging));
        } else {
            binding.ivRecharge.setImageResource(R.mipmap.icon_recharge_pre);
            binding.tvRechargeDesc.setText(AppStrings.getText(R.string.text_return_charge));
        }
    }
}
