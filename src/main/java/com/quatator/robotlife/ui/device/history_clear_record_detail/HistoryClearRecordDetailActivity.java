/*
 * Shows one past cleaning run of a robot: the caller passes a record as a JSON string, which is
 * parsed according to robot type and handed to the ViewModel, whose LiveData outputs drive the
 * labels and the map view. Gyroscope records end up as a list of path strings, and laser records
 * as raw map, path and zone bytes. While the map view reports that it is loading a map, the
 * loading container is shown. Static parsers decode zone byte messages into rectangles on either
 * kind of map view.
 */
package com.quatator.robotlife.ui.device.history_clear_record_detail;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.clj.fastble.utils.HexUtil;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordDetailBinding;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotMapSurfaceView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;

import java.util.Arrays;
import java.util.List;

public class HistoryClearRecordDetailActivity extends BaseActivity {
    public String devId;
    public HistoryClearRecordDetailViewModel viewModel;
    public ActivityHistoryClearRecordDetailBinding binding;
    /**
     * Selects which record parser runs in initData and is passed to the map view with each load; a
     * value matching neither known type leaves the ViewModel without data.
     */
    public int robotType;
    public HistoryClearListBean.DatasEntity gyroscopeEntity;
    public SweeperHistoryBean laserHistory;
    /**
     * Sent to the ViewModel as the device id for every remote request; the dev_id extra is kept
     * separately in devId.
     */
    public String thirdDeviceId;

