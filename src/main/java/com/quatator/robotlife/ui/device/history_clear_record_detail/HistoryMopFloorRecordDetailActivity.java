/*
 * Shows one past cleaning record of a mop or sweeper robot. The launcher passes ids, robot type,
 * model name and the record JSON as Intent extras, and passes the device object through a static
 * field. onChildCreate reads the device first. initData then picks a parse path: the BriroLin
 * platform first, otherwise the gyroscope or laser robotType. It hands the parsed bean to the view
 * model, and observeViewModel binds each LiveData to a method that updates text, icons, panel
 * visibility or the map view. The static helpers decode raw byte frames of forbidden zones and
 * planned areas into rectangles and draw them on the map.
 */
package com.quatator.robotlife.ui.device.history_clear_record_detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.clj.fastble.utils.HexUtil;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.databinding.ActivityHistoryMopFloorRecordDetailBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拖地机清扫记录详情
 */
public class HistoryMopFloorRecordDetailActivity extends BaseActivity {

    /**
     * Handoff slot that startActivity writes and consumePendingDevice reads. Being static, it
     * holds only the last device passed and is shared by every instance of this activity.
     */
    public static SweeperDevice pendingDevice;
    public ActivityHistoryMopFloorRecordDetailBinding binding;
    public HistoryMopFloorRecordDetailViewModel viewModel;
    public String devId;
    public int robotType;
    public HistoryClearListBean.DatasEntity clearRecordEntity;
    public String thirdDeviceId;
    public SweeperHistoryBean historyBean;
    public SweeperDevice device;
    /**
     * The default is overwritten in initData by the extra. If the extra is absent, getStringExtra
     * gives null, and drawBoxData then takes its final else branch.
     */
    public String deviceModelName = "T1";

    /**
     * 打开清扫记录详情，设备通过静态字段传递
     */
    public static void startActivity(Context context, String devId, String thirdDeviceId, int robotType, String deviceModelName, String data, SweeperDevice device) {
        // The device does not go into the Intent, so it is stored here before the start;
        // onChildCreate reads it back. The extra keys below must match the ones initData reads.
        pendingDevice = device;
        Intent intent = new Intent(context, HistoryMopFloorRecordDetailActivity.class).putExtra("dev_id", devId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("data", data);
        intent.putExtra("deviceModelName", deviceModelName);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_history_mop_floor_record_detail);
        // DataBindingUtil inflates the layout, sets it as the content view and returns the binding
        // through which every view in this class is reached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_mop_floor_record_detail);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory builds the view model with its no-argument constructor, and the
        // provider keeps that instance in this activity's ViewModelStore.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HistoryMopFloorRecordDetailViewModel.class);
        viewModel.setContext(this);
        // This must run before initData and observeViewModel, because both read device through
        // isBriroLinDevice and the BriroLin checks.
        consumePendingDevice();
        // initData must come before observeViewModel, because observeViewModel passes robotType,
        // which initData sets, to the map. LiveData values that initData's view model calls
        // produce are delivered once the observers are attached and the activity is started.
        initData();
        initView();
        observeViewModel();
    }

    @Override
    public void onChildDestroy() {
        // Lets the map view release its history drawing state when the activity is destroyed.
        binding.rvMap.onDestroyHistory();
    }

