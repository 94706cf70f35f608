/*
 * Declares the device-facing contract that turns robot data points into app values and builds
 * outgoing command beans, adding DpMapCodec's decoding helpers, DeviceTransferApi and
 * RunnerFactory together. The shared instance comes from the transfer API's lookup for type 2 and
 * is cast to this interface. Default methods map reported strings (start source, stop reason,
 * clean mode) to localized resource text, passing unknown strings through unchanged and returning
 * empty for null. Other defaults read the RobotInfo that getDevice returns to derive firmware,
 * mop, charging and consumable values.
 */
package com.dorsarel.datapoint;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsarel.app.AppContext;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.api.RunnerFactory;
import com.dorsarel.data.IndexData;
import com.dorsarel.data.SectionData;
import com.dorsarel.data.TextData;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.DpCommand;
import com.dorsarel.model2.MopStatus;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SimpleRecord;
import com.dorsarel.service.CommonUtils2;

import java.util.List;
import java.util.Map;

/**
 * 数据转换工具类
 */
public interface DeviceController extends DeviceTransferApi
        , DpMapCodec, RunnerFactory {


    /**
     * The cast throws ClassCastException if the object registered for type 2 does not implement
     * this interface.
     */
    static DeviceController getInstance() {
        return (DeviceController) DeviceTransferApi.getInstance().forType(2);
    }

    void initialize();

    /**
     * 重置
     */
    void clearState();

    String getDeviceName(DeviceBean2 devBean2);

    /**
     * 获取设备状态
     */
    DpStatus getDeviceStatus(DeviceBean2 mBean);

    Map<String, Object> getStatusDetails();

    Map<String, Object> getStatusMap();

    KeyValueBean createUnknownCommand(String command);

    /**
     * 开始清扫
     */
    KeyValueBean createStartCommand();

    /**
     * 暂停清扫
     */
    KeyValueBean createStopCommand();

    KeyValueBean createResetCommand();

    /** Resets the usage of the named consumable. */
    KeyValueBean createResetCommand(String name);

    /**
     * 创建设备查询指令
     *
     * @param dpId
     * @return
     */
    KeyValueBean createQueryCommand(String dpId);


    String dataPointToString(MapBean bean);

    KeyValueBean createBinaryCommand(int dpId, byte[] value, int mode);

    /**
     * 创建整数状态的指令
     *
     * @param value
     * @return
     */
    KeyValueBean createIntCommand(int value);

    KeyValueBean createIntModeCommand(int value);

    KeyValueBean createBoolModeCommand(boolean value);

    KeyValueBean createIntStateCommand(int value);


    /**
     * 创建布尔状态指令
     *
     * @param value
     * @return
     */
    KeyValueBean createBoolCommand(boolean value);

    KeyValueBean createBoolStateCommand(boolean value);

    /**
     * 生成有默认配置的指令
     *
     * @return
     */
    KeyValueBean createCommand();


    KeyValueBean createTextCommand(int dpId, String value);

    KeyValueBean createTextOnlyCommand(String value);

    KeyValueBean createIntArrayCommand(int dpId, int[] value);

    KeyValueBean createIndexedArrayCommand(int dpId, int[] value);

    KeyValueBean createIntPairCommand(int dpId, int value);


    /**
     * 启动来源的显示文本
     */
    default String getStartUpText(String mode) {
        // Null mode gives an empty string and any unmatched mode is returned as is, e.g. "voice"
        // comes back as "voice". The text comes from AppContext.context, so that context must be
        // set before this is called.
        String text = "";

        if (mode != null) {
            Resources resources = AppContext.context.getResources();
            switch (mode) {
                case "speaker":
                    text = resources.getString(R.string.a8_speaker_start_up);
                    break;
                case "app":
                    text = resources.getString(R.string.a8_app_start_up);
                    break;
                case "key":
                    text = resources.getString(R.string.a8_key_start_up);
                    break;
                case "robot":
                    text = resources.getString(R.string.a8_robot_start_up);
                    break;
                case "timer":
                    text = resources.getString(R.string.a8_timer_start_up);
                    break;
                case "remoter":
                    text = resources.getString(R.string.a8_remoter_start_up);
                    break;
                case "breakpoint":
                    text = resources.getString(R.string.a8_break_point);
                    break;
                default:
                    text = mode;
                    break;
            }
        }

        return text;
    }

    /**
     * 清扫结束原因的显示文本
     */
    default String getCleanStopText(String mode) {
        // Keys are case-sensitive and differ from getStartUpText: this method matches
        // "breakPoint", while the start-up text matches "breakpoint".
        String text = "";

        if (mode != null) {
            Resources resources = AppContext.context.getResources();
            switch (mode) {
                case "lowPower":
                    text = resources.getString(R.string.a8_clean_low_power_stop);
                    break;
                case "abnormalStop":
                    text = resources.getString(R.string.a8_clean_abnormal_stop);
                    break;
                case "complete":
                    text = resources.getString(R.string.a8_clean_complete);
                    break;
                case "breakPoint":
                    text = resources.getString(R.string.a8_clean_break_point);
                    break;
                case "handleStop":
                    text = resources.getString(R.string.a8_clean_handle_stop);
                    break;
                default:
                    text = mode;
                    break;
            }
        }

        return text;
    }

    /**
     * 清扫模式的显示文本
     * @param result
     * @return
     */
    @Override
    default String decodeResult(String result) {
        // Only auto, paint, part and select have labels, so a mode such as "return_dock" is
        // returned unchanged and a null result gives an empty string.
        String mode = "";

        if (result != null) {
            Resources resources = AppContext.context.getResources();
            switch (result) {
                case "auto":
                    mode = resources.getString(R.string.a8_whole_clean_name);
                    break;
                case "paint":
                    mode = resources.getString(R.string.a8_delimit_zone_clean_name);
                    break;
                case "part":
                    mode = resources.getString(R.string.a8_spot_cleaning);
                    break;
                case "select":
                    mode = resources.getString(R.string.a8_select_zone_clean_name);
                    break;
                default:
                    mode = result;
                    break;
            }
        }

        return mode;
    }

    default Map<String, Object> buildCleanMap(String cleanModel,
                                              int value1,
                                              int value2,
                                              List<LocationZone> selected) {
        // Passes null for the coordinates list, so the resulting map carries only the selected
        // zones.
        return buildStatusMap(cleanModel, value1, value2, selected, null);
    }


    Map<String, Object> buildStatusMap(String mode, int type, int type2, List<LocationZone> selected, List<LocationZone> coordinates);

    /**
     * 区域清扫参数
     */
    Map<String, Object> getCleanMap(int value, String startText, String stopText);

    /**
     * 预约清扫
     */
    Map<String, Object> buildPlanMap(String url, int type, int type2, List<LocationZone> selected, List<LocationZone> notDisturb);

    Map<String, Object> buildPlanMapWithLists(String url, int type, int type2, List<LocationZone> selected, List<LocationZone> notDisturb);

    /**
     * 设置勿扰模式
     */
    Map<String, Object> buildTimeMap(String serialNumber, int type, int value, List<Integer> buffer);

    /**
     * 将dp数据转成coordinateList
     * @param selected
     * @return coordinateList
     */
    List<LocationZone> parseDataPointList(String selected);

    String zonesToString(List<LocationZone> zones);

    KeyValueBean createNamedCommand(int dpId, int value, String name);

    KeyValueBean createPowerCommand(boolean isAuto);

    default KeyValueBean createAppCommand(String name) {
        // Builds a data-point command for the given name with its mode set to "app".
        return createDpCommand(name, "app");
    }

     KeyValueBean createTimedCommand(int dpId, int value, int id, String name) ;

    KeyValueBean createSwitchCommand(boolean isTrue);

    KeyValueBean createStringCommand(String name);

    KeyValueBean createStringIntCommand(String dpWash, int dpValue);

    KeyValueBean createArrayCommand(int dpId, int dpValue, int[] dpList);

    KeyValueBean createScheduleCommand(int dpId, int dpValue, String dpJson, int[] dpWeek, int[] dpHoliday);

    KeyValueBean createDpCommand(String dpId, String mode) ;

    KeyValueBean createFlagCommand(boolean isEnabled);

    KeyValueBean createFlagNamedCommand(boolean enabled, String mode);

    KeyValueBean createFlagOnlyCommand(boolean enabled);

    IndexData parseReport(Map<String, Object> report);

    SectionData parseRecord(Map<String, Object> logs);

    /**
     * 通过dp状态获取清扫模式等
     *
     * @param dataMap
     * @return
     */
    CleanInfo parseResponse(Map<String, Object> dataMap);

    /**
     * 获取清扫类型
     */
    CleanMode getCleanMode(DeviceBean2 bean2_Device);
    @NonNull
    CleanMode getCleanModeByName(String value);

    int getStatusCode(String value);

    /**
     * 是否当前目前处于清扫中
     */
    boolean isValid(Map<String, Object> statusMap);

    default boolean shouldUpdate(DeviceBean2 bean2, boolean statusDataPoint, boolean unknownCompensation) {
        // && binds tighter than ||, so the result is true if isOnline passes with statusDataPoint
        // as its second argument, or if unknownCompensation is set and isDeviceOnline passes; the
        // second flag can only widen the result.
        return isOnline(bean2, statusDataPoint) || unknownCompensation && isDeviceOnline(bean2);
    }

    boolean isDeviceOnline(DeviceBean2 bean2);

    boolean isDeviceSupported(DeviceBean2 bean2);

    boolean isOnline(DeviceBean2 bean2, boolean unknownCompensation) ;
 boolean applyDataPoint(MapBean bean, DeviceBean2 devBean, boolean updateState) ;
 int[] toIntArray(List<LocationZone> coordinateList);


    boolean checkDataPoint(MapBean bean, DeviceBean2 bean2, boolean isOnline);

    boolean isDeviceBusy(DeviceBean2 bean2);

    boolean isDataPointApplicable(MapBean bean, DeviceBean2 bean2, boolean isWorking);

    int[] toIntArrayFromDp(List<LocationZone> coordinateList);

    @Nullable
    TextData parseTask(Map<String, Object> dpMap);

    boolean isConnected( DeviceBean2 bean2) ;

    Map<String, Object> dataPointToMap(MapBean bean);

    void queryDataPoint(byte[] bean, ResultCallback<MapBean> callback);

    void sendDataPoint(MapBean bean, String mcuDefUrl, String q, String y);

    void handleRawData(DeviceBean2 bean2, byte[] data, boolean flag);

    KeyValueBean createNewCommand(String value);

    // ---- Members the screens call that the controller had not declared.

    KeyValueBean createMapRequest();

    KeyValueBean createPointCleanCommand(int x, int y);

    /** Link type of the product: 0 local network, 1 cloud, -1 none open. */
    int getConnectionType(String productId);

    default DpCommand createDpCommand(boolean enabled, String code) {
        // Overloads createDpCommand by argument types and returns a DpCommand rather than a
        // KeyValueBean, holding the code and the enabled flag.
        return new DpCommand(code, enabled);
    }




    /** The feature digits that the robot reported; null before it reports them. */
    default String getDeviceFeatures(DeviceBean2 device) {
        // Ignores the device argument and returns the single value held in CommonUtils2, so every
        // device gets the same answer.
        return CommonUtils2.deviceFeatures;
    }

    default FirmwareInfo getFirmwareInfo(DeviceBean2 device) {
        RobotInfo info = getDevice(device);
        // Without a RobotInfo the result is type 0 with a null version rather than null, so
        // callers always get an object.
        return info == null ? new FirmwareInfo(0, null) : new FirmwareInfo(info.type, info.firmwareVersion);
    }

    /** Whether a mop (rag) is installed, as the robot reported. */
    default MopStatus getMopStatus(DeviceBean2 device) {
        RobotInfo info = getDevice(device);
        MopStatus status = new MopStatus();
        // Reports not installed when no RobotInfo is available.
        status.installed = info != null && info.haveRag;
        return status;
    }

    default boolean isOflline(DeviceBean2 device, boolean nullIsOffline) {
        // A null device answers nullIsOffline; otherwise the result is the inverse of
        // isDeviceOnline.
        return device == null ? nullIsOffline : !isDeviceOnline(device);
    }

    default boolean isCharging(DeviceBean2 device) {
        RobotInfo info = getDevice(device);
        // The constant is compared first, so a null chargeStatus gives false instead of throwing.
        return info != null && "charging".equals(info.chargeStatus);
    }

    /** The robot's work status as it reported it; empty before a report. */
    default String getWorkStatusText(RobotInfo info) {
        return info == null || info.status == null ? "" : info.status;
    }

    /**
     * The consumable record of that name (sideBrush, rollBrush, hepa, sensor) from the robot's
     * report: startX the value used, endX the total; null when the robot has not reported it.
     */
    @Override
    default SimpleRecord createRunner(RobotInfo info, String name) {
        // Returns null for a missing RobotInfo or name, for an unknown name, and for an empty or
        // absent array.
        if (info == null || name == null) {
            return null;
        }
        int[] values;
        switch (name) {
            case "sideBrush":
                values = info.sideBrush;
                break;
            case "rollBrush":
                values = info.rollingBrush;
                break;
            case "hepa":
                values = info.hepa;
                break;
            case "sensor":
                values = info.sensor;
                break;
            default:
                values = null;
                break;
        }
        if (values == null || values.length == 0) {
            return null;
        }
        SimpleRecord record = new SimpleRecord();
        record.name = name;
        record.startX = values[0];
        // The array is read as {used, total}: sideBrush {120, 300} gives startX 120 and endX 300,
        // while a one-element {120} gives endX 0.
        record.endX = values.length > 1 ? values[1] : 0;
        return record;
    }
}