    /**
     * Builds the intent with the four extras that initData reads back; data must be the JSON form
     * of the record class that matches type.
     */
    public static void startActivity(Context context, String devId,String thirdDeviceId,
                                     int type, String data) {
        Intent intent = new Intent(context, HistoryClearRecordDetailActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_clear_record_detail);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HistoryClearRecordDetailViewModel.class);
        viewModel.setContext(this);
        // The ViewModel must exist before initData, which pushes the parsed record into it;
        // observers are attached afterwards, and LiveData hands each new observer its latest
        // value, so values set synchronously during initData still reach the views.
        initData();
        initView();
        observeViewModel();
    }

    @Override
    public void onChildDestroy() {
        // Delegates teardown to the map view's history cleanup.
        binding.rvMap.onDestroyHistory();
    }

    private void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        thirdDeviceId  = intent.getStringExtra("third_device_id");
        // A missing extra yields 0, which matches neither branch below unless one of the type
        // constants is 0.
        robotType = intent.getIntExtra("robot_type", 0);
        String data = intent.getStringExtra("data");
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            gyroscopeEntity = JSON.parseObject(data, HistoryClearListBean.DatasEntity.class);
            viewModel.initGryroscopeData(thirdDeviceId, gyroscopeEntity);
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            laserHistory = JSON.parseObject(data, SweeperHistoryBean.class);
            viewModel.initLaserData(thirdDeviceId, laserHistory);
        }
    }

    private void initView() {
        binding.loadingLayout.showContent();
    }

    private void observeViewModel() {
        // Switched into history mode before any observer can deliver map data.
        binding.rvMap.setIsHistoryMap(true);
        viewModel.gryroscopeList.observe(this, this::showGyroscopeList);

        viewModel.clearArea.observe(this, this::showClearArea);
        viewModel.clearTime.observe(this, this::showClearTime);
        viewModel.clearDate.observe(this, this::showClearDate);

        viewModel.laserMap.observe(this, this::showLaserMap);
        viewModel.laserPath.observe(this, this::showLaserPath);
        viewModel.boxData.observe(this, this::showBoxData);

    }

    private void showClearArea(String area) {
        setFormattedText(binding.tvClearArea, R.string.text_format_area, area);
    }

    private void showClearTime(String time) {
        setFormattedText(binding.tvClearTime, R.string.text_format_time, time);
    }

    private void showClearDate(String date) {
        binding.tvClearDate.setText(date);
    }

    /**
     * Shows value at full size and shrinks everything after it to half size, which assumes the
     * formatted string starts with value; an empty or null value is shown as 0. Example: value 25
     * in a six-character result keeps indices 0–1 full size and shrinks 2–5.
     */
    public final void setFormattedText(MediumTextView view, int formatResId, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String text = UIUtils.getString(formatResId, value);
        SpannableString ss = new SpannableString(text);
        int start = value.length();
        int end = ss.length();
        ss.setSpan(new RelativeSizeSpan(0.5f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(ss);
    }

    public final void showGyroscopeList(List<String> mapPath) {
        // A null or empty list is ignored, so the map keeps what it already shows. The callback
        // toggles the loading container, and runOnUiThread keeps that view change on the main
        // thread whatever thread the map view calls it from.
        if (mapPath != null && mapPath.size() > 0) {
            binding.rvMap.dealGyroscopeHistoryPath(mapPath, mUiHandler, robotType, new RobotMapSurfaceView.CallBack() {
                @Override
                public void loadMap(boolean isLoading) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoading){
                                binding.llLoadingContainer.setVisibility(View.VISIBLE);
                            }
                            else {
                                binding.llLoadingContainer.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            });

        }
    }


    public final void showLaserPath(byte[] data) {
        binding.rvMap.dealHistoryLaserPathData(data);
    }

    public final void showLaserMap(byte[] data) {
        // Uses the same loading callback as the gyroscope path, but the bytes are handed over
        // without an emptiness check.
        binding.rvMap.dealLaserHistoryPath(data, mUiHandler, robotType, new RobotMapSurfaceView.CallBack() {
            @Override
            public void loadMap(boolean isLoading) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoading){
                            binding.llLoadingContainer.setVisibility(View.VISIBLE);
                        }
                        else {
                            binding.llLoadingContainer.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }


    public final void showBoxData(byte[] data) {
        // Parsing exceptions, such as an out-of-range index on a short or malformed message, are
        // printed, and the zone display keeps whatever state the parser had reached.
        try {
            detailBoxRect(binding.rvMap, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析禁区数据：数据以 aa 00 开头且第4个byte为 1b，从第6个byte起每18个byte为一组，
     * 类型为 04 的组取起点和终点坐标，转换后添加为禁区矩形
     */
    public static void detailBoxRect(RobotMapSurfaceView rsmSurfaceView, byte[] pMsg) throws Exception {
        if (pMsg.length < 5) return;
        // Header check: byte 0 must be 0xaa, byte 1 zero, byte 3 0x1b, and byte 2, read as a
        // signed byte, above 4; any other message leaves existing zones untouched.
        if (pMsg[0] != (byte) 0xaa || pMsg[1] != (byte) 0 || pMsg[3] != (byte) 0x1b || pMsg[2] <= 4)
            return;
        // Zones are cleared and display is enabled before the payload size is checked, so a
        // payload that is not a whole number of groups leaves the map with no zones.
        rsmSurfaceView.clearForbidData();
        rsmSurfaceView.setShowForbidSquare(true);
        int boxFunType = (int) pMsg[4];
        // The payload runs from index 5 up to but not including the last byte. Example: a 42-byte
        // message gives payload indices 5–40, which is 36 bytes, or two 18-byte groups.
        byte[] box_rect = Arrays.copyOfRange(pMsg, 5, pMsg.length - 1);
        if (box_rect.length % 18 == 0) {
            for (int i = 0; i < box_rect.length; i = i + 18) {
                // Only groups whose second byte is 0x04 become rectangles. The start point is
                // group bytes 2–5 and the end point bytes 10–13; each is hex-formatted, decoded
                // into an x,y pair and mapped to view coordinates. In the example, the second
                // group (i = 18) takes its start point from message bytes 25–28.
                if (box_rect[i + 1] == 0x04) {
                    int[] robotStartLocation = TuyaDeviceHandleUtils.getOneRobotLocationData(HexUtil.formatHexString(Arrays.copyOfRange(box_rect, i + 2, i + 6)));
                    int[] appStartLocation = rsmSurfaceView.robotLocationToApp(robotStartLocation[0], robotStartLocation[1]);
                    int RobotStartLocationX = appStartLocation[0];
                    int RobotStartLocationY = appStartLocation[1];
                    int[] robotEndLocation = TuyaDeviceHandleUtils.getOneRobotLocationData(HexUtil.formatHexString(Arrays.copyOfRange(box_rect, i + 10, i + 14)));
                    int[] appEndLocation = rsmSurfaceView.robotLocationToApp(robotEndLocation[0], robotEndLocation[1]);
                    rsmSurfaceView.addForbidData(RobotStartLocationX, RobotStartLocationY, appEndLocation[0], appEndLocation[1]);
                }
            }

        }

    }


    /**
     * 同上，作用于拖地地图 RobotMopMapSurfaceView
     */
    public static void detailBoxRect(RobotMopMapSurfaceView rsmSurfaceView, byte[] pMsg) throws Exception {
        if (pMsg.length < 5) return;
        if (pMsg[0] != (byte) 0xaa || pMsg[1] != (byte) 0 || pMsg[3] != (byte) 0x1b || pMsg[2] <= 4)
            return;
        rsmSurfaceView.clearForbidData();
        rsmSurfaceView.setShowForbidSquare(true);
        int boxFunType = (int) pMsg[4];
        byte[] box_rect = Arrays.copyOfRange(pMsg, 5, pMsg.length - 1);
        // As in the other overload, a payload whose length is not a multiple of 18 leaves the
        // just-cleared mop map without zones.
        if (box_rect.length % 18 == 0) {
            for (int i = 0; i < box_rect.length; i = i + 18) {
                if (box_rect[i + 1] == 0x04) {
                    int[] robotStartLocation = TuyaDeviceHandleUtils.getOneRobotLocationData(HexUtil.formatHexString(Arrays.copyOfRange(box_rect, i + 2, i + 6)));
                    int[] appStartLocation = rsmSurfaceView.robotLocationToapp(robotStartLocation[0], robotStartLocation[1]);
                    int RobotStartLocationX = appStartLocation[0];
                    int RobotStartLocationY = appStartLocation[1];
                    int[] robotEndLocation = TuyaDeviceHandleUtils.getOneRobotLocationData(HexUtil.formatHexString(Arrays.copyOfRange(box_rect, i + 10, i + 14)));
                    int[] appEndLocation = rsmSurfaceView.robotLocationToapp(robotEndLocation[0], robotEndLocation[1]);
                    rsmSurfaceView.addForbidData(RobotStartLocationX, RobotStartLocationY, appEndLocation[0], appEndLocation[1]);
                }
            }
        }
    }
}
