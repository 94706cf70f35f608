/*
 * Turns one cleaning-history record into LiveData values for the detail screen. dealCleanData
 * reads the summary (date, duration, area, mode, end state, suction, water, count) from the
 * record's underscore-separated extend string. Map, path, virtual-wall and area bytes arrive by
 * one of two routes. In the first, initCloudConfig runs updateCloudConfig on the lazily created
 * sweeperKit, and only on success does initLaserData download the file and parseLaserData slice
 * it. In the second, getDeviceMapAndPathData asks the SweeperDevice for them. Gyroscope records
 * use initGryroscopeData, which reads a fixed-width value string and pages through a cloud API
 * into gyroscopeDataList before publishing it once.
 */
package com.quatator.robotlife.ui.device.history_clear_record_detail;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.GryroscopeHistoryClearDetailBean;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.CleanRecordDataHelper;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parse errors are caught and logged, so any LiveData already set before the failing step keeps
 * its value and later ones stay unset.
 */
public class HistoryMopFloorRecordDetailViewModel extends BaseViewModel {
    /**
     * Sentinel water levels that dealCleanData passes through unchanged in mWaterLevelRes instead
     * of a drawable id.
     */
    public static final int WATER_LEVEL_SHOW_IGNORE_SWEEP = 100;
    public static final int WATER_LEVEL_SHOW_IGNORE_MOP = 101;
    /**
     * Obtained from ThingOptimusSdk on first use by initCloudConfig or initLaserData and reused
     * afterwards.
     */
    public IThingSweeperKit sweeperKit;
    //清扫时间
    public MutableLiveData<String> clearTime = new MutableLiveData<>();
    //清扫面积
    public MutableLiveData<String> clearArea = new MutableLiveData<>();
    //清扫日期
    public MutableLiveData<String> clearDate = new MutableLiveData<>();
    //路径数据
    public MutableLiveData<byte[]> laserPath = new MutableLiveData<>();
    //地图数据
    public MutableLiveData<byte[]> laserMap = new MutableLiveData<>();
    //虚拟墙 点数据
    public MutableLiveData<byte[]> boxData = new MutableLiveData<>();
    //区域 点数据
    public MutableLiveData<byte[]> areaBoxData = new MutableLiveData<>();
    //陀螺仪数据
    public MutableLiveData<List<String>> gryroscopeList = new MutableLiveData<>();
    /**
     * Collects every page from the recursive requestGyroscopeDetail calls; nothing here clears it,
     * so a second load on the same instance appends to the first.
     */
    public List<String> gyroscopeDataList = new ArrayList<>();
    /**
     * Read once when the view model is built; only the daylight-time check in dealCleanData uses
     * it.
     */
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();