    private void observeViewModel() {
        binding.rvMap.setIsHistoryMap(true);
        binding.rvMap.setRobotType(robotType);
        viewModel.gryroscopeList.observe(this, pathList -> showGyroscopePath(pathList));
        viewModel.clearArea.observe(this, this::updateCleanArea);
        viewModel.clearTime.observe(this, this::updateCleanTime);
        viewModel.clearDate.observe(this, this::updateCleanDate);
        viewModel.isSelectedArea.observe(this, this::updateEditType);
        // For a BriroLin device that is not M21502 and supports zone clean, edit type 2 is set at
        // once. Observers only receive values once the activity is started, so a value already
        // held by isSelectedArea later overrides this default through updateEditType.
        if (device instanceof BriroLinDevice && !DeviceFunctionConfiguration.INSTANCE.isM21502(device)&&DeviceFunctionConfiguration.INSTANCE.supportZoneCleanBriroLin(device)) {
            binding.rvMap.setEditType(2);
        }
        viewModel.selectedAreaIds.observe(this, this::updateSelectedAreas);
        viewModel.mFaultValue.observe(this, this::showFaultAlarm);
        viewModel.cleanStatus.observe(this, this::updateCleanStatus);
        viewModel.mCleanModel.observe(this, this::updateCleanModel);
        viewModel.mCleanWay.observe(this, this::updateCleanWay);
        viewModel.mSuctionLevelRes.observe(this, this::updateSuctionLevel);
        viewModel.mWaterLevelRes.observe(this, this::updateWaterLevel);
        viewModel.mCleanNum.observe(this, this::updateCleanNum);
        viewModel.overWayImgRes.observe(this, this::updateCleanStatusImage);
        viewModel.cleanStatusBgRes.observe(this, this::updateCleanStatusBackground);
        viewModel.LowBatteryEnd.observe(this, this::updateLowBatteryEnd);
        viewModel.isOldRule.observe(this, this::updateBottomVisibility);
        // Switches the map into BriroLin mode before the laser path and map observers are
        // attached, so their first delivered data is drawn in that mode.
        if (isBriroLinDevice()) {
            binding.rvMap.setBriroLinDevice();
        }
        viewModel.laserPath.observe(this, this::drawLaserPath);
        viewModel.laserMap.observe(this, this::drawLaserMap);
        viewModel.boxData.observe(this, this::drawBoxData);
        viewModel.areaBoxData.observe(this, this::drawAreaBoxData);
    }

    private void consumePendingDevice() {
        // The static field is kept after the read, so an activity recreated without a new
        // startActivity (after a configuration change) takes the same device again.
        device = pendingDevice;
    }

    private void showGyroscopePath(List pathList) {
        // A null or empty path list draws nothing and leaves the loading overlay as it was.
        if (pathList != null && pathList.size() > 0) {
            // The callback may arrive off the main thread, so visibility is changed through
            // runOnUiThread: loadMap(true) shows llLoadingContainer and loadMap(false) hides it.
            binding.rvMap.dealGyroscopeHistoryPath(pathList, mUiHandler, robotType, new RobotMopMapSurfaceView.CallBack() {
                @Override
                public void loadMap(boolean isLoading) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoading) {
                                binding.llLoadingContainer.setVisibility(View.VISIBLE);
                            } else {
                                binding.llLoadingContainer.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            });
        }
    }

