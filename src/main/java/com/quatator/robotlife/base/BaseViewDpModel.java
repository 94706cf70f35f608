/*
 * Turns data-point (dp) reports from a cleaning robot or a pet water device into view state.
 * handleDp routes each dp id to a handler. Map frames are hex strings that start with aa00, carry
 * a length byte at chars 4..6 and a command byte at 6..8, and end with one byte the parsers leave
 * out. Results go out through the MutableLiveData fields, and status and counters also reach the
 * optional callback and a shared device-handle singleton. devId, robotType and thingDevice must be
 * set before getInitDpsValues or requestDpList, and every post uses setValue, so handlers must run
 * on the main thread.
 */
package com.quatator.robotlife.base;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.PetWaterStatusBean;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.airpurifier.widget.HexShortParser;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CommonHttpsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseViewDpModel {
    public int robotType;
    public String devId;
    public IThingDevice thingDevice;
    //---------------------------------视图状态数据------------------
    public boolean workingFlag; //工作
    /**
     * These three flags and faultFlag are cleared at the start of each handleDeviceStatus call,
     * and at most one is set again before all four go to callback.onDeviceStatus.
     */
    public boolean relocatingFlag; //定位
    public boolean chargingFlag; //充电
    public boolean faultFlag;
    public String reservedText;
    /**
     * Decimal text of the byte read from chars 8..10 of dp 112; it is set only by
     * handleMapSwitchDps and is mirrored to mapSwitch.
     */
    public String switchState; //地图开关状态
    /**
     * Set from dp 104 during getInitDpsValues for pet water devices; it keeps its old value, false
     * at first, when that dp is absent.
     */
    public boolean lightPower; //灯开关状态
    /**
     * Optional listener; every use is null-checked, so without it only the LiveData fields and the
     * singleton are updated.
     */
    public TuyaDeviceHandleUtils.Callback callback;
    public MutableLiveData<String> mapSwitch = new MutableLiveData<>();
    /**
     * Holds three values for command 0x69 frames and four for any other command, as built in
     * handleLaserScaleData.
     */
    public MutableLiveData<int[]> mLaserByMapScaleLiveData = new MutableLiveData<>();  //激光机地图缩放数据
    /**
     * Holds an [x, y] point-clean target, or the pair {-65536, -65536} posted when the frame's
     * length byte is below 5.
     */
    public MutableLiveData<int[]> mLaserByPointLiveData = new MutableLiveData<>();     //点清数据
    /**
     * One inner list per area, each holding [x, y] points; the clean-area parsers post an empty
     * outer list whenever a frame that passed the command check is rejected.
     */
    public MutableLiveData<List<List<int[]>>> mAreaCleanByMorePointsLiveData = new MutableLiveData<>();   //划区清扫-多点
    /**
     * Forbidden-zone polygons from command 0x1b or 0x11 frames; also posted empty when the sizes
     * in a frame disagree.
     */
    public MutableLiveData<List<List<int[]>>> mAreaForbidMorePointsLiveData = new MutableLiveData<>();   //禁区-多点
    public MutableLiveData<String> mAreaForbidData = new MutableLiveData<>();
    /**
     * Raw command 57 (0x39) map frame, also kept in the singleton's mapData.
     */
    public MutableLiveData<String> mapLiveData = new MutableLiveData<>();
    /**
     * Receives the raw frame for commands 21, 29, 31, 33 and 37 unparsed, so observers must decode
     * it themselves.
     */
    public MutableLiveData<String> settingZoneLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowPointCleanImageLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowAreaCleanImageLiveData = new MutableLiveData<>();
    /**
     * Localized status text chosen in handleDeviceStatus.
     */
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();
    public MutableLiveData<String> gyroscopeDeviceStatus = new MutableLiveData<>();
    public List<DeviceDpValueEnumBean> dpValueEnumList;
    /**
     * Last raw dp 5 status string seen.
     */
    public String lastStatus;
    /**
     * Id handed to CommonHttpsUtils.updateLastTime when a status counts as working; it is null
     * unless assigned.
     */
    public String lastUpdateId;
    public int reserved;


    /**
     * Seeds view state from the cached DeviceBean for devId. Pet water devices get a status event
     * and the light flag, gyroscope and laser robots get the map switch, and other types get
     * nothing. The online callback runs even when no bean is cached, and then it reports false.
     */
    public void getInitDpsValues() {
        DeviceBean deviceBean = DeviceManagerUtils.getDeviceBean(devId);
        boolean isOnline = false;
        if (null != deviceBean) {
            isOnline = deviceBean.getIsOnline();
            Map<String, Object> dps = deviceBean.getDps();
            if (dps != null) {
                LogUtil.d("dps", dps.toString());
                if (robotType == IOTConfig.RobotType.PET_WATER_TYPE) {
                    // The dps map is turned back into JSON, so PetWaterStatusBean is filled from
                    // the same keys the device reports.
                    postPetWaterStatus(deviceBean.devId, GsonUtil.GsonString(dps));
                    handleLightDps(dps);
                } else if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE || robotType == IOTConfig.RobotType.LASER_TYPE) {
                    handleMapSwitchDps(dps);
                }
            }
        }
        if (callback != null) {
            callback.onDeviceOnline(isOnline, devId);
        }
    }

    /**
     * 获取灯的状态
     */
    public boolean getLightPower(){
        return lightPower;
    }

    /**
     * Parses the JSON into a PetWaterStatusBean, stamps the given devId on it and posts it on the
     * default EventBus, which delivers it to every subscriber registered for that type.
     */
    public final void postPetWaterStatus(String devId, String GsonString) {
        PetWaterStatusBean petWaterStatusBean = GsonUtil.GsonToBean(GsonString, PetWaterStatusBean.class);
        petWaterStatusBean.setDevId(devId);
        EventBus.getDefault().post(petWaterStatusBean);
    }

    /**
     * Asks thingDevice for a fixed set of dp ids for laser or gyroscope robots; for any other type
     * the list sent is empty. Both callback methods are empty, so the outcome of the request is
     * not handled here.
     */
    public final void requestDpList() {
        ArrayList<String> dpList = new ArrayList<>();
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            dpList.add("1");
            dpList.add("4");
            dpList.add("5");
            dpList.add("8");
            dpList.add("6");
            dpList.add("7");
            dpList.add("28");
        } else if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            dpList.add("2");
            dpList.add("3");
            dpList.add("5");
            dpList.add("6");
            dpList.add("17");
            dpList.add("16");
            dpList.add("18");
        }

        thingDevice.getDpList(dpList, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {
            }
        });

    }

    /**
     * Routes a dp 15 frame by its command byte. ByteDataUtils.HexToByte turns chars 6..8 into the
     * number matched against the decimal labels, so hex 19 reaches case 25 and hex 39 reaches case
     * 57. Frames that do not start with aa00, and commands with no case, are dropped.
     */
    public final void handleMapCommand(String dpCommand) {
        PrefixedLogger.log("dealCommandTrans:", dpCommand, "MainActivityA");
        if (dpCommand == null) {
            LogUtil.e("收到【15】消息类型的数据是空值。value = null");
            return;
        }
        if (dpCommand.substring(0, 4).equals("aa00")) {
            switch (ByteDataUtils.HexToByte(dpCommand.substring(6, 8))) {
                case 17://禁区再生
                    handleForbidAreaV1(dpCommand);
                    break;
                case 21://设置选区清扫
                    LogUtil.d("MainActivityA", "设置选区清扫:" + dpCommand);
                    settingZoneLiveData.setValue(dpCommand);
                    break;
                case 57://地图
                    // The map frame is stored on the shared singleton as well as posted.
                    TuyaDeviceHandleUtils.getInstance().mapData = dpCommand;
                    mapLiveData.setValue(dpCommand);
                    break;
                case 29://分区分割II
                    LogUtil.d("MainActivityA", "分区分割II:" + dpCommand);
                    settingZoneLiveData.setValue(dpCommand);
                    break;
                case 33://恢复成功II
                    LogUtil.d("MainActivityA", "恢复成功iII:" + dpCommand);
                    settingZoneLiveData.setValue(dpCommand);
                    break;
                case 37://重命名成功II
                    LogUtil.d("MainActivityA", "重命名成功iII:" + dpCommand);
                    settingZoneLiveData.setValue(dpCommand);
                    break;
                case 31://合并分区
                    LogUtil.d("MainActivityA", "合并分区:" + dpCommand);
                    settingZoneLiveData.setValue(dpCommand);
                    break;
                case 41:
                    handleCleanAreaV2(dpCommand);
                    break;
                case 23://点清坐标
                    handlePointCleanData(dpCommand);
                    break;
                case 25:
                    handleCleanAreaV1(dpCommand);
                    break;
                case 27:  //禁区返回多点坐标
                    handleForbidPoints(dpCommand);
                    break;
            }
        }
    }

    /**
     *  点清返回 点清点坐标数据。
     */
    public final void handlePointCleanData(String dpCommand) {
        if (dpCommand == null) {
            LogUtil.e("收到【103】消息类型的数据是空值。value = null");
            return;
        }
        // Handles command 0x17 (23), reached from dp 15 or directly from dp 103. A length byte of
        // 5 or more means a point sits at chars 8..16; a shorter length posts the sentinel pair
        // and hides the point-clean image.
        if (dpCommand.substring(0, 4).equals("aa00")) {
            // Only two hex digits are read, so the length is 0..255 and never negative.
            short length = HexShortParser.parseShort(dpCommand, 4, 6, 16);

            if (dpCommand.substring(6, 8).equals("17")) {
                if (length >= 5) {
                    //0b0200351addaa00120017934800016e33c1070
                    int[] oneRobotLocationData = getOneRobotLocationData(dpCommand.substring(8, 16));
                    // Example: chars 8..16 reading 0064ff9c give [100, -100].
                    mLaserByPointLiveData.setValue(oneRobotLocationData);
                    TuyaDeviceHandleUtils.getInstance().setShowPoseCleanImage(true);
                    isShowPointCleanImageLiveData.setValue(true);
                } else {
                    int[] data = new int[]{-65536, -65536};
                    mLaserByPointLiveData.setValue(data);
                    TuyaDeviceHandleUtils.getInstance().setShowPoseCleanImage(false);
                    isShowPointCleanImageLiveData.setValue(false);
                }
            }
        }
    }

    /**
     * 划区清扫 单个区域多个点的坐标
     * 划区清扫-返回清扫区域 X、Y 坐标数据；解析ftags 25
     */
    public final void handleCleanAreaV1(String dpCommand) {
        // Accepts only frames whose first bytes are AA 00 and whose command byte is 0x19 (25);
        // anything else, including null, is ignored without posting.
        if (dpCommand != null && Arrays.equals(ByteDataUtils.hexStr2Byte(dpCommand.substring(0, 4)), new byte[]{(byte) 0xAA, 0x00}) && ByteDataUtils.HexToByte(dpCommand.substring(6, 8)) == 0x19) {
            short length = HexShortParser.parseShort(dpCommand, 4, 6, 16);
            List<List<int[]>> allAreaList = new ArrayList<>();
            // Below length 18, or when the data size is off, an empty list is posted and the image
            // flags are set false.
            if (length >= 18) {
                // The area count comes from chars 8..10, and the data run is everything from char
                // 10 up to, but not including, the last byte.
                int areaNum = IntParser.parseInt(dpCommand, 8, 10, 16);
                String countAreaDataHexStr = dpCommand.substring(10, dpCommand.length() - 2);
                // Each area is a fixed 32-char block of four 8-char points, so 2 areas need
                // exactly 64 chars between char 10 and the final byte.
                if (countAreaDataHexStr.length() == areaNum * 32) {
                    for (int i = 0; i < areaNum; i++) {
                        String dataStr = countAreaDataHexStr.substring(i * 32, (i + 1) * 32);
                        List<int[]> pointList = new ArrayList<>();
                        for (int j = 0; j < dataStr.length() / 8; j++) {
                            int[] oneRobotLocationData = getOneRobotLocationData(dataStr.substring(j * 8, (j + 1) * 8));
                            pointList.add(oneRobotLocationData);
                        }
                        allAreaList.add(pointList);
                    }
                    mAreaCleanByMorePointsLiveData.setValue(allAreaList);
                    TuyaDeviceHandleUtils.getInstance().setShowForbidCleanImage( true);
                    isShowAreaCleanImageLiveData.setValue(true);
                } else {
                    mAreaCleanByMorePointsLiveData.setValue(allAreaList);
                    TuyaDeviceHandleUtils.getInstance().setShowForbidCleanImage( false);
                    isShowAreaCleanImageLiveData.setValue(false);
                }
            } else {
                mAreaCleanByMorePointsLiveData.setValue(allAreaList);
                TuyaDeviceHandleUtils.getInstance().setShowForbidCleanImage( false);
                isShowAreaCleanImageLiveData.setValue(false);
            }
        }
    }
    /**
     * 划区清扫-返回清扫区域 X、Y 坐标数据；解析ftags 41
     */
    public final void handleCleanAreaV2(String dpCommand) {
        // Returns without posting for null, for a frame not starting with aa00, or for a command
        // byte other than hex 29 (41).
        if (dpCommand == null) {
            return;
        }
        if (!dpCommand.substring(0, 4).equals("aa00")) {
            return;
        }
        if (!dpCommand.substring(6, 8).equals("29")) {
            return;
        }
        short length = HexShortParser.parseShort(dpCommand, 4, 6, 16);
        List<List<int[]>> allAreaList = new ArrayList<>();
        // Frames with a length below 20, or whose data size does not match, post an empty list and
        // set both area-image flags false.
        if (length >= 20) {
            // The area count comes from chars 10..12 and the points per area from 12..14; chars
            // 8..10 are not read, and the data starts at char 14.
            int areaNum = IntParser.parseInt(dpCommand, 10, 12, 16);
            short pointNum = HexShortParser.parseShort(dpCommand, 12, 14, 16);
            String countAreaDataHexStr = dpCommand.substring(14, dpCommand.length() - 2);
            // Example: 2 areas of 4 points need 2 × 4 × 8 = 64 chars, and every area has the same
            // point count.
            if (countAreaDataHexStr.length() == pointNum * areaNum * 8) {
                for (int i = 0; i < areaNum; i++) {
                    // Areas are cut in blocks of pointNum points, 8 chars each.
                    String dataStr = countAreaDataHexStr.substring(i * pointNum * 8, (i + 1) * pointNum * 8);
                    List<int[]> pointList = new ArrayList<>();
                    for (int j = 0; j < dataStr.length() / 8; j++) {
                        int[] oneRobotLocationData = getOneRobotLocationData(dataStr.substring(j * 8, (j + 1) * 8));
                        pointList.add(oneRobotLocationData);
                    }
                    allAreaList.add(pointList);
                }
                mAreaCleanByMorePointsLiveData.setValue(allAreaList);
                TuyaDeviceHandleUtils.getInstance().setShowAreaCleanImage(true);
                isShowAreaCleanImageLiveData.setValue(true);
            } else {
                mAreaCleanByMorePointsLiveData.setValue(allAreaList);
                TuyaDeviceHandleUtils.getInstance().setShowAreaCleanImage(false);
                isShowAreaCleanImageLiveData.setValue(false);
            }
        } else {
            mAreaCleanByMorePointsLiveData.setValue(allAreaList);
            TuyaDeviceHandleUtils.getInstance().setShowAreaCleanImage(false);
            isShowAreaCleanImageLiveData.setValue(false);
        }
    }

    /**
     * 获取一个坐标数据
     */
    public static int[] getOneRobotLocationData(String oneLoctionHexString) {
        // Returns null after logging when the input is not exactly 8 chars; the shown callers
        // always pass 8-char slices.
        int[] value = null;
        if (oneLoctionHexString.length() == 8) {
            String[] stringArray = new String[]{oneLoctionHexString.substring(0, 4), oneLoctionHexString.substring(4, 8)};
            value = new int[2];
            // Each half is read as an unsigned 16-bit number and narrowed to short, which gives
            // signed coordinates: ff38 is 65336 and is stored as -200.
            value[0] = Integer.valueOf(stringArray[0], 16).shortValue();
            value[1] = Integer.valueOf(stringArray[1], 16).shortValue();
        } else {
            LogUtil.e("坐标数据长度有错误，oneLoctionHexString 长度是" + oneLoctionHexString.length());
        }
        return value;
    }

    /**
     * 禁区坐标点数据
     */
    public final void handleForbidPoints(String dpCommand) {
        if (dpCommand == null) {
            LogUtil.e("收到【101】消息类型的数据是空值。value = null");
            return;
        }
        LogUtil.d("收到【15】消息类型的数据：" + dpCommand);
        if (dpCommand.substring(0, 4).equals("aa00")) {
            // Handles command hex 1b (27), reached from dp 15 or directly from dp 101.
            if (dpCommand.substring(6, 8).equals("1b")) {
                short length = HexShortParser.parseShort(dpCommand, 4, 6, 16);
                List<List<int[]>> allAreaList = new ArrayList<>();
                // With length 20 or more, the area count is read from chars 8..10 and the point
                // count from chars 12..14. Those chars are the second byte of the first area's
                // 4-char header, so every area is assumed to hold that many points.
                if (length >= 20) {
                    //0b0200301bb200050105000900b7204e0c003b60000700b7
                    short areaNum = HexShortParser.parseShort(dpCommand, 8, 10, 16);
                    short pointNum = HexShortParser.parseShort(dpCommand, 12, 14, 16);
                    // The data run starts at char 10, where the first area header begins, and
                    // excludes the final byte.
                    String countAreaDataHexStr = dpCommand.substring(10, dpCommand.length() - 2);
                    // Example: 1 area of 5 points needs 4 + 5 × 8 = 44 chars; any mismatch leaves
                    // the list empty.
                    if (countAreaDataHexStr.length() == (4 + pointNum * 8) * areaNum) {
                        for (int i = 0; i < areaNum; i++) {
                            // Blocks are 4 + pointNum × 8 chars, so each slice skips its 4-char
                            // header and keeps pointNum points.
                            String dataStr = countAreaDataHexStr.substring(4 + i * (4 + pointNum * 8), (i + 1) * (4 + pointNum * 8));
                            List<int[]> pointList = new ArrayList<>();
                            for (int j = 0; j < dataStr.length() / 8; j++) {
                                int[] oneRobotLocationData = getOneRobotLocationData(dataStr.substring(j * 8, (j + 1) * 8));
                                pointList.add(oneRobotLocationData);
                            }
                            allAreaList.add(pointList);
                        }
                    }
                }
                // Posted even when empty, so a short or mismatched frame clears the forbidden
                // zones shown.
                mAreaForbidMorePointsLiveData.setValue(allAreaList);
            }
        }
    }

    /**
     * 禁区再生-禁区区域X、Y坐标数据；解析ftags 17
     */
    public final void handleForbidAreaV1(String dpCommand) {
        // Uses the same layout as handleCleanAreaV1 (area count at chars 8..10, 32-char blocks of
        // four points) but for command 0x11 (17), and it changes no image flags.
        if (dpCommand != null && Arrays.equals(ByteDataUtils.hexStr2Byte(dpCommand.substring(0, 4)), new byte[]{(byte) 0xAA, 0x00}) && ByteDataUtils.HexToByte(dpCommand.substring(6, 8)) == 0x11) {
            short length = HexShortParser.parseShort(dpCommand, 4, 6, 16);
            List<List<int[]>> allAreaList = new ArrayList<>();
            if (length >= 18) {
                int areaNum = IntParser.parseInt(dpCommand, 8, 10, 16);
                String countAreaDataHexStr = dpCommand.substring(10, dpCommand.length() - 2);
                if (countAreaDataHexStr.length() == areaNum * 32) {
                    for (int i = 0; i < areaNum; i++) {
                        String dataStr = countAreaDataHexStr.substring(i * 32, (i + 1) * 32);
                        List<int[]> pointList = new ArrayList<>();
                        for (int j = 0; j < dataStr.length() / 8; j++) {
                            int[] oneRobotLocationData = getOneRobotLocationData(dataStr.substring(j * 8, (j + 1) * 8));
                            pointList.add(oneRobotLocationData);
                        }
                        allAreaList.add(pointList);
                    }
                }
            }
            // An empty list is posted when the length is below 18 or the data size is not areaNum
            // × 32.
            mAreaForbidMorePointsLiveData.setValue(allAreaList);
        }
    }

    /**
     * 激光机中心点坐标，机器坐标换地图坐标系
     * 激光机器移动对地图大小 返回数据
     */
    public final void handleLaserScaleData(String dpCommand) {
        // Frames under 5 chars are dropped; the aa00 check below also needs more than 8 chars.
        if (dpCommand == null || dpCommand.length() < 5)
            return;
        if (dpCommand.substring(0, 4).equals("aa00") && dpCommand.length() > 8) {
            short length = HexShortParser.parseShort(dpCommand, 4, 6, 16);
            if (length >= 6) {
                String substring = dpCommand.substring(6, 8);
                int[] data;
                // With command hex 69, the payload is one byte at chars 8..10 followed by two
                // 16-bit words at 10..14 and 14..18, so chars up to index 18 are read.
                if (substring.equals("69")) {
                    data = new int[3];
                    data[0] = HexShortParser.parseShort(dpCommand, 8, 10, 16);
                    data[1] = HexShortParser.parseShort(dpCommand, 10, 14, 16);
                    data[2] = HexShortParser.parseShort(dpCommand, 14, 18, 16);
                } else {
                    // Any other command yields four 16-bit words starting at char 6, so the
                    // command byte is the high byte of the first word: chars 6..10 reading 0102
                    // give 258, and chars up to index 22 are read.
                    data = new int[4];
                    data[0] = HexShortParser.parseShort(dpCommand, 6, 10, 16);

                    data[1] = HexShortParser.parseShort(dpCommand, 10, 14, 16);
                    data[2] = HexShortParser.parseShort(dpCommand, 14, 18, 16);
                    data[3] = HexShortParser.parseShort(dpCommand, 18, 22, 16);
                }
                mLaserByMapScaleLiveData.setValue(data);
            }
        }
    }

    public final void handleForbidAreaV2(String key, Object value) {

    }

    /**
     * 按 dp id 分发设备上报的数据
     */
    public final void handleDp(String dpId, Object value) {
        // Casts each value to the type its dp carries: Integer for 6, 7 and 8, Boolean for 11, and
        // String for 4, 5, 15 and 101..105. A value of any other type throws ClassCastException,
        // and unknown ids are ignored.
        switch (dpId) {
            case "4":
                handleClearMode(dpId, value);
                return;
            case "5":
                handleDeviceStatus(value);
                return;
            case "6": {
                Integer clearTime = (Integer) value;
                TuyaDeviceHandleUtils.getInstance().setmClearTime(clearTime);
                if (callback != null) {
                    callback.onDeviceClearTime(clearTime);
                }
                break;
            }
            case "7": {
                Integer clearArea = (Integer) value;
                TuyaDeviceHandleUtils.getInstance().setmClearArea(clearArea);
                if (callback != null) {
                    callback.onDeviceClearArea(clearArea);
                }
                break;
            }
            case "8":
                if (callback != null) {
                    // Unlike dps 6, 7 and 11, this value is only passed on and is not cached on
                    // the singleton.
                    callback.onDeviceElectricity((Integer) value);
                }
                break;
            case "11": {
                Boolean seek = (Boolean) value;
                TuyaDeviceHandleUtils.getInstance().setmSeek(seek);
                if (callback != null) {
                    callback.onDeviceSeek(seek);
                }
                break;
            }
            case "15":
                handleMapCommand((String) value);
                return;
            // Dps 101, 102 and 103 go straight to their parsers, which still check the command
            // byte inside the frame.
            case "101":
                handleForbidPoints((String) value);
                return;
            case "102":
                handleCleanAreaV2((String) value);
                return;
            case "103":
                handlePointCleanData((String) value);
                return;
            case "105":
                handleLaserScaleData((String) value);
                return;
            default:
                break;
        }
    }

    /**
     * 地图界面， 设备工作状态回调显示
     */
    public final void handleDeviceStatus(Object value) {
        // Flags are reset first, so at most one of working, relocating and charging is true after
        // the mapping below.
        workingFlag = false;
        relocatingFlag = false;
        chargingFlag = false;
        faultFlag = false;
        int num = 0;
        // Maps the raw status to an internal code; any string not listed becomes 7, which is
        // treated as working.
        switch ((String) value) {
            case "charge_done":
            case "standby":
                num = 0;
                break;
            case "relocating_recharge":
                num = 1;
                break;
            case "relocating":
                num = 2;
                break;
            case "sleep":
                num = 3;
                break;
            case "charging":
                num = 5;
                break;
            case "goto_charge":
                num = 6;
                break;
            default:
                num = 7;
                break;
        }
        String hintInfo = null;
        // relocating counts as working, while relocating_recharge and goto_charge count as
        // relocating; sleep and standby set no flag.
        switch (num) {
            case 0:
            case 4:
                hintInfo = UIUtils.getString(R.string.text_device_status_standby);
                break;
            case 1:
                hintInfo = UIUtils.getString(R.string.text_device_status_relocating);
                relocatingFlag = true;
                break;
            case 2:
                hintInfo = UIUtils.getString(R.string.text_device_status_relocating);
                workingFlag = true;
                break;
            case 3:
                hintInfo = UIUtils.getString(R.string.text_device_status_sleep);
                break;
            case 5:
                hintInfo = UIUtils.getString(R.string.text_device_status_charging);
                chargingFlag = true;
                break;
            case 6:
                hintInfo = UIUtils.getString(R.string.text_device_status_recharging);
                relocatingFlag = true;
                break;
            default:
                hintInfo = UIUtils.getString(R.string.text_device_status_working);
                workingFlag = true;
                // Only a status that falls to the working branch records a last-time update, once
                // per report.
                CommonHttpsUtils.updateLastTime(lastUpdateId);
                break;
        }
        Date date = new Date();
        String updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        //状态变化时记录最新状态
        if (!((String) value).equals(lastStatus)) {
            lastStatus = (String) value;
        }
        // The LiveData gets only the text, while the callback gets the flags as well.
        deviceStatus.setValue(hintInfo);
        if (callback != null) {
            callback.onDeviceStatus(workingFlag, chargingFlag, relocatingFlag, faultFlag, hintInfo);
        }
    }

    /**
     * Any mode other than pose shows the whole-house text; the flag passed to the callback is
     * always true, and key is not read.
     */
    public final void handleClearMode(String key, Object value) {
        String clearMode = null;
        switch ((String) value) {
            default:
                clearMode = UIUtils.getString(R.string.text_clean_house);
                break;
            case "pose":
                clearMode = UIUtils.getString(R.string.text_device_clear_mode_fixed_point);
                break;
        }
        if (callback != null) {
            callback.onDeviceClearMode(clearMode, true);
        }
    }

    /**
     * Only dp 112 is used: chars 8..10 of its hex string are parsed in base 16 and stored as
     * decimal text, so 0a becomes 10.
     */
    public final void handleMapSwitchDps(Map<String, Object> dps) {
        // 这里会收到dp报文
        if (dps != null) {
            LogUtil.d("MainActivityW", "dps:" + dps.toString());
            for (Map.Entry<String, Object> entry : dps.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if ("112".equals(key)) {
                    String hexStr = (String) value;
                    switchState = NumberExtKt.toIntOrDefault(hexStr.substring(8, 10), 16) + "";
                    mapSwitch.setValue(switchState);
                }
            }
        }

    }

    /**
     * Only dp 104 is read and unboxed to boolean; if that dp is missing, lightPower keeps its
     * current value.
     */
    public final void handleLightDps(Map<String, Object> dps) {
        // 这里会收到dp报文
        if (dps != null) {
            LogUtil.d("MainActivityW", "dps:" + dps.toString());
            for (Map.Entry<String, Object> entry : dps.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if ("104".equals(key)) {
                    lightPower = (boolean) value;
                }
            }
        }
    }

    /**
     * Posts the stored device id and the given log text to the status upload URL; every outcome is
     * only logged, and nothing is retried.
     */
    public final void uploadDeviceStatus(String logContents) {
        String deviceId = SharedPrefs.getInstance().getDeviceId();
        RestClient.builder()
                .url(Config.URL.UPLOAD_DEVICE_WORKING_STATUS)
                .params("device_id", deviceId)
                .params("log_contents", logContents)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        Log.d("uploadDeviceStatus", "onSuccess");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("uploadDeviceStatus", "onError");
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.d("uploadDeviceStatus", "IFailure");
                    }
                })
                .build()
                .post();
    }
}
