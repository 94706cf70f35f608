/*
 * Landscape remote-control screen for one robot. Joystick direction changes become data-point
 * commands published to the device, while a map view draws the path or map data passed in by the
 * caller. startActivity packs the device id, robot type, path and map bytes into the intent and
 * opens the screen with a shared-element transition. onChildCreate binds the layout, feeds those
 * extras to the map view, and then wires the cancel button and joystick. The device handle is
 * created on the first command, and on destroy its listener is unregistered and the map view is
 * released.
 */
package com.quatator.robotlife.ui.device.manual_operation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.databinding.ActivityDeviceManualOperationBinding;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RockerView;

import java.io.Serializable;
import java.util.List;

public class DeviceManualOperationActivity extends BaseActivity implements View.OnClickListener {

    public ActivityDeviceManualOperationBinding binding;
    public String devId;
    /**
     * Created lazily in publishDirection from devId, so it stays null if no command was ever sent.
     */
    public IThingDevice device;
    public List<PointBean> gyroscopePath;
    public byte[] laserPath;
    public byte[] laserMap;
    /**
     * Defaults to the gyroscope type when the extra is missing. It decides which map data is drawn
     * and which data-point key carries commands.
     */
    public int robotType;

    private void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        robotType = intent.getIntExtra("robot_type", IOTConfig.RobotType.GYROSCOPE_TYPE);
        gyroscopePath = (List<PointBean>) intent.getSerializableExtra("gyroscope_path");
        laserPath = intent.getByteArrayExtra("laser_path");
        laserMap = intent.getByteArrayExtra("laser_map");
        // A gyroscope robot with a path draws only that path and returns. Without a path, or for
        // any other type, the laser map and then the laser path are drawn, each only when its
        // bytes are present.
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (gyroscopePath != null) {
                binding.rmView.initGyroscopePath(gyroscopePath);
                return;
            }
        }
        if (laserMap != null) {
            binding.rmView.dealLaserMapData(laserMap);
        }
        if (laserPath != null) {
            binding.rmView.dealLaserPathData(laserPath);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button closes the screen, and only when isValidClick accepts the click.
        if (ViewUtils.isValidClick(v) && v.getId() == R.id.btn_cancel) {
            finish();
        }
    }

    private void initView() {
        ImmersionBar.with(mContext)
                .transparentBar()
                .init();
        binding.btnCancel.setOnClickListener(this);
        // Forces landscape while this screen is shown; finish switches back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // 设置摇杆模式
        binding.rockerview.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // 设置摇杆方向模式
        binding.rockerview.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void direction(RockerView.Direction direction) {
                LogUtil.d("ManualOperat",direction.name());
                // Any direction not matched below leaves dirct empty, so nothing is sent for it;
                // for example DIRECTION_UP sends "foward".
                String dirct = "";
                if (direction == RockerView.Direction.DIRECTION_UP) {
                    dirct = "foward";
                } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                    dirct = "backward";
                }else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                    dirct = "turn_left";
                }else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                    dirct = "turn_right";
                }
                if (!TextUtils.isEmpty(dirct)) {
                    publishDirection(dirct);
                }
            }
            @Override
            public void onFinish() {
                LogUtil.d("ManualOperat","onFinish");
                // Publishing "stop" when the gesture ends keeps the last direction from staying in
                // effect.
                publishDirection("stop");
            }
            @Override
            public void onStart() {
                LogUtil.d("ManualOperat","onStart");
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so portrait is requested while the screen is closing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public final void publishDirection(String direction) {
        // devId must already be read by initData; the SDK handle is built once and reused for
        // every later command.
        if (device == null) {
            device = ThingHomeSdk.newDeviceInstance(devId);
        }
        JSONObject object = new JSONObject();
        // The key depends on the robot type and the P2P flag. A laser robot with P2P sends
        // {"26":"turn_left"}, a laser robot without it uses "12", and any other type uses "4".
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
                object.put("26", direction);
            }else {
                object.put("12", direction);
            }
        }else {
            object.put("4", direction);
        }
        PrefixedLogger.log("direction--", direction, TAG);
        // Failures are only logged, with no retry or message to the user.
        device.publishDps(object.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("onError", code, "--", error, TAG);
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "onSuccess");
            }
        });
    }

    public static void startActivity(Activity activity,View view, String transitionName, String devid, int robotType, List<PointBean> gyroscopePath,byte[] laserPath,byte[] laserMap) {
        Intent intent = new Intent(activity, DeviceManualOperationActivity.class);
        intent.putExtra("dev_id", devid);
        intent.putExtra("robot_type", robotType);
        // The list must be a Serializable List implementation, or this cast throws
        // ClassCastException.
        intent.putExtra("gyroscope_path", (Serializable) gyroscopePath);
        intent.putExtra("laser_path",laserPath);
        intent.putExtra("laser_map",laserMap);
        // view and transitionName become the shared element of the scene transition into this
        // screen.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName);
        activity.startActivity(intent, activityOptionsCompat.toBundle());
    }


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_manual_operation);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_manual_operation);

        // initData writes to binding.rmView, so it must run after the data-binding setContentView
        // has set binding.
        initData();
        initView();

    }


    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        if (device != null) {
            // Only a device handle created by a published command has its listener unregistered.
            device.unRegisterDevListener();
        }
        if (binding.rmView != null) {
            binding.rmView.onDestroy();
        }
    }
}
