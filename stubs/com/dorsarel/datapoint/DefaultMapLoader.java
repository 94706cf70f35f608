// Stand-in for the robot SDK's a8 data-point controller (the robot link): it builds commands and reads the device's reported data, opens a schedule mode's picker, and has no robot to talk to, so "connected" is always false; the robot's state is what its reported commands tell (at rest on its dock before any); the maps that it sends go to the SDK's map parser (MapParser); a listed cleaning record's summary is read from its extra data.
package com.dorsarel.datapoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.dorsarel.api.ApiParams2;
import com.dorsarel.callback.ResultCallback2;
import com.dorsarel.data.IndexData;
import com.dorsarel.data.SectionData;
import com.dorsarel.data.TextData;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.executor.SerialExecutor;
import com.dorsarel.json.GsonHolder;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.base.entity.keep.map.MapDataBean;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectLocationActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectLocationNovelActivity;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceTimerSelectZoneActivity;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.stub.NoOpTransfer;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultMapLoader extends NoOpTransfer implements DeviceController {

    /** A command as its name and its arguments' text; there is no robot protocol to encode it in. */
    static KeyValueBean command(String name, Object... args) {
        StringBuilder value = new StringBuilder();
        for (Object arg : args) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(arg instanceof int[] ? Arrays.toString((int[]) arg)
                    : arg instanceof byte[] ? Arrays.toString((byte[]) arg) : String.valueOf(arg));
        }
        return new KeyValueBean(name, value.toString());
    }

    /** Each robot's state by device id: read afresh from its data points when its page opens (initialize). */
    final Map<String, RobotInfo> robots = new HashMap<>();
    /** Each robot's volume (errorCode) by device id, beside its state. */
    final Map<String, DpStatus> statuses = new HashMap<>();
    final MapParser parser = new MapParser();

    @Override
    public synchronized void initialize() {
        robots.clear();
        statuses.clear();
        CommonUtils2.deviceFeatures = null;
    }

    /**
     * The robot's state: on first ask, a robot at rest on its dock that has taken the commands
     * that the device keeps as its data points; then each report changes it (createSession).
     */
    @Override
    public synchronized RobotInfo getDevice(DeviceBean2 bean) {
        if (bean == null) {
            return new RobotInfo();
        }
        RobotInfo info = robots.get(bean.devId);
        if (info == null) {
            info = new RobotInfo();
            info.workMode = CleanMode.stop.name();
            info.chargeStatus = "charging";
            info.cleanInfo = new CleanInfo();
            // do-not-disturb off, with its times ("HH:mm#HH:mm", as the settings screen sends them)
            info.disturbTime = "22:00#08:00";
            robots.put(bean.devId, info);
            statuses.put(bean.devId, new DpStatus());
            take(bean.devId, bean.dps);
        }
        return info;
    }

    /** A report of the device's data points (JSON): the robot takes it, and its screens follow. */
    @Override
    public synchronized ApiParams2 createSession(DeviceBean2 bean, String source) {
        Map<String, Object> dps = GsonHolder.GSON.fromJson(source, new TypeToken<HashMap<String, Object>>() {}.getType());
        if (bean == null || dps == null) {
            return new ApiParams2(dps, false);
        }
        getDevice(bean);
        take(bean.devId, dps);
        return new ApiParams2(dps, true);
    }

    /**
     * The robot takes the commands that data points carry, each kept under its name with its
     * arguments' text (as command() builds them), and its feature digits ("deviceFeatures", as
     * CommonUtils2 keeps them); the others tell it nothing.
     */
    private void take(String devId, Map<String, Object> dps) {
        RobotInfo info = robots.get(devId);
        for (Map.Entry<String, Object> dp : dps == null ? Collections.<String, Object>emptyMap().entrySet() : dps.entrySet()) {
            String[] args = String.valueOf(dp.getValue()).split(",");
            boolean on = Boolean.parseBoolean(args[0]);
            switch (dp.getKey()) {
                case "createStartCommand":
                    setWorkMode(info, CleanMode.auto.name());
                    break;
                case "createDpCommand":
                    setWorkMode(info, args[0]);
                    break;
                case "createNamedCommand":
                    info.cleanInfo.suction = Integer.parseInt(args[0]);
                    info.cleanInfo.spray = Integer.parseInt(args[1]);
                    break;
                case "createIntStateCommand":
                    statuses.get(devId).errorCode = Integer.parseInt(args[0]);
                    break;
                case "createIntCommand":
                    info.pendingMapId = Integer.valueOf(args[0]);
                    break;
                case "createPowerCommand":
                    info.ledSwitch = on;
                    break;
                case "createFlagOnlyCommand":
                    info.carpetBostSw = on;
                    break;
                case "createBoolCommand":
                    info.breakPoint = on;
                    break;
                case "createFlagCommand":
                    info.yCleanMode = on;
                    break;
                case "createBoolModeCommand":
                    info.childLock = on;
                    break;
                case "createBoolStateCommand":
                    info.disturbMode = on;
                    break;
                case "createNewCommand":
                    info.disturbTime = args[0];
                    break;
                case "createSwitchCommand":
                    info.saveMap = on;
                    break;
                case "deviceFeatures":
                    CommonUtils2.deviceFeatures = args[0];
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A work command by its mode's name: "pause" pauses the run under way (auto_pause, ...),
     * "continue" resumes it, a mode starts; a robot off on a run is no longer charging.
     */
    private void setWorkMode(RobotInfo info, String command) {
        String mode = "pause".equals(command) ? info.workMode + "_pause"
                : "continue".equals(command) ? info.workMode.replace("_pause", "") : command;
        if (getCleanModeByName(mode) != null && !mode.equals(info.workMode)) {
            info.workMode = mode;
            info.chargeStatus = null;
        }
    }

    @Override
    public void clearState() {
    }

    @Override
    public String getDeviceName(DeviceBean2 devBean2) {
        return devBean2 == null ? null : devBean2.name;
    }

    @Override
    public synchronized DpStatus getDeviceStatus(DeviceBean2 mBean) {
        getDevice(mBean);
        return mBean == null ? new DpStatus() : statuses.get(mBean.devId);
    }

    @Override
    public Map<String, Object> getStatusDetails() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> getStatusMap() {
        return new HashMap<>();
    }

    @Override
    public KeyValueBean createUnknownCommand(String command) {
        return command("createUnknownCommand", command);
    }

    @Override
    public KeyValueBean createStartCommand() {
        return command("createStartCommand");
    }

    @Override
    public KeyValueBean createStopCommand() {
        return command("createStopCommand");
    }

    @Override
    public KeyValueBean createResetCommand() {
        return command("createResetCommand");
    }

    @Override
    public KeyValueBean createResetCommand(String name) {
        return command("createResetCommand", name);
    }

    @Override
    public KeyValueBean createQueryCommand(String dpId) {
        return command("createQueryCommand", dpId);
    }

    @Override
    public String dataPointToString(MapBean bean) {
        return bean == null ? null : bean.name;
    }

    @Override
    public KeyValueBean createBinaryCommand(int dpId, byte[] value, int mode) {
        return command("createBinaryCommand", dpId, value, mode);
    }

    @Override
    public KeyValueBean createIntCommand(int value) {
        return command("createIntCommand", value);
    }

    @Override
    public KeyValueBean createIntModeCommand(int value) {
        return command("createIntModeCommand", value);
    }

    @Override
    public KeyValueBean createBoolModeCommand(boolean value) {
        return command("createBoolModeCommand", value);
    }

    @Override
    public KeyValueBean createIntStateCommand(int value) {
        return command("createIntStateCommand", value);
    }

    @Override
    public KeyValueBean createBoolCommand(boolean value) {
        return command("createBoolCommand", value);
    }

    @Override
    public KeyValueBean createBoolStateCommand(boolean value) {
        return command("createBoolStateCommand", value);
    }

    @Override
    public KeyValueBean createCommand() {
        return command("createCommand");
    }

    @Override
    public KeyValueBean createTextCommand(int dpId, String value) {
        return command("createTextCommand", dpId, value);
    }

    @Override
    public KeyValueBean createTextOnlyCommand(String value) {
        return command("createTextOnlyCommand", value);
    }

    @Override
    public KeyValueBean createIntArrayCommand(int dpId, int[] value) {
        return command("createIntArrayCommand", dpId, value);
    }

    @Override
    public KeyValueBean createIndexedArrayCommand(int dpId, int[] value) {
        return command("createIndexedArrayCommand", dpId, value);
    }

    @Override
    public KeyValueBean createIntPairCommand(int dpId, int value) {
        return command("createIntPairCommand", dpId, value);
    }

    @Override
    public Map<String, Object> buildStatusMap(String mode, int type, int type2, List<LocationZone> selected, List<LocationZone> coordinates) {
        Map<String, Object> map = new HashMap<>();
        map.put("request", "buildStatusMap");
        map.put("mode", mode);
        map.put("type", type);
        map.put("type2", type2);
        map.put("selected", selected);
        map.put("coordinates", coordinates);
        return map;
    }

    @Override
    public Map<String, Object> getCleanMap(int value, String startText, String stopText) {
        Map<String, Object> map = new HashMap<>();
        map.put("request", "getCleanMap");
        map.put("value", value);
        map.put("startText", startText);
        map.put("stopText", stopText);
        return map;
    }

    @Override
    public Map<String, Object> buildPlanMap(String url, int type, int type2, List<LocationZone> selected, List<LocationZone> notDisturb) {
        Map<String, Object> map = new HashMap<>();
        map.put("request", "buildPlanMap");
        map.put("url", url);
        map.put("type", type);
        map.put("type2", type2);
        map.put("selected", selected);
        map.put("notDisturb", notDisturb);
        return map;
    }

    @Override
    public Map<String, Object> buildPlanMapWithLists(String url, int type, int type2, List<LocationZone> selected, List<LocationZone> notDisturb) {
        Map<String, Object> map = new HashMap<>();
        map.put("request", "buildPlanMapWithLists");
        map.put("url", url);
        map.put("type", type);
        map.put("type2", type2);
        map.put("selected", selected);
        map.put("notDisturb", notDisturb);
        return map;
    }

    @Override
    public Map<String, Object> buildTimeMap(String serialNumber, int type, int value, List<Integer> buffer) {
        Map<String, Object> map = new HashMap<>();
        map.put("request", "buildTimeMap");
        map.put("serialNumber", serialNumber);
        map.put("type", type);
        map.put("value", value);
        map.put("buffer", buffer);
        return map;
    }

    @Override
    public List<LocationZone> parseDataPointList(String selected) {
        List<LocationZone> zones = selected == null ? null
                : GsonHolder.GSON.fromJson(selected, new TypeToken<List<LocationZone>>() {}.getType());
        return zones != null ? zones : new ArrayList<>();
    }

    @Override
    public String zonesToString(List<LocationZone> zones) {
        return GsonHolder.GSON.toJson(zones);
    }

    @Override
    public KeyValueBean createNamedCommand(int dpId, int value, String name) {
        return command("createNamedCommand", dpId, value, name);
    }

    @Override
    public KeyValueBean createPowerCommand(boolean isAuto) {
        return command("createPowerCommand", isAuto);
    }

    @Override
    public KeyValueBean createTimedCommand(int dpId, int value, int id, String name) {
        return command("createTimedCommand", dpId, value, id, name);
    }

    @Override
    public KeyValueBean createSwitchCommand(boolean isTrue) {
        return command("createSwitchCommand", isTrue);
    }

    @Override
    public KeyValueBean createStringCommand(String name) {
        return command("createStringCommand", name);
    }

    @Override
    public KeyValueBean createStringIntCommand(String dpWash, int dpValue) {
        return command("createStringIntCommand", dpWash, dpValue);
    }

    @Override
    public KeyValueBean createArrayCommand(int dpId, int dpValue, int[] dpList) {
        return command("createArrayCommand", dpId, dpValue, dpList);
    }

    @Override
    public KeyValueBean createScheduleCommand(int dpId, int dpValue, String dpJson, int[] dpWeek, int[] dpHoliday) {
        return command("createScheduleCommand", dpId, dpValue, dpJson, dpWeek, dpHoliday);
    }

    @Override
    public KeyValueBean createDpCommand(String dpId, String mode) {
        return command("createDpCommand", dpId, mode);
    }

    @Override
    public KeyValueBean createFlagCommand(boolean isEnabled) {
        return command("createFlagCommand", isEnabled);
    }

    @Override
    public KeyValueBean createFlagNamedCommand(boolean enabled, String mode) {
        return command("createFlagNamedCommand", enabled, mode);
    }

    @Override
    public KeyValueBean createFlagOnlyCommand(boolean enabled) {
        return command("createFlagOnlyCommand", enabled);
    }

    @Override
    public IndexData parseReport(Map<String, Object> report) {
        return new IndexData();
    }

    @Override
    public SectionData parseRecord(Map<String, Object> logs) {
        return new SectionData();
    }

    @Override
    public CleanInfo parseResponse(Map<String, Object> dataMap) {
        return new CleanInfo();
    }

    @Override
    public CleanMode getCleanMode(DeviceBean2 bean2_Device) {
        RobotInfo info = getDevice(bean2_Device);
        return info == null ? null : getCleanModeByName(info.workMode);
    }

    @Override
    public CleanMode getCleanModeByName(String value) {
        if (value == null) {
            return null;
        }
        try {
            return CleanMode.valueOf(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** How the robot page opens a product's link: the robot SDK's robots (the A8) link through the cloud (0). */
    @Override
    public int getStatusCode(String value) {
        return 0;
    }

    @Override
    public boolean isValid(Map<String, Object> statusMap) {
        return statusMap != null && !statusMap.isEmpty();
    }

    @Override
    public boolean isDeviceOnline(DeviceBean2 bean2) {
        return bean2 != null && bean2.isOnline();
    }

    /** Whether the robot is on its link, as the device cloud lists it: a firmware upgrade starts only then. */
    @Override
    public boolean isOnline(DeviceBean2 deviceBean) {
        return isDeviceOnline(deviceBean);
    }

    @Override
    public boolean isDeviceSupported(DeviceBean2 bean2) {
        return bean2 != null;
    }

    /**
     * Whether the robot is at work (its callers ask it before pausing, remote control or map
     * changes): online and reporting a cleaning or docking run that is not paused.
     */
    @Override
    public boolean isOnline(DeviceBean2 bean2, boolean unknownCompensation) {
        CleanMode mode = getCleanMode(bean2);
        return isDeviceOnline(bean2) && mode != null && Arrays.asList(CleanMode.auto, CleanMode.return_dock,
                CleanMode.paint, CleanMode.select, CleanMode.part).contains(mode);
    }

    @Override
    public boolean applyDataPoint(MapBean bean, DeviceBean2 devBean, boolean updateState) {
        return false;
    }

    @Override
    public int[] toIntArray(List<LocationZone> coordinateList) {
        List<Integer> values = new ArrayList<>();
        if (coordinateList != null) {
            for (LocationZone zone : coordinateList) {
                for (float v : zone.getPath()) {
                    values.add(Math.round(v));
                }
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    @Override
    public boolean checkDataPoint(MapBean bean, DeviceBean2 bean2, boolean isOnline) {
        return false;
    }

    @Override
    public boolean isDeviceBusy(DeviceBean2 bean2) {
        return false;
    }

    @Override
    public boolean isDataPointApplicable(MapBean bean, DeviceBean2 bean2, boolean isWorking) {
        return false;
    }

    @Override
    public int[] toIntArrayFromDp(List<LocationZone> coordinateList) {
        return toIntArray(coordinateList);
    }

    @Override
    public TextData parseTask(Map<String, Object> dpMap) {
        return new TextData();
    }

    @Override
    public boolean isConnected(DeviceBean2 bean2) {
        return false;
    }

    @Override
    public Map<String, Object> dataPointToMap(MapBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("request", "dataPointToMap");
        // the map's walls and no-go zones as text, as the robot keeps them
        map.put("zones", zonesToString(bean.getForbiddenZones()));
        return map;
    }

    /** A cleaning record's map, parsed off the main thread by the SDK's map parser. */
    @Override
    public void queryDataPoint(byte[] bean, ResultCallback<MapBean> callback) {
        SerialExecutor.getInstance().execute(parser.new HistoryMapTask(bean.clone(), callback));
    }

    @Override
    public void sendDataPoint(MapBean bean, String mcuDefUrl, String q, String y) {
        CommonUtils2.notImplemented();
    }

    /**
     * The robot's map, path or map-list frame, parsed in order by the SDK's map parser (a copy: it
     * unescapes in place); a map that failed to download (null) leaves nothing to parse.
     */
    @Override
    public void handleRawData(DeviceBean2 bean2, byte[] data, boolean flag) {
        if (data != null) {
            SerialExecutor.getInstance().execute(parser.new MapTask(bean2.devId, data.clone()));
        }
    }

    /** What the robot sends on its byte-data channel: its map frames. */
    @Override
    public void sendBytes(DeviceBean2 bean, byte[] data) {
        handleRawData(bean, data, false);
    }

    @Override
    public KeyValueBean createNewCommand(String value) {
        return command("createNewCommand", value);
    }

    @Override
    public KeyValueBean createMapRequest() {
        return command("createMapRequest");
    }

    @Override
    public KeyValueBean createPointCleanCommand(int x, int y) {
        return command("createPointCleanCommand", x, y);
    }

    /** The link that the robot page closes: the cloud's (1), as the robot SDK's robots link through it. */
    @Override
    public int getConnectionType(String productId) {
        return 1;
    }

    /**
     * A schedule's mode: 0 takes it as it is; "select" (chosen rooms) and "paint" (chosen spots)
     * need their picker first (2); "paint" from the map's own spots needs spots on the map (3 when
     * it has none).
     */
    @Override
    public void notifyFailure(String mode, Context context, ResultCallback2 listener) {
        if (!"select".equals(mode) && !"paint".equals(mode)) {
            listener.onResult(0);
            return;
        }
        MapBean map = DeviceManager.getInstance().getModule();
        boolean noSpots = map == null || map.getPaintLocations().isEmpty();
        listener.onResult("paint".equals(mode) && ((CustomerServiceConfig) Settings2.get()).enabled && noSpots ? 3 : 2);
    }

    /** Opens the mode's picker with the schedule's data points; its choice comes back under requestCode. */
    @Override
    public void startPage(Activity context, int requestCode, String mode, Map<String, Object> dps) {
        Class<? extends Activity> picker = "select".equals(mode) ? DeviceTimerSelectZoneActivity.class
                : ((CustomerServiceConfig) Settings2.get()).enabled ? DeviceTimerSelectLocationNovelActivity.class
                : DeviceTimerSelectLocationActivity.class;
        Intent intent = new Intent(context, picker).putExtra("String", mode)
                .putExtra("Serializable", dps == null ? null : new HashMap<>(dps));
        context.startActivityForResult(intent, requestCode);
    }

    /** A schedule's actions as the cloud SDK's timer service takes them: the data points to set, at the time of day. */
    @Override
    public String buildPayload(TimeItem item, Map<String, Object> params) {
        Map<String, Object> actions = new HashMap<>();
        actions.put("dps", params);
        actions.put("time", item.formatTime("HH:mm"));
        return GsonHolder.GSON.toJson(actions);
    }

    /** A clean mode's data points: dp 101 carries {"cleanMode": mode} as Base64 JSON, as the timer screens read it. */
    @Override
    public Map<String, Object> getDeviceInfo(String mode) {
        Map<String, Object> dps = new HashMap<>();
        String json = GsonHolder.GSON.toJson(Collections.singletonMap("cleanMode", mode));
        dps.put("101", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return dps;
    }

    /** Each listed schedule gets back the data points that its value carries, and their clean mode. */
    @Override
    public void onStatusChanged(TimerTask2 status) {
        for (Timer timer : status.timers == null ? Collections.<Timer>emptyList() : status.timers) {
            Map<String, Object> dps = GsonHolder.GSON.fromJson(timer.getValue(),
                    new TypeToken<HashMap<String, Object>>() {}.getType());
            timer.setDps(dps == null ? new HashMap<>() : dps);
            timer.setCleanMode(getJsonValue(timer.getDps(), "101", "cleanMode", null));
        }
    }

    /**
     * Each listed record takes its start time, area, minutes, clean mode, status and start-up
     * source from its extra data: the fields of its cleaning log (JSON) that the record detail
     * reads from the log's file. A record whose extra data isn't such JSON is left as it is.
     */
    @Override
    public void onEvent(SweeperHistory2 history) {
        for (SweeperHistoryBean record : history.datas == null ? Collections.<SweeperHistoryBean>emptyList() : history.datas) {
            MapDataBean log;
            try {
                log = GsonHolder.GSON.fromJson(record.getExtend(), MapDataBean.class);
            } catch (JsonParseException e) {
                continue;
            }
            if (log == null) {
                continue;
            }
            record.setStartTime(log.getCleanOverTime());
            record.setCleanArea(log.getCleanArea());
            record.setCleanTime(log.getCleanTime());
            record.setCleanMode(log.getCleanType());
            record.setCleanStatus(log.getCleanStatus());
            record.setSource(log.getSource());
        }
    }

    /** A clean mode's name as DeviceController gives it (NoOpTransfer's would answer null). */
    @Override
    public String decodeResult(String result) {
        return DeviceController.super.decodeResult(result);
    }

    /** The clean modes a schedule can run, by the values that decodeResult names. */
    @Override
    public Choice[] getFeatures() {
        return new Choice[]{new Choice(decodeResult("auto"), "auto"),
                new Choice(decodeResult("select"), "select"), new Choice(decodeResult("paint"), "paint")};
    }
}
