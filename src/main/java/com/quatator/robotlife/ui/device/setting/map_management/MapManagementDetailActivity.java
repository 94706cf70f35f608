/*
 * Shows one map in full from data carried in the launching Intent. A static startActivity packs
 * the device model name, the map bytes, the forbidden-area bytes and, in one overload, a
 * device-type flag; initData unpacks them after the layout is set. drawMapData draws the map on
 * the RobotMopMapSurfaceView and toggles a loading overlay through its callback, and then
 * forbidden-area boxes are drawn by a helper chosen by model. On destroy, the page calls both
 * teardown methods of the surface view.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityMapManagementDetailBinding;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailActivity;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;

/**
 * 地图管理二级页面，用来显示地图详情
 */
public class MapManagementDetailActivity extends BaseActivity {

    private ActivityMapManagementDetailBinding binding;
    /**
     * initData overwrites this default with the Intent extra, which is null when the extra is
     * absent; null matches no model check and falls to detailBoxRectNew.
     */
    private String deviceModelName = "T1";

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(MapManagementDetailActivity.this, R.layout.activity_map_management_detail);
        // initData is posted to mUiHandler with an 80 ms delay, so it runs after onChildCreate has
        // returned.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 80);

    }

    private void initData() {
        Intent intent = getIntent();
        byte[] forbiddenData = intent.getByteArrayExtra("forbiddenData");
        byte[] mapData = intent.getByteArrayExtra("mapData");
        // When the flag is absent it defaults to false, and the map is drawn as the laser type.
        boolean isPathRush = intent.getBooleanExtra("isBriroLinDevice", false);
        deviceModelName = intent.getStringExtra("deviceModelName");
        //标记地图控件的设备类型
        if (isPathRush) {
            // The device type is marked on the view before drawMapData runs.
            binding.rvMap.setBriroLinDevice();
        }
        drawMapData(mapData, isPathRush);
        try {
            if ("T1".equals(deviceModelName)) {
                HistoryMopFloorRecordDetailActivity.detailBoxRectT1(binding.rvMap, forbiddenData);
            } else if ("M1".equals(deviceModelName) && TextUtils.isEmpty(TuyaDeviceHandleUtils.getInstance().getSubmodel()) || "L1".equals(deviceModelName)) {
                HistoryMopFloorRecordDetailActivity.detailBoxRect(binding.rvMap, forbiddenData);
            } else {
                HistoryMopFloorRecordDetailActivity.detailBoxRectNew(binding.rvMap, forbiddenData);
            }
        } catch (Exception e) {
            // An exception from the box drawing is printed and ignored, and the map already drawn
            // stays on screen.
            e.printStackTrace();
        }
    }

    /**
     * This overload sets no isBriroLinDevice extra, so the page draws as a laser device.
     */
    public static void startActivity(Context context, String deviceModelName, byte[] mapData, byte[] limitData) {
        Intent intent = new Intent(context, MapManagementDetailActivity.class).putExtra("deviceModelName", deviceModelName);
        intent.putExtra("mapData", mapData);
        intent.putExtra("forbiddenData", limitData);
        context.startActivity(intent);
    }

    /**
     * Sets the same extras as the other overload plus isBriroLinDevice; when it is true, the page
     * marks the view and draws it as the gyroscope type.
     */
    public static void startActivity(Context context, boolean isPathRush, String deviceModelName, byte[] mapData, byte[] limitData) {
        Intent intent = new Intent(context, MapManagementDetailActivity.class).putExtra("deviceModelName", deviceModelName);
        intent.putExtra("mapData", mapData);
        intent.putExtra("forbiddenData", limitData);
        intent.putExtra("isBriroLinDevice", isPathRush);
        context.startActivity(intent);
    }

    /**
     * Puts the view in map-management mode before drawing, using the gyroscope type when
     * isPathRush is true and the laser type otherwise.
     */
    public void drawMapData(byte[] mapData, boolean isPathRush) {
        //标记为地图管理模式
        binding.rvMap.setIsMapManagement(true);
        //画地图
        binding.rvMap.dealLaserHistoryPath(mapData, deviceModelName, mUiHandler,
                isPathRush ? IOTConfig.RobotType.GYROSCOPE_TYPE : IOTConfig.RobotType.LASER_TYPE, new RobotMopMapSurfaceView.CallBack() {
                    @Override
                    public void loadMap(boolean load) {
                        // runOnUiThread keeps the visibility change on the main thread, whichever
                        // thread calls loadMap; true shows the loading container and false hides
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (load) {
                                    binding.llLoadingContainer.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llLoadingContainer.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Calls both teardown methods of the map view after the base class teardown.
        binding.rvMap.onDestroy();
        binding.rvMap.onDestroyHistory();
    }
}
