/*
 * Shows one saved map full-screen along with its rooms and forbidden boxes. startActivity asks the
 * device for that map's room data and leaves the device and bean in static fields before
 * launching. onChildCreate sets the layout and, 80 ms later, initData takes the statics, draws the
 * map and forbidden boxes, and observes the device's room LiveData to overlay rooms.
 * onChildDestroy resets the device's map name request, clears the room data and releases the map
 * view.
 */
package com.quatator.robotlife.ui2.settings.map_management;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.databinding.ActivityMapManagementDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;

import java.util.List;

import livedata.LiveDataListClearer;

public class MapManagementDetailActivity extends BaseActivity {

    public SweeperDevice device;

    /**
     * Static hand-off filled by startActivity. Nothing here resets it, so it keeps the last device
     * and bean.
     */
    public static SweeperDevice pendingDevice;

    public MapEditInfoBean mapEditInfo;

    public static MapEditInfoBean pendingBean;

    public ActivityMapManagementDetailBinding binding;


    /**
     * startActivity must run first; otherwise device and mapEditInfo are null here. The statics
     * are kept, so a screen recreated after a configuration change takes the same objects again.
     */
    private void initData() {

        device = pendingDevice;
        mapEditInfo = pendingBean;
        // Platform-specific view setup has to happen before drawMapData parses the map.
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            binding.rvMap.setBriroLinDevice();
        }
        drawMapData(mapEditInfo.getMapData());
        // The room request is sent before the activity starts, so the rooms can arrive before this
        // observer is added. LiveData still delivers the latest value when observation begins.
        device.getMapManagerRoomData().observe(this, new Observer<List<CleaningCustomBean>>() {
            @Override
            public void onChanged(List<CleaningCustomBean> cleaningCustomBeans) {
                // Null or empty room lists are ignored, which keeps any rooms already drawn.
                if (cleaningCustomBeans != null && !cleaningCustomBeans.isEmpty()) {
                    binding.rvMap.setCleaningCustomData(cleaningCustomBeans);
                }
            }
        });
    }

    public static void startActivity(Context context, SweeperDevice device, MapEditInfoBean mapEditInfoBean) {
        device.commandSendImpl.requestMapManagementRoom(mapEditInfoBean.getMapName(), null);
        pendingDevice = device;
        pendingBean = mapEditInfoBean;
        ActivityStarter.startActivity(context, MapManagementDetailActivity.class);
    }


    public void drawMapData(byte[] bytes) {
        try {
            binding.rvMap.setEditType(3);
            binding.rvMap.setIsMapManagement(true);
            //Parse Map Data
            binding.rvMap.dealLaserHistoryPath(bytes, device.getModelName(), mUiHandler,
                    device.equipmentData.getNavigation_type(), new RobotMopMapSurfaceView.CallBack() {

                        @Override
                        public void loadMap(boolean loading) {
                            // runOnUiThread keeps the loading overlay change on the UI thread,
                            // whatever thread loadMap is called from.
                            runOnUiThread(() -> {
                                if (loading) {
                                    binding.llLoadingContainer.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llLoadingContainer.setVisibility(View.GONE);
                                }
                            });
                        }
                    });


            // Forbidden boxes are added after the map is parsed. An exception in either step is
            // swallowed, leaving whatever was drawn so far.
            detailBoxRectNew(binding.rvMap, mapEditInfo.getForbidData());
        } catch (Exception e) {
        }
    }


    /**
     * Forbidden boxes are shown even when there is no data. The bytes become hex, and each 32 hex
     * characters form one record. Characters 0–7 give the start point and 16–23 the end point, and
     * the rest are skipped. For example, 64 characters give two records, with start and end at
     * offsets 0 and 16, then 32 and 48. A length that is not a multiple of 32 adds no boxes.
     */
    public static void detailBoxRectNew(RobotMopMapSurfaceView rvMap2, byte[] decodes) {
        rvMap2.setShowForbidSquare(true);
        String coordinate_data = UIUtils.byteToHex(decodes);
        if (TextUtils.isEmpty(coordinate_data)) {
            return;
        }
        if (coordinate_data.length() % 32 == 0) {
            int coordinate_data_length = coordinate_data.length() / 32;
            for (int i = 0; i < coordinate_data_length; i++) {
                String startData = coordinate_data.substring(i * 32, i * 32 + 8);
                String endData = coordinate_data.substring(i * 32 + 16, i * 32 + 24);
                int[] startLocation = TuyaDeviceHandleUtils.getOneRobotLocationData(startData);
                int[] endLocation = TuyaDeviceHandleUtils.getOneRobotLocationData(endData);
                // A record whose start or end cannot be parsed is skipped, and the remaining
                // records are still drawn.
                if (endLocation == null || startLocation == null) {
                    continue;
                }
                // Robot coordinates are converted to view coordinates before the box is added.
                int[] appStart = rvMap2.robotLocationToApp(startLocation[0], startLocation[1]);
                int appStartX = appStart[0];
                int appStartY = appStart[1];
                int[] appEnd = rvMap2.robotLocationToApp(endLocation[0], endLocation[1]);
                int appEndX = appEnd[0];
                int appEndY = appEnd[1];
                rvMap2.addForbidData(appStartX, appStartY, appEndX, appEndY);
            }
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_management_detail);

        // initData runs 80 ms after the content view is set, on mUiHandler.
        mUiHandler.postDelayed(() -> {
            initData();
        }, 80);
    }


    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // device is still null if the screen closes before initData has run, so device cleanup is
        // skipped while the map view is still released.
        if (device != null) {
            device.setMapNameRequest(-1);
            LiveDataListClearer.clearList(device.getMapManagerRoomData());
        }
        binding.rvMap.onDestroy();
        binding.rvMap.onDestroyHistory();
    }
}