    //清扫状态
    public MutableLiveData<String> cleanStatus = new MutableLiveData<>();
    //清扫完成的图标类型
    public MutableLiveData<Integer> overWayImgRes = new MutableLiveData<>();
    /**
     * Holds the value UIUtils.getColor returns for the end-state background, not a resource id.
     */
    public MutableLiveData<Integer> cleanStatusBgRes = new MutableLiveData<>();
    /**
     * A water-level drawable id, or 100/101 passed through as is.
     */
    public MutableLiveData<Integer> mWaterLevelRes = new MutableLiveData<>(); //水量等级
    public MutableLiveData<Integer> mSuctionLevelRes = new MutableLiveData<>(); //吸力等级
    public MutableLiveData<String> mCleanNum = new MutableLiveData<String>();
    public MutableLiveData<String> mCleanModel = new MutableLiveData<String>();
    public MutableLiveData<String> mCleanWay = new MutableLiveData<String>();
    public MutableLiveData<String> mFaultValue = new MutableLiveData<String>();
    /**
     * Set to true only when the end state is 2; never reset to false here.
     */
    public MutableLiveData<Boolean> LowBatteryEnd = new MutableLiveData<Boolean>();
    /**
     * Set to true when the extend string has fewer than 13 fields and the device is null or not on
     * the BriroLin platform.
     */
    public MutableLiveData<Boolean> isOldRule = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> isSelectedArea = new MutableLiveData<Boolean>();
    /**
     * Room ids decoded from the area section when its flag field is 2.
     */
    public MutableLiveData<List<Integer>> selectedAreaIds = new MutableLiveData<List<Integer>>();
    /**
     * Downloads the record file named by bucket and file, then hands the bytes to parseLaserData;
     * on failure it only reports code "10007" and publishes nothing.
     */
    private void initLaserData(SweeperHistoryBean bean){
        if(sweeperKit == null){
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.getSweeperByteData(bean.getBucket(),bean.getFile(), new IThingByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] bytes) {
                parseLaserData(bean,bytes);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                UIUtils.uploadDeviceInfo("10007","code = "+errorCode+"; msg = "+errorMessage);
            }
        });
    }

    /**
     * The file holds the map (length in field 5), then the path (field 6), then virtual walls
     * (field 7), then area data (field 8), with field 9 as the area flag; e.g. lengths 100, 40, 16
     * and 6 give slices 0–100, 100–140, 140–156 and 156–162.
     */
    private void parseLaserData(SweeperHistoryBean bean, byte[] bytes) {
        try {
            String[] split = bean.getExtend().split("_");
            int pathLenth = Integer.parseInt(split[6]);
            int mapLenth = Integer.parseInt(split[5]);
            int length = mapLenth + pathLenth;
            // A mismatch is only logged; whenever wall or area sections follow, the file is longer
            // than map plus path, so this also fires then.
            if (length != bytes.length){
                LogUtil.d(TAG,"激光机器人历史记录长度不一致,mapLenth:" + mapLenth + "--pathLenth:" + pathLenth + "--length:" + bytes.length);
            }
            // 地图、路径之后依次为虚拟墙数据和区域数据
            int boxLen = 0;
            int areaBoxLen = 0;
            int areaBoxFlag = 0;
            // Missing optional fields leave lengths of 0 and flag 0, which produce empty slices
            // below.
            if (split.length >= 8) {
                boxLen = Integer.parseInt(split[7]);
            }
            if (split.length >= 9 ) {
                areaBoxLen = Integer.parseInt(split[8]);
            }
            if (split.length >= 10) {
                areaBoxFlag = Integer.parseInt(split[9]);
            }


            int boxStartIndex = length;
            int boxEndIndex = length + boxLen;
            // copyOfRange throws if the start is past the end of bytes and zero-pads if the end
            // is; a throw here skips publishing the path and map, because those are set last.
            byte[] box = Arrays.copyOfRange(bytes, boxStartIndex, boxEndIndex);

            int areaBoxStartIndex = boxEndIndex;
            int areaBoxEndIndex = boxEndIndex + areaBoxLen;
            byte[] areaBox = Arrays.copyOfRange(bytes, areaBoxStartIndex, areaBoxEndIndex);

            // An empty slice leaves any earlier boxData value untouched.
            if (box.length != 0) {
                boxData.setValue(box);
            }

            if (areaBox.length != 0) {
                // 区域clearlevel 标识2 为id数据
                String hexData = UIUtils.byteToHex(areaBox);
                // With flag 2 the area bytes are hex-encoded and read as a room-id list; any other
                // flag publishes the raw bytes.
                if (areaBoxFlag == 2) {
                    List<Integer> mSelectedRoomID = parseIds(hexData);
                    // An empty id list, including every parse failure, is not published.
                    if (!mSelectedRoomID.isEmpty()) {
                        selectedAreaIds.setValue(mSelectedRoomID);
                    }
                } else {
                    areaBoxData.setValue(areaBox);
                }
            }

            // The path starts right after the map.
            int pathStartIndex = mapLenth;
            int pathEndIndex = mapLenth + pathLenth;
            byte[] pathBytes = Arrays.copyOfRange(bytes, pathStartIndex, pathEndIndex);
            laserPath.setValue(pathBytes);

            int mapStartIndex = 0;
            int mapEndIndex = mapLenth;
            byte[] mapBytes = Arrays.copyOfRange(bytes, mapStartIndex, mapEndIndex);
            laserMap.setValue(mapBytes);
        } catch (Exception e) {
            LogUploadUtils.d("激光机器人历史记录解析异常：");
            LogUploadUtils.d(e);
        }
    }

    /**
     * Requests pages of 500 rows from "tuya.m.device.media.detail" version 2.0. Each success
     * appends its rows and, while hasNext is true, calls itself with the returned start row. Only
     * the last page publishes the whole list. An error just logs and stops paging, so
     * gryroscopeList is not set for that load.
     */
    private void requestGyroscopeDetail(String devId, String subRecordId, String startRow) {
        Map<String, Object> params = new HashMap<>();
        params.put("devId", devId);
        params.put("subRecordId", subRecordId);
        params.put("start", startRow);
        params.put("size", 500);

        ThingHomeSdk.getRequestInstance().requestWithApiName(
                "tuya.m.device.media.detail", "2.0", params, GryroscopeHistoryClearDetailBean.class,
                new IThingDataCallback<GryroscopeHistoryClearDetailBean>() {
                    @Override
                    public void onSuccess(GryroscopeHistoryClearDetailBean gryroscopeHistoryClearDetailBean) {
                        LogUtil.d(TAG,"subRecordId:onSuccess--"+gryroscopeHistoryClearDetailBean);
                        List<String> dataList = gryroscopeHistoryClearDetailBean.getDataList();
                        gyroscopeDataList.addAll(dataList);
                        // Publishing only after the last page means observers see the complete
                        // list once, never partial pages.
                        if (gryroscopeHistoryClearDetailBean.isHasNext()){
                            // 需要继续获取下一页数据
                            requestGyroscopeDetail(devId, subRecordId, gryroscopeHistoryClearDetailBean.getStartRow());
                        }else {
                            //所有数据获取完毕
                            gryroscopeList.setValue(gyroscopeDataList);
                        }
                    }
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        BindLogger.logMessage("updateGyroscopeWorkRecord:errorCode--",errorCode,"---",errorMsg,TAG);
                    }

                });
    }

    /**
     * 解析选区房间ID列表
     * <p>
     * 解析规则：
     * 1.数值范围合规性校验；
     * 2.支持自定义长度；
     * 3.抛出异常时直接返回新建的空列表，避免调用方返回null兜底；
     *
     * @param extend 待解析的十六进制字符串
     * @return 解析后的房间ID列表，失败/空值时返回空列表
     */
    public static List<Integer> parseIds(String extend) {
        // Example: "0000000000030102FF" skips 10 characters, reads count "03", needs 18 characters
        // and yields ids 1, 2 and 255.
        try {
            // 空值校验
            if (extend == null) {
                return new ArrayList<>();
            }
            // Fewer than 12 characters means there is no count byte.
            if (extend.length() < 12) {
                return new ArrayList<>();
            }

            // 解析长度标识
            String lengthHexStr = extend.substring(10, 12);
            // Two hex characters give 0–255, though a pair such as "-1" parses as negative, which
            // the next check also rejects.
            int length = Integer.parseInt(lengthHexStr, 16);

            // 长度合规性校验
            if (length <= 0) {
                return new ArrayList<>();
            }
            // 总长度校验：总长度 = 前5组长度(10) + 长度标识位(2) + 有效数据长度(length*2)
            int totalExpectedLength = 10 + 2 + length * 2;
            // Characters beyond the counted ids are ignored.
            if (extend.length() < totalExpectedLength) {
                return new ArrayList<>();
            }

            List<Integer> ids = new ArrayList<>(length);
            // 逐组解析
            for (int i = 0; i < length; i++) {
                // Each id is one byte, written as two hex characters.
                int hexStartIndex = 12 + i * 2;
                int hexEndIndex = hexStartIndex + 2;
                String hexStr = extend.substring(hexStartIndex, hexEndIndex);
                // A non-hex pair throws and is caught below, which discards ids already parsed and
                // returns an empty list.
                Integer value = Integer.parseInt(hexStr, 16);
                ids.add(value);
            }
            return ids;
        } catch (Exception e) {
            LogUploadUtils.d("激光机器人历史记录解析选区ID异常："+extend);
            return new ArrayList<>();
        }
    }

    /**
     * Field layout: 1 and 2 hold date and time, 3 duration, 4 area; with at least 13 fields, 9
     * mode, 10 start method, 11 end state and 12 fault; with at least 19 fields, 13 suction, 14
     * and 15 date and time, 16 pass count, 17 area count and 18 water level. The device is used
     * only for the short-record branch and may be null.
     */
    public void dealCleanData(SweeperHistoryBean bean, SweeperDevice sweeperDevice) {
        try {
            String[] split = bean.getExtend().split("_");
            long time = 0;
            //extend长度不少于19项时取第14、15项的时间字段，否则取第1、2项
            if (split.length >= 19) {
                // The first field supplies yyyyMMdd and the first four characters of the second
                // supply HHmm.
                time = TimeUtils.getStringToDate(split[14]+split[15].substring(0,4), "yyyyMMddHHmm");
            } else {
                time = TimeUtils.getStringToDate(split[1]+split[2].substring(0,4), "yyyyMMddHHmm");
            }

            boolean isDaylightTime = UIUtils.isDaylightTime();
            String string = SharedPrefs.getInstance().getDeviceModelName();
            // One hour (3,600,000 ms) is added only when daylight time is active, the submodel or
            // model name matches this list and the device version is supported.
            if(isDaylightTime && ("M1-03".equals(submodel) || "L7-02".equals(submodel)
                    || "M2".equals(string) || "M2 Pro".equals(string) || "M2S".equals(string)
                    || "M2S Pro".equals(string) || "L6".equals(string) || "L6 Aqua".equals(string)
                    || EquipmentConfig.Companion.isInDeviceSeries(string, EquipmentConfig.Companion.getM330Series())
                    || EquipmentConfig.Companion.getM2Plus().equals(string) || EquipmentConfig.Companion.getM2LPlus().equals(string)
                    || EquipmentConfig.Companion.getM2SPlus().equals(string) || EquipmentConfig.Companion.isInDeviceSeries(string,EquipmentConfig.Companion.getM3Series()))
                  && TuyaDeviceHandleUtils.getInstance().isSupportDeviceVersion()){
                time = time + 3600*1000;
            }
            String format = "yyyy-MM-dd HH:mm";
            String dateTime = TimeUtils.getDateToString(time, format);
            //清扫用时
            String cleanTime = String.valueOf(Integer.parseInt(split[3]));
            //清扫面积
            String cleanArea = String.valueOf(Integer.parseInt(split[4]));
            // These are set before the mode fields are read, so they survive a parse error further
            // on.
            clearTime.setValue(cleanTime);
            clearArea.setValue(cleanArea);
            clearDate.setValue(dateTime);

            // Fewer than 13 fields means no mode or end-state data. That case is handled by the
            // old-rule or BriroLin branch below.
            if (split.length >= 13) {
                //清扫模式
                int mMode = Integer.parseInt(split[9]);
                //清扫结束方式
                int mMode1 = Integer.parseInt(split[10]);
                //清扫结束状态
                int endState = Integer.parseInt(split[11]);
                //故障类型
                int mMode2 = Integer.parseInt(split[12]);

                int mMode3;
                int speedNum;
                int areaCount;
                int waterNum;
                // Records with 13–18 fields get defaults: water 2, suction 2, count 1 and area
                // count 0.
                if (split.length >= 19) {
                    //吸力登记
                    mMode3 = Integer.parseInt(split[13]);
                    //清扫次数
                    speedNum = Integer.parseInt(split[16]);
                    areaCount = Integer.parseInt(split[17]);
                    //水量挡位
                    waterNum = Integer.parseInt(split[18]);
                } else {
                    waterNum = 2;
                    mMode3 = 2;
                    speedNum = 1;
                    areaCount = 0;
                }
                String asString = "";//清扫模式
                // Mode 2 is selected area, with a count suffix when the count is non-zero, e.g. 3
                // appends "（3）". Mode 3 is divided area, and any other value is whole house.
                if (mMode == 2){
                    isSelectedArea.setValue(true);
                    asString = UIUtils.getString(R.string.selected_area) + (areaCount == 0 ? "" : String.format("（%s）", areaCount));
                } else if (mMode == 3){
                    isSelectedArea.setValue(false);
                    asString = UIUtils.getString(R.string.divide_area);
                } else {
                    isSelectedArea.setValue(false);
                    asString= UIUtils.getString(R.string.whole_house);
                }
                String asString1 = "";//清扫方式
                // A start method outside 1–5 leaves the label empty.
                if (mMode1 == 1) {
                    asString1 = UIUtils.getString(R.string.text_app_start);
                } else if (mMode1 == 2) {
                    asString1 = UIUtils.getString(R.string.text_button_start);
                } else if (mMode1 == 3) {
                    asString1 = UIUtils.getString(R.string.text_scheduled_start);
                } else if (mMode1 == 4) {
                    asString1 = UIUtils.getString(R.string.text_sensor_start);
                } else if (mMode1 == 5) {
                    asString1 = UIUtils.getString(R.string.text_base_station_start);
                }
                int mWaterLevel = 0; // 水量等级
                int mSuctionLevel = 0; // 吸力等级
                String text = "";
                int img = 0;
                int bg = 0;
                // End states 1 and 2 count as normal, 4 and 6 as manual, and every other value as
                // abnormal.
                if (endState == 1 || endState == 2) {
                    //扫地结束 正常结束
                    bg = UIUtils.getColor(R.color.color_E6F8F1);
                    img = R.mipmap.icon_clean_record_normal;
                    text = UIUtils.getString(R.string.text_clean_finished);
                    if (endState == 2){
                        //低电结束
                        LowBatteryEnd.setValue(true);
                    }
                } else if (endState == 4 || endState == 6) {
                    bg = UIUtils.getColor(R.color.color_E1F1FF);
                    img = R.mipmap.icon_clean_record_manual;
                    text = UIUtils.getString(R.string.text_manual_done);
                } else {
                    bg = UIUtils.getColor(R.color.color_FFEFEF);
                    img = R.mipmap.icon_clean_record_abnormal;
                    text = UIUtils.getString(R.string.text_abnormal_end);
                }

                // Suction 1–4 map to icons; 0 and out-of-range values give 0, meaning no icon.
                if (mMode3 == 0){
                    //无吸力等级
                    mSuctionLevel = 0;
                }else if (mMode3 == 1){
                    mSuctionLevel = R.mipmap.icon_suction_level_1;
                }else if (mMode3 == 2){
                    mSuctionLevel = R.mipmap.icon_suction_level_2;
                }else if (mMode3 == 3){
                    mSuctionLevel = R.mipmap.icon_suction_level_3;
                }else if (mMode3 == 4){
                    mSuctionLevel = R.mipmap.icon_suction_level_4;
                }else {
                    mSuctionLevel = 0;
                }


                // 100 and 101 pass through; 0, 1 and 3 get their icons; 2 and any other value fall
                // back to the level-2 icon.
                if (waterNum == WATER_LEVEL_SHOW_IGNORE_SWEEP || waterNum == WATER_LEVEL_SHOW_IGNORE_MOP){
                    //忽略水位的标识值原样传递
                    mWaterLevel = waterNum;
                }else if (waterNum == 0){
                    mWaterLevel = R.mipmap.icon_water_level_0;
                }else if (waterNum == 1){
                    mWaterLevel = R.mipmap.icon_water_level_1;
                }else if (waterNum == 3){
                    mWaterLevel = R.mipmap.icon_water_level_3;
                }else {
                    mWaterLevel = R.mipmap.icon_water_level_2;
                }

                mFaultValue.setValue(String.valueOf(mMode2));
                cleanStatus.setValue(text);
                mCleanModel.setValue(asString);
                mCleanWay.setValue(asString1);
                overWayImgRes.setValue(img);
                cleanStatusBgRes.setValue(bg);
                // Water, suction and pass count are published only for mode 1 with non-zero
                // suction and count; e.g. mode 1, suction 3 and count 2 publish the level-3
                // suction icon and "x2". Other modes leave these three untouched.
                if (mMode == 1 && mMode3 != 0 && speedNum != 0){
                    mWaterLevelRes.setValue(mWaterLevel);
                    mSuctionLevelRes.setValue(mSuctionLevel);
                    mCleanNum.setValue("x"+speedNum);
                }
            } else {
                // Short records from a null or non-BriroLin device have no mode data, so the
                // screen is told to use the old rule.
                if(sweeperDevice == null || !sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)){
                    isOldRule.setValue(true);
                }else {
                    // For BriroLin records the start-mode slot shows the formatted date instead.
                    mCleanWay.setValue(dateTime);

                    // BriroLin layout: field 5 is the mode code, 6 the suction value and 7 the
                    // water value.
                    if (split.length >= 8){
                        String cleanMode = CleanRecordDataHelper.getBriroLinCleanRecordModeDesc(sweeperDevice, string,Integer.parseInt(split[5]));
                        //吸力登记
                        int level = 0;
                        // Suction matching QUIET shows level 1 and STRONG shows level 3; any other
                        // value shows level 2.
                        if (Integer.parseInt(split[6]) == SuctionLevel.QUIET.getInertialValue()){
                            level = R.mipmap.icon_suction_level_1;
                        }else if (Integer.parseInt(split[6]) == SuctionLevel.STRONG.getInertialValue()){
                            level = R.mipmap.icon_suction_level_3;
                        }else {
                            level = R.mipmap.icon_suction_level_2;
                        }
                        //水量数字
                        int mWaterLevel1 =  Integer.parseInt(split[7]);
                        // Models without multi-function map support have their water value raised
                        // by one before mapping, so a stored 0 shows the level-1 icon.
                        if(!DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(string)){
                           mWaterLevel1++;
                        }


                        int waterImgRes = 0;
                        if(mWaterLevel1 == 0){
                            waterImgRes = R.mipmap.icon_water_level_0;
                        }else if(mWaterLevel1 == 1){
                            waterImgRes = R.mipmap.icon_water_level_1;
                        }else if (mWaterLevel1 == 3){
                            waterImgRes = R.mipmap.icon_water_level_3;
                        }else {
                            waterImgRes = R.mipmap.icon_water_level_2;
                        }
                        mCleanModel.setValue(cleanMode);
                        // A water value of 0 after the shift publishes no water icon.
                        if(mWaterLevel1 != 0){
                            mWaterLevelRes.setValue(waterImgRes);
                        }
                        mSuctionLevelRes.setValue(level);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error ends processing here, leaving earlier values in place.
            LogUploadUtils.d("历史记录清扫数据解析异常：");
            LogUploadUtils.d(e);
        }
    }
    /**
     * A null record returns at once; sweeperDevice must not be null. Results use postValue, which
     * is allowed from any thread. Empty or null wall data is skipped, but map and path are posted
     * even when null.
     */
    public void getDeviceMapAndPathData(SweeperHistoryBean sweeperHistoryBean,SweeperDevice sweeperDevice){
        if (sweeperHistoryBean == null){
            return;
        }
        sweeperDevice.getCleanRecordMap(sweeperHistoryBean,cleanRecordJSONData -> {
            if (cleanRecordJSONData != null) {
                byte[] forbidData = cleanRecordJSONData.getForbidData();
                if (forbidData != null && forbidData.length > 0) {
                    boxData.postValue(forbidData);
                }
                laserMap.postValue(cleanRecordJSONData.getMapData());
                laserPath.postValue(cleanRecordJSONData.getPathData());
            }
        });

    }
    public void initCloudConfig(String cloudConfig,SweeperHistoryBean bean){
        // With a null device, records with fewer than 13 fields always take the old-rule branch.
        dealCleanData(bean,null);
        if(sweeperKit == null){
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        try {
            // Only a successful config update goes on to download the laser file; a config error
            // just reports code "10007", and any exception thrown here is swallowed.
            sweeperKit.updateCloudConfig(cloudConfig, new IThingCloudConfigCallback() {
                @Override
                public void onConfigError(String errorCode, String errorMessage) {
                    UIUtils.uploadDeviceInfo("10007","updateCloudConfig errorCode = "+errorCode+"; errorMessage = "+errorMessage);
                }

                @Override
                public void onConfigSuccess(String data) {
                    initLaserData(bean);
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * An 11-character value is a sweep record: characters 0–2 are the duration, 3–5 the area, and
     * the date comes from gmtCreate. A 23-character value is a mop record: 0–11 are yyyyMMddHHmm,
     * 12–14 the duration and 15–17 the area. Other lengths set none of the three fields, e.g.
     * "045" becomes duration 45.
     */
    public void initGryroscopeData(String devId, HistoryClearListBean.DatasEntity item) {
        String value = item.getValue();
        if(value.length() == 11){ //扫地
            String hour = value.substring(0, 3);
            clearTime.setValue(String.valueOf(Integer.parseInt(hour)));
            String area = value.substring(3, 6);
            clearArea.setValue(String.valueOf(Integer.parseInt(area)));
            clearDate.setValue(TimeUtils.getDateToString(item.getGmtCreate(), "yyyy-MM-dd HH:mm"));
        }else if(value.length() == 23){ //抹地
            String hour = value.substring(12, 15);
            clearTime.setValue(String.valueOf(Integer.parseInt(hour)));
            String area = value.substring(15, 18);
            clearArea.setValue(String.valueOf(Integer.parseInt(area)));
            String year = value.substring(0, 4);
            String month = value.substring(4, 6);
            String day = value.substring(6, 8);
            String dateHour = value.substring(8, 10);
            String dateMinute = value.substring(10, 12);

            String date = year+"-"+month+"-"+day+" "+dateHour+":"+dateMinute;
            clearDate.setValue(date);
        }

        // The last five characters are the sub-record id for every length; a value shorter than
        // five characters throws, and nothing here catches it.
        String subRecordId = value.substring(value.length()-5, value.length());
        PrefixedLogger.log("subRecordId:",subRecordId,TAG);

        // An empty start row requests the first page.
        requestGyroscopeDetail(devId,subRecordId,"");
    }
}