    private void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        // robotType falls back to 0 when the extra is missing.
        robotType = intent.getIntExtra("robot_type", 0);
        deviceModelName = intent.getStringExtra("deviceModelName");
        String data = intent.getStringExtra("data");
        // The BriroLin check comes before robotType. A robotType matching no branch parses nothing.
        if (isBriroLinDevice()) {
            // BriroLin records are parsed as SweeperHistoryBean whatever robotType says, and the
            // same bean and device go to both view model calls.
            SweeperHistoryBean bean = JSON.parseObject(data, SweeperHistoryBean.class);
            viewModel.dealCleanData(bean, device);
            viewModel.getDeviceMapAndPathData(bean, device);
            // BriroLin records always use the data panel and hide the bottom bar.
            binding.llDataDesc.setVisibility(View.VISIBLE);
            binding.clBottom.setVisibility(View.GONE);
        } else if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            // Gyroscope records use a different bean type, HistoryClearListBean.DatasEntity, from
            // laser and BriroLin records.
            clearRecordEntity = JSON.parseObject(data, HistoryClearListBean.DatasEntity.class);
            viewModel.initGryroscopeData(thirdDeviceId, clearRecordEntity);
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            historyBean = JSON.parseObject(data, SweeperHistoryBean.class);
            // The new UI shows the data panel llDataDesc and hides the bottom bar clBottom; the
            // old UI does the reverse. updateBottomVisibility can later reset both from isOldRule.
            boolean isCleanRecordUiNew = isCleanRecordUiNew();
            binding.clBottom.setVisibility(isCleanRecordUiNew ? View.GONE : View.VISIBLE);
            binding.llDataDesc.setVisibility(isCleanRecordUiNew ? View.VISIBLE : View.GONE);
            viewModel.initCloudConfig(thirdDeviceId, historyBean);
        }
    }

    public final boolean isCleanRecordUiNew() {
        return TuyaDeviceHandleUtils.getInstance().isSupportCleanRecordUiNew();
    }

    public final boolean isBriroLinDevice() {
        // With no device passed, the result is false, so initData routes by robotType alone.
        return device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN);
    }

    private void initView() {
        ProgressBar progressBar = binding.pbLoad;
        int color1 = getResources().getColor(com.quatator.library.R.color.color_main);
        int color2 = getResources().getColor(com.quatator.library.R.color.color_main_okp);
        int color3 = getResources().getColor(com.quatator.library.R.color.color_main_useer);
        // Tints the indeterminate spinner with one color that ColorUtils derives from three theme
        // colors.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.setColor(color1, color2, color3)));
        // The outer loading layout shows its content at once; the map's own overlay
        // llLoadingContainer is toggled separately by the map callbacks.
        binding.loadingLayout.showContent();
        if (isBriroLinDevice()) {
            binding.llCleanStatus.setVisibility(View.GONE);
        }
    }

    private void updateCleanArea(String value) {
        // The same value is written to two text views, one in each summary layout, so whichever of
        // clBottom or llDataDesc is visible shows it.
        setSmallSuffixText(binding.tvCleanArea, R.string.text_format_area, value);
        setSmallSuffixText(binding.tvClearArea, R.string.text_format_area, value);
    }

    private void updateBottomVisibility(Boolean isOldRule) {
        // isOldRule true shows the old bottom bar and hides the data panel; false does the
        // opposite.
        binding.clBottom.setVisibility(isOldRule ? View.VISIBLE : View.GONE);
        binding.llDataDesc.setVisibility(isOldRule ? View.GONE : View.VISIBLE);
    }

    private void updateCleanTime(String value) {
        setSmallSuffixText(binding.tvCleanTime, R.string.text_format_time, value);
        setSmallSuffixText(binding.tvClearTime, R.string.text_format_time, value);
    }

    private void updateCleanDate(String value) {
        binding.tvCleanTimeDesc.setText(value);
        binding.tvClearDate.setText(value);
    }

    private void updateEditType(Boolean isAreaSelected) {
        // Passes 1 to the map when an area selection exists and 2 otherwise.
        if (isAreaSelected) {
            binding.rvMap.setEditType(1);
        } else {
            binding.rvMap.setEditType(2);
        }
    }

    private void updateSelectedAreas(List selectedAreaIds) {
        // An empty list leaves the map's earlier selection in place instead of clearing it.
        if (!selectedAreaIds.isEmpty()) binding.rvMap.setSelectedAreaIds(selectedAreaIds);
    }

    private void updateCleanStatus(String value) {
        binding.tvCleanStatus.setText(value);
    }

    private void updateCleanModel(String value) {
        // The mode text is only set when the device and model support clean record mode. The
        // divider then shows only if the mode text is non-empty.
        boolean isSupportCleanRecordModeBriroLin = DeviceFunctionConfiguration.INSTANCE.supportCleanRecordModeBriroLin(device, deviceModelName);
        if (isSupportCleanRecordModeBriroLin) {
            binding.tvCleanModel.setText(value);
            binding.tvDivider.setVisibility(!TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE);
        } else {
            binding.tvDivider.setVisibility(View.GONE);
        }
    }

    public final void updateCleanWay(String value) {
        boolean isSupportCleanRecordModeBriroLin = DeviceFunctionConfiguration.INSTANCE.supportCleanRecordModeBriroLin(device, deviceModelName);
        binding.tvCleanWay.setText(value);
        // Both this method and updateCleanModel write tvDivider, so whichever LiveData delivers
        // last decides its visibility.
        binding.tvDivider.setVisibility(!TextUtils.isEmpty(value) && isSupportCleanRecordModeBriroLin ? View.VISIBLE : View.GONE);
    }

    public final void updateSuctionLevel(Integer res) {
        binding.ivSuctionLevel.setImageResource(res);
    }

    public final void updateWaterLevel(Integer res) {
        // A res of 100 or 101 hides the icon instead of being passed to setImageResource. A model
        // in the M215 series hides it too; that model name is read from SharedPrefs, not from the
        // deviceModelName field.
        if (res == 100 || res == 101 || EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM215Series())) {
            binding.ivWaterLevel.setVisibility(View.GONE);
        } else {
            binding.ivWaterLevel.setImageResource(res);
        }
    }

    public final void updateCleanNum(String value) {
        binding.tvCleanNum.setText(value);
    }

    public final void updateCleanStatusImage(Integer res) {
        binding.ivCleanStatus.setImageResource(res);
    }

    public final void updateCleanStatusBackground(Integer color) {
        // The value is a color int passed straight to setBackgroundColor, not a resource id.
        binding.llCleanStatus.setBackgroundColor(color);
    }

    public final void updateLowBatteryEnd(Boolean show) {
        binding.llLowBatteryEnd.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void drawLaserPath(byte[] data) {
        // BriroLin path bytes go to a separate decoder in the map view; all other devices use the
        // common one.
        if (isBriroLinDevice()) {
            binding.rvMap.dealBriroLinHistoryLaserPathData(data);
        } else {
            binding.rvMap.dealHistoryLaserPathData(data);
        }
    }

    public final void drawLaserMap(byte[] data) {
        // Same loading callback pattern as the gyroscope path, with the model name passed so the
        // map can choose how to decode the data.
        binding.rvMap.dealLaserHistoryPath(data, deviceModelName, mUiHandler, robotType, new RobotMopMapSurfaceView.CallBack() {
            @Override
            public void loadMap(boolean isLoading) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoading) {
                            binding.llLoadingContainer.setVisibility(View.VISIBLE);
                        } else {
                            binding.llLoadingContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    public final void drawBoxData(byte[] data) {
        try {
            // T1 uses detailBoxRectT1. Because && binds tighter than ||, the second branch is (M1
            // with empty submodel) or L1 or LS1 and uses detailBoxRect. Every other name, null
            // included, uses detailBoxRectNew.
            if ("T1".equals(deviceModelName)) {
                detailBoxRectT1(binding.rvMap, data);
            } else if ("M1".equals(deviceModelName) && TextUtils.isEmpty(TuyaDeviceHandleUtils.getInstance().getSubmodel())||"L1".equals(deviceModelName)||"LS1".equals(deviceModelName)) {
                detailBoxRect(binding.rvMap, data);
            } else {
                detailBoxRectNew(binding.rvMap, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawAreaBoxData(byte[] data) {
        try {
            showAreaBox(binding.rvMap, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 格式化文本中数值之后的部分缩小显示
    private void setSmallSuffixText(MediumTextView textView, int formatId, String value) {
        // A null or empty value is shown as "0".
        if (TextUtils.isEmpty(value)) value = "0";
        String fullText = UIUtils.getString(formatId, value);
        SpannableString spannable = new SpannableString(fullText);
        // The span starts right after the value's length, so the format must put the value first.
        // For value "12" and a result "12 m²", characters 2 to 5 (" m²") are drawn at half size.
        spannable.setSpan(new RelativeSizeSpan(0.5f), value.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Created on the first fault shown and reused for later ones.
     */
    public DeviceFaultAdapter3 faultAdapter;

    public final void showFaultAlarm(String faultValue) {
        DeviceFunConfigBean faultAlarmData = SharePrefsUtils.getInstance().getFaultAlarmData();
        // A faultValue of "0", or no stored enum list, shows nothing and leaves the fault frame as
        // it was.
        if (!"0".equals(faultValue) && faultAlarmData != null && faultAlarmData.getFunc_dp_value_enum_list() != null
                && !faultAlarmData.getFunc_dp_value_enum_list().isEmpty()) {
            List<DeviceDpValueEnumBean> valueEnumList = faultAlarmData.getFunc_dp_value_enum_list();
            for (int i = 0; i < valueEnumList.size(); i++) {
                DeviceDpValueEnumBean bean = valueEnumList.get(i);
                // The first enum entry whose id equals faultValue and whose description is
                // non-empty wins. It becomes a one-item fault list and the loop ends.
                if (faultValue.equals(bean.getFunc_id_enum()) && !TextUtils.isEmpty(bean.getFunc_id_enum_desc())) {
                    List<DeviceFaultBean> faults = new ArrayList<>();
                    faults.add(new DeviceFaultBean(faultValue, bean.getFunc_id_enum_desc(), bean.getFunc_id_enum_help_tip()));
                    showDeviceFaults(faults);
                    return;
                }
            }
        }
    }

    private void showDeviceFaults(List<DeviceFaultBean> errorCodes) {
        // An empty list hides the frame instead of showing an empty adapter.
        if (CollectionUtils.isEmpty(errorCodes)) {
            binding.deviceFaultFrame.setVisibility(View.GONE);
            return;
        }
        if (faultAdapter == null) {
            // The first call builds the adapter with hideDeviceFaultFrame as its close action;
            // later calls only replace its data.
            faultAdapter = new DeviceFaultAdapter3(mContext, R.layout.item_device_fault3, errorCodes, null, view -> hideDeviceFaultFrame(view));
            binding.rvDeviceFault.setLayoutManager(new LinearLayoutManager(mContext));
            binding.rvDeviceFault.setAdapter(faultAdapter);
        } else {
            faultAdapter.setNewData(errorCodes);
            faultAdapter.notifyItemRangeChanged(errorCodes.size() - 1, errorCodes.size());
        }
        binding.deviceFaultFrame.setVisibility(View.VISIBLE);
    }

    public final void hideDeviceFaultFrame(View view) {
        binding.deviceFaultFrame.setVisibility(View.GONE);
    }

    //禁区点位转换
    public static int[] convertRobotCoordinate(int x, int y) {
        // Divides each robot coordinate by 10 before converting to int with UIUtils.getFloatToInt.
        // For example, x = 120 becomes 12.0f and so 12.
        int convertedX = UIUtils.getFloatToInt(x / 10.0f);
        int convertedY = UIUtils.getFloatToInt(y / 10.0f);
        return new int[]{convertedX, convertedY};
    }

    //解析禁区矩形数据
    public static List<DrawSquareBean> parseBoxRects(byte[] data) {
        List<DrawSquareBean> boxRects = new ArrayList<>();
        // The frame must be at least 5 bytes long, with 0xAA at index 0, 0x00 at index 1 and 0x1B
        // at index 3. The payload runs from index 5 up to but not including the last byte. For a
        // 42-byte frame the payload is 36 bytes, which gives two 18-byte records.
        if (data.length >= 5 && data[0] == (byte) 0xAA && data[1] == 0x00 && data[3] == 0x1B) {
            byte[] boxRectByte = Arrays.copyOfRange(data, 5, data.length - 1);
            // If the payload is not a whole number of 18-byte records, nothing is parsed and an
            // empty list is returned.
            if (boxRectByte.length % 18 == 0) {
                for (int i = 0; i < boxRectByte.length; i += 18) {
                    // A record is used only when its second byte is 0x04. Its start point is the 4
                    // bytes at record offset 2 and its end point the 4 bytes at offset 10.
                    if (boxRectByte[i + 1] == 0x04) {
                        //7,8,9,10
                        byte[] startBytes = Arrays.copyOfRange(boxRectByte, i + 2, i + 6);
                        String startHex = HexUtil.formatHexString(startBytes);
                        //11,12,13,14
                        byte[] endBytes = Arrays.copyOfRange(boxRectByte, i + 10, i + 14);
                        String endHex = HexUtil.formatHexString(endBytes);
                        // getOneRobotLocationData turns each 8-character hex point into an x,y
                        // pair. addSquare drops the rectangle if either point comes back null.
                        addSquare(boxRects, TuyaDeviceHandleUtils.getOneRobotLocationData(startHex), TuyaDeviceHandleUtils.getOneRobotLocationData(endHex));
                    }
                }
            }
        }
        return boxRects;
    }

    /**
     * Overload for the edit map view; it shares parseBoxRects with the mop view overload below and
     * differs only in how it draws.
     */
    public static void detailBoxRect(RobotMapEditCommonSurfaceView rvMap, byte[] data) throws Exception {
        List<DrawSquareBean> boxRects = parseBoxRects(data);
        showEditForbidRects(rvMap, boxRects);
    }

    public static void detailBoxRect(RobotMopMapSurfaceView rvMap, byte[] data) throws Exception {
        List<DrawSquareBean> boxRects = parseBoxRects(data);
        showMopForbidRects(rvMap, boxRects);
    }

    public static void detailBoxRectNew(RobotMapEditCommonSurfaceView rvMap, byte[] data) {
        List<DrawSquareBean> boxRects = parseNewBoxRects(data);
        showEditForbidRects(rvMap, boxRects);
    }

    public static List<DrawSquareBean> parseNewBoxRects(byte[] data) {
        List<DrawSquareBean> boxRects = new ArrayList<>();
        String allHex = UIUtils.byteToHex(data);
        // Unlike parseBoxRects, there is no header check: the whole array is hex, 32 characters
        // (16 bytes) per rectangle, with the start point at characters 0–7 and the end point at
        // 16–23. A 32-byte array gives 64 characters and two rectangles. Any other length yields
        // an empty list.
        if (!TextUtils.isEmpty(allHex) && allHex.length() % 32 == 0) {
            for (int i = 0; i < allHex.length() / 32; i++) {
                String startHex = allHex.substring(i * 32, i * 32 + 8);
                String endHex = allHex.substring(i * 32 + 16, i * 32 + 24);
                addSquare(boxRects, TuyaDeviceHandleUtils.getOneRobotLocationData(startHex), TuyaDeviceHandleUtils.getOneRobotLocationData(endHex));
            }
        }
        return boxRects;
    }


    public static void detailBoxRectNew(RobotMopMapSurfaceView rvMap, byte[] data) {
        List<DrawSquareBean> boxRects = parseNewBoxRects(data);
        showMopForbidRects(rvMap, boxRects);
    }

    public static void addSquare(List<DrawSquareBean> boxRects, int[] startLocation, int[] endLocation) {
        // A null point drops only this rectangle; the others in the list are kept.
        if (startLocation == null || endLocation == null) return;
        int[] coord1 = convertRobotCoordinate(startLocation[0], startLocation[1]);
        int[] coord2 = convertRobotCoordinate(endLocation[0], endLocation[1]);
        boxRects.add(new DrawSquareBean(coord1[0], coord1[1], coord2[0], coord2[1]));
    }

    public static void showEditForbidRects(RobotMapEditCommonSurfaceView rvMap, List<DrawSquareBean> boxRects) {
        // Clears the earlier forbid zones first, so each call replaces the drawn set instead of
        // adding to it.
        rvMap.clearForbidData();
        rvMap.setShowForbidSquare(true);
        rvMap.addForbidData(boxRects);
    }

    public static void showMopForbidRects(RobotMopMapSurfaceView rvMap, List<DrawSquareBean> boxRects) {
        rvMap.clearForbidData();
        rvMap.setShowForbidSquare(true);
        // The mop view takes each rectangle as four separate coordinates instead of a list.
        for (DrawSquareBean bean : boxRects) {
            rvMap.addForbidData(bean.getLeft(), bean.getTop(), bean.getRight(), bean.getBottom());
        }
    }


    public static void detailBoxRectT1(RobotMopMapSurfaceView rvMap, byte[] data) throws Exception {
        // The outer frame must start with 0xAA 0x00. Its byte 2 gives a length, and the inner
        // frame starts at that length plus 4 and runs to the byte before the last. For example,
        // data[2] = 3 starts the inner frame at index 7.
        if (data.length <= 6) return;
        if (data[0] == (byte) 0xAA && data[1] == 0x00) {
            byte[] datas = Arrays.copyOfRange(data, ByteDataUtils.byteToInt(data[2]) + 4, data.length - 1);
            if (datas.length <= 5) return;
            // The inner frame must itself start with 0xAA 0x00 and have 0x19 at index 3; anything
            // else draws nothing and leaves the map untouched.
            if (!(datas[0] == (byte) 0xAA && datas[1] == 0x00 && datas[3] == 0x19)) {
                return;
            }
            String allData = ByteDataUtils.byteArrayToHexString(datas);


            // count is parsed with IntParser from hex characters 4 to 6 of the inner frame in base
            // 16. Below 18, nothing is cleared or drawn.
            int count = IntParser.parseInt(allData, 4, 6, 16);
            //禁区数据
            List<List<int[]>> allRobotLocationList = new ArrayList<>();
            if (count >= 18) {
                //先清除
                rvMap.clearForbidData();
                rvMap.setShowForbidSquare(true);
                LogUtil.d("MainActivityG", "allRobotLocationList.size()>18:");

                //计算几个框
                int boxSizes = IntParser.parseInt(allData, 8, 10, 16);
                String oneJuXing = allData.substring(10);
                LogUtil.d("MainActivityG", "oneJuXing:" + oneJuXing);
                if (oneJuXing.length() == (boxSizes * 32)) {
                    for (int i = 0; i < boxSizes; i++) {
                        String onejux = oneJuXing.substring(i * 32, ((i + 1) * 32));
                        List<int[]> oneRobotLocationList = new ArrayList<>();
                        // Each 32-character box splits into four 8-character points.
                        for (int j = 0; j < onejux.length() / 8; j++) {
                            String oneDian = onejux.substring(j * 8, ((j + 1) * 8));
                            int[] location = TuyaDeviceHandleUtils.getOneRobotLocationData(oneDian);
                            oneRobotLocationList.add(location);
                        }
                        allRobotLocationList.add(oneRobotLocationList);
                    }
                }
                // Of each box's four points, only the first (j = 0) and third (j = 2) are used, as
                // opposite corners. They are converted with rvMap.robotLocationToApp rather than
                // convertRobotCoordinate.
                for (int i = 0; i < allRobotLocationList.size(); i++) {
                    //每次的4个数据
                    List<int[]> threeDataList = allRobotLocationList.get(i);
                    int tempraryLeft = 0;
                    int tempraryTop = 0;
                    for (int j = 0; j < threeDataList.size(); j++) {
                        int[] threeData = threeDataList.get(j);
                        if (j == 0) {
                            int[] ints = rvMap.robotLocationToApp(threeData[0], threeData[1]);
                            tempraryLeft = ints[0];
                            tempraryTop = ints[1];
                        }
                        if (j == 2) {
                            int[] ints = rvMap.robotLocationToApp(threeData[0], threeData[1]);
                            int tempraryRight = ints[0];
                            int tempraryBottom = ints[1];
                            rvMap.addForbidData(tempraryLeft, tempraryTop, tempraryRight, tempraryBottom);
                        }
                    }
                }
            }
        }
    }

    public static void showAreaBox(RobotMopMapSurfaceView rvMap, byte[] data) {
        // Nothing is cleared first, so each call adds its areas to any plan data already on the
        // map.
        rvMap.setShowPlanSquare(true);
        String dataHex = UIUtils.byteToHex(data);
        // Drops the first 12 hex characters (6 bytes) and the last 2 (1 byte). Each area is then
        // 34 characters: one leading byte that is skipped, then 32 characters with the start point
        // at 0–7 and the end point at 16–23. Two areas make a 68-character body.
        String allHex = dataHex.substring(12, dataHex.length() - 2);
        if (!TextUtils.isEmpty(allHex) && allHex.length() % 34 == 0) {
            for (int i = 0; i < allHex.length() / 34; i++) {
                String boxHex = allHex.substring(i * 34 + 2, i * 34 + 34);
                String startHex = boxHex.substring(0, 8);
                String endHex = boxHex.substring(16, 24);
                int[] ints1 = TuyaDeviceHandleUtils.getOneRobotLocationData(startHex);
                int[] ints2 = TuyaDeviceHandleUtils.getOneRobotLocationData(endHex);
                // A null point skips only this area; the loop goes on with the next one.
                if (ints2 == null || ints1 == null) continue;
                int[] temp1 = rvMap.robotLocationToApp(ints1[0], ints1[1]);
                int startX = temp1[0], startY = temp1[1];
                int[] temp2 = rvMap.robotLocationToApp(ints2[0], ints2[1]);
                int endX = temp2[0], endY = temp2[1];

                rvMap.addPlanData(startX, startY, endX, endY);
            }
        }
    }
}
