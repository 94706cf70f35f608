/*
 * Collects state for the device network-setup tracking flow and turns each step into an event
 * uploaded through LogUploadUtils, mostly under the "d_net_cgf" category. entryReport starts a
 * session by clearing the shared static fields and creating a new session id. Later setup reports
 * read that id, plus the entry type, source, connection method and platform, back through the
 * getters, so the events of one setup run carry the same context. Payloads are built by mapOf,
 * which keeps argument order and drops any pair whose key is empty, so callers pass "" as a key to
 * leave a field out. Password and key-like values pass through maskSecret before upload.
 */
package com.quatator.robotlife.uitils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * @Description 有关配网的埋点相关工具类
 */
public class AddDeviceTrackUtils {

    /**
     * Read through getSid, which creates an id lazily when this is empty, so events sent before
     * entryReport still carry an id.
     */
    public static String sessionId = ""; // 当前会话ID
    public static String entryType = ""; // 当前入口类型
    public static String fromType = ""; // 当前来源
    public static String connType = ""; // 当前连接方式
    public static String platformType = ""; // 当前平台类型
    /**
     * Starts as null and is not cleared by resetTrackState, so it keeps its value across sessions
     * until setWifiFrequencyType changes it.
     */
    public static String wifiFrequencyType; // wifi 频段类型
    public static final Gson gson = new Gson();

    /**
     * Clears the per-session context except wifiFrequencyType and the start timestamps;
     * entryReport calls it before recording the new entry.
     */
    public static void resetTrackState() {
        sessionId = "";
        entryType = "";
        fromType = "";
        connType = "";
        platformType = "";
    }

    /**
     * Serialises the ordered map from mapOf with Gson, e.g. buildJson("sid", "a", "", "x") gives
     * {"sid":"a"}; with Gson's default settings, pairs whose value is null are left out too.
     */
    public static String buildJson(Object... kv) {
        return gson.toJson(mapOf(kv));
    }

    // 为了减少大量的 hashMap.put() 语句，引入该方法
    public static Map<String, Object> mapOf(Object... kv) {
        // LinkedHashMap keeps argument order in the resulting JSON; a repeated key overwrites the
        // earlier value but keeps the first position.
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            if (kv == null || kv.length == 0) {
                return map;
            }

            // 如果传入奇数个参数，则最后一个落单的 key 忽略掉
            int evenLength = kv.length - (kv.length % 2);
            // With five arguments evenLength is 4, so pairs 0-1 and 2-3 are kept and the fifth
            // argument is only logged.
            if (kv.length % 2 != 0) {
                LogUploadUtils.e("kv length must be even, last item ignored");
            }

            for (int i = 0; i < evenLength; i += 2) {
                Object keyObj = kv[i];
                Object valueObj = kv[i + 1];
                // key 必须是非空 String
                if (!(keyObj instanceof String)) {
                    continue;
                }
                String key = (String) keyObj;
                // An empty key is how callers switch a pair off: the conditional expressions in
                // the report methods pass "" as the key when a field should not be sent.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                map.put(key, valueObj);
            }
        } catch (Exception e) {
            LogUploadUtils.e("e = " + e);
        }
        return map;
    }

    // 密码、密钥类字段只上报是否为空，不上报原文
    private static String maskSecret(String value) {
        // Null and "" are returned unchanged, so the report still shows whether a value was
        // present; any other value becomes six asterisks.
        return TextUtils.isEmpty(value) ? value : "******";
    }

    // 创建当前会话ID
    public static synchronized String createSid() {
        // Always replaces the id, unlike getSid, which only fills an empty one.
        sessionId = UUID.randomUUID().toString();
        return sessionId;
    }

    // 记录当前入口类型
    public synchronized static String recordEntryType(String type) {
        AddDeviceTrackUtils.entryType = type;
        return AddDeviceTrackUtils.entryType;
    }

    // 记录当前来源
    public synchronized static void recordFromType(String type) {
        AddDeviceTrackUtils.fromType = type;
    }

    // 记录当前连接方式
    public synchronized static void recordConnType(int type) {
        // -1 leaves the previously recorded method in place.
        if (type == -1) {
            return;
        }
        // Bluetooth binding maps to "ble", AP to "ap", and every other type to "ez".
        AddDeviceTrackUtils.connType = (type == IOTConfig.BindType.TYPE_BLUE_TOOCH ? "ble" : (type == IOTConfig.BindType.TYPE_AP ? "ap" : "ez"));
    }
    // 记录平台类型
    public synchronized static void recordPlatformType(String type) {
        AddDeviceTrackUtils.platformType = type;
    }
    // 获取当前平台类型
    public synchronized static String getPlatformType() {
        return platformType;
    }

    // 配对开始时间
    public static long pairingStartTime;
    // 进入配网入口时间
    public static long entryStartTime;
    // 蓝牙开始时间
    public static long bleStartTime;

    // 1.进入配网入口
    public static void entryReport(String entryType) {
        // 重置埋点状态，之后创建新的会话ID
        resetTrackState();
        // 记录进入时间
        entryStartTime = System.currentTimeMillis();
        // Runs after resetTrackState so the "mau" source is not wiped; for other entry types
        // fromType stays empty until a device click or model selection sets it.
        if ("offline".equals(entryType)) {
            // 离线入口，记录来源为 mau
            recordFromType("mau");
        }
        // Arguments are evaluated left to right, so the new sid is created and the entry type
        // stored before the JSON is built.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "enter", "", buildJson(
                "sid", createSid(), "entry", recordEntryType(entryType)));
    }

    // 2.离开配网入口
    public static void exitReport() {
        // Duration is whole seconds since entryStartTime, which entryReport sets; e.g. 2500 ms
        // yields 2 by integer division.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "exit", "", buildJson(
                "sid", getSid(), "entry", getEntryType(), "duration", (System.currentTimeMillis() - entryStartTime) / 1000L));
    }

    // 3.点击配网设备
    public static void clickDeviceReport(String from, String pf, String model, String pid, String ty_uuid,
                                         String ty_is5G, String kz_devid, String kz_uiid) {
        // An earlier source, such as "mau" from an offline entry or manual model selection, takes
        // precedence; the event itself still reports the from argument passed here.
        if (TextUtils.isEmpty(getFromType())) {
            recordFromType(from);
        }
        // Optional identifiers are included only when non-empty, by using "" as their key
        // otherwise; ble_name is always sent empty.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "click_device", "", buildJson(
                "sid", getSid(), "entry", getEntryType(), "from", from, "ble_name", "",
                "pf", pf, "model", model, "pid", pid,
                TextUtils.isEmpty(ty_uuid) ? "" : "ty_uuid", ty_uuid,
                TextUtils.isEmpty(ty_is5G) ? "" : "ty_is5G", ty_is5G,
                TextUtils.isEmpty(kz_devid) ? "" : "kz_devid", kz_devid,
                TextUtils.isEmpty(kz_uiid) ? "" : "kz_uiid", kz_uiid));
    }

    // 4.开始蓝牙扫描
    public static void startBleReport() {
        // 过滤上报，防止短时间内同时上报多次
        if (!TimeUtils.allowRequest("startBleReport", 1000L)) {
            return;
        }
        // Only a report that passes the throttle resets the BLE timer that stopBleReport measures
        // against.
        bleStartTime = System.currentTimeMillis();
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "start_ble_scan", "", buildJson(
                "sid", getSid(), "entry", getEntryType()));
    }

    // 5.停止蓝牙扫描
    public static void stopBleReport() {
        // Duration is whole seconds since the last startBleReport that passed the throttle.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "stop_ble_scan", "", buildJson(
                "sid", getSid(), "entry", getEntryType(),
                "duration", (System.currentTimeMillis() - bleStartTime) / 1000L));
    }

    // 6.显示蓝牙扫描设备
    public static void showDeviceListReport(String list) {
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "dev_list_show", "", buildJson(
                "sid", getSid(), "entry", getEntryType(), "list", list));
    }

    // 7.手动选择设备型号
    public static void selectDeviceReport(String modelName) {
        // Manual selection overrides any source recorded earlier.
        recordFromType("mau");
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "mau_select_model", "",
                buildJson("sid", getSid(), "entry", getEntryType(), "model", modelName));
    }

    // 8.填写wifi和密码
    public static void sendWifiInfoReport(String model, String pid, String ssid, String pwd) {
        // pf is the stored platform, which startPairingReport sets, rather than an argument.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "send_wifi_info", "", buildJson(
                "sid", getSid(), "entry", getEntryType(),
                "from", getFromType(), "method", getConnType(), "ble_name", "",
                "pf", getPlatformType(), "model", model, "pid", pid, "ssid", ssid, "pwd", maskSecret(pwd)));
    }

    // 9.开始配网
    public static void startPairingReport(String pf, String model, String pid, String ssid, String pwd) {
        // 记录配对开始时间
        pairingStartTime = System.currentTimeMillis();
        // 记录平台类型
        recordPlatformType(pf);
        // Storing pf first lets the process, result and restart events report the platform without
        // it being passed again; the timestamp set just before is the base for the result
        // duration.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "start_pairing", "", buildJson(
                "sid", getSid(), "entry", getEntryType(),
                "from", getFromType(), "method", getConnType(), "ble_name", "",
                "pf", pf, "model", model, "pid", pid, "ssid", ssid, "pwd", maskSecret(pwd)));
    }

    // 10.配网过程
    public static void pairingReport(String model, String pid, String ssid, String pwd,
                                     String token, String homeId, String ty_uuid, String ty_deviceId,
                                     String apiKey, String chipId, String kz_deviceId,
                                     String kz_url) {
        // The same positional arguments are reported under different keys by platform: for "ty"
        // token is masked as ty_token and homeId sent as ty_homeid; for "kz" homeId is masked as
        // kz_auth and ty_deviceId as kz_secretKey; for "tg" they are sent unmasked as tg_pid and
        // tg_reset128. Keys for the non-matching platforms become "" and are dropped, so at most
        // one group appears.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "net_cfg_process", "", buildJson(
                "sid", getSid(), "entry", getEntryType(),
                "from", getFromType(), "method", getConnType(), "ble_name", "",
                "pf", getPlatformType(), "model", model, "pid", pid, "ssid", ssid, "pwd", maskSecret(pwd),
                "ty".equals(getPlatformType()) ? "ty_token" : "", maskSecret(token),
                "ty".equals(getPlatformType()) ? "ty_homeid" : "", homeId,
                "ty".equals(getPlatformType()) ? "ty_uuid" : "", ty_uuid,
                "ty".equals(getPlatformType()) ? "ty_deviceId" : "", ty_deviceId,
                "kz".equals(getPlatformType()) ? "connected" : "", token,
                "kz".equals(getPlatformType()) ? "kz_auth" : "", maskSecret(homeId),
                "kz".equals(getPlatformType()) ? "kz_bssid" : "", ty_uuid,
                "kz".equals(getPlatformType()) ? "kz_secretKey" : "", maskSecret(ty_deviceId),
                "kz".equals(getPlatformType()) ? "kz_apiKey" : "", maskSecret(apiKey),
                "kz".equals(getPlatformType()) ? "kz_chipId" : "", chipId,
                "kz".equals(getPlatformType()) ? "kz_deviceId" : "", kz_deviceId,
                "kz".equals(getPlatformType()) ? "kz_url" : "", kz_url,
                "tg".equals(getPlatformType()) ? "connected" : "", token,
                "tg".equals(getPlatformType()) ? "tg_pid" : "", homeId,
                "tg".equals(getPlatformType()) ? "tg_dn" : "", ty_uuid,
                "tg".equals(getPlatformType()) ? "tg_reset128" : "", ty_deviceId,
                "tg".equals(getPlatformType()) ? "tg_check" : "", apiKey,
                "tg".equals(getPlatformType()) ? "tg_bind" : "", chipId,
                "tg".equals(getPlatformType()) ? "tg_dp128" : "", kz_deviceId));
    }

    // 11.配网结果
    public static void pairedResultReport(String model, String pid, String ssid, String pwd,
                                          boolean success, String code, String msg) {
        // duration is whole seconds since startPairingReport; wifi_freq_type is whatever
        // setWifiFrequencyType last stored and is left out while it is null.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "net_cfg_result", "", buildJson(
                "sid", getSid(), "entry", getEntryType(), "from", getFromType(),
                "method", getConnType(), "ble_name", "",
                "pf", getPlatformType(), "model", model, "pid", pid,
                "ssid", ssid, "pwd", maskSecret(pwd), "success", success, "wifi_freq_type", getWifiFrequencyType(),
                "duration", (System.currentTimeMillis() - pairingStartTime) / 1000L, "code", code, "msg", msg));
    }

    // 12.重新配网
    public static void reprovisionReport(String model, String pid) {
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "restart", "", buildJson(
                "sid", getSid(), "entry", getEntryType(), "from", getFromType(),
                "method", getConnType(), "pf", getPlatformType(), "model", model, "pid", pid));
    }

    // 监听页面显示，上报页面到达事件
    public static void enterPageReport(String pageName, String model) {
        // pageName is passed as the event's third argument; "model_list" pages omit from and
        // model, method is added only on process and result pages, and process pages also get an
        // empty hotspot field.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "page", pageName, buildJson(
                "sid", getSid(), "entry", getEntryType(),
                "model_list".equals(pageName) ? "" : "from", getFromType(),
                "model_list".equals(pageName) ? "" : "model", model,
                ("process_page".equals(pageName) || "result_page".equals(pageName)) ? "method" : "", getConnType(),
                "process_page".equals(pageName) ? "hotspot" : "", ""));
    }

    // 邀请好评相关埋点
    public static void inviteReviewReport(String action, String key, String value) {
        // Sends a single-pair payload from key and value, without session fields; an empty key
        // yields an empty object.
        LogUploadUtils.uploadTrackEventLog("invite_score", action, "", buildJson(key, value));
    }

    // App 版本兼容提示按钮点击上报
    public static void appUpgradeTipReport(String action, String type) {
        try {
            // Failures while reading the device id or uploading are logged and swallowed.
            String devId = SharedPrefs.getInstance().getDeviceId();
            // not_remind is added only when type is non-empty.
            LogUploadUtils.uploadTrackEventLog("btn_click", "dev_app_compatible", action,
                    TextUtils.isEmpty(type) ? buildJson("deviceId", devId) : buildJson("not_remind", type, "deviceId", devId));
        } catch (Exception e) {
            LogUploadUtils.e("appUpgradeTipReport error: " + e);
        }
    }

    public static void aiCustomerServiceReport(String eventCode, String chatUrl, String customerServiceWord, String customerServiceGoal) {
        // The four arguments form two pairs: eventCode keyed to chatUrl, and customerServiceWord
        // keyed to customerServiceGoal.
        LogUploadUtils.uploadTrackEventLog("ai_customer_service", "use", "", buildJson(eventCode, chatUrl, customerServiceWord, customerServiceGoal));
    }


    public synchronized static String getSid() {
        // Creates an id when none exists, so events sent before entryReport, or after
        // resetTrackState is called on its own, share one id until the next createSid.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public synchronized static String getEntryType() {
        return entryType;
    }

    public synchronized static String getFromType() {
        return fromType;
    }

    public synchronized static String getConnType() {
        return connType;
    }

    public static String getWifiFrequencyType() {
        return wifiFrequencyType;
    }

    public static void setWifiFrequencyType(String wifiFrequencyType) {
        AddDeviceTrackUtils.wifiFrequencyType = wifiFrequencyType;
    }

    /**
     * 设备发现
     */
    public static void discoveryDeviceReport(String pf, String model, String pid, String ty_uuid,
                                             String ty_is5G, String kz_devid, String kz_uiid) {
        // Same optional-field scheme as clickDeviceReport, but with no source field, and fromType
        // is left unchanged.
        LogUploadUtils.uploadTrackEventLog("d_net_cgf", "discovery", "", buildJson(
                "sid", getSid(), "entry", getEntryType(),
                "ble_name", "", "pf", pf, "model", model, "pid", pid,
                TextUtils.isEmpty(ty_uuid) ? "" : "ty_uuid", ty_uuid,
                TextUtils.isEmpty(ty_is5G) ? "" : "ty_is5G", ty_is5G,
                TextUtils.isEmpty(kz_devid) ? "" : "kz_devid", kz_devid,
                TextUtils.isEmpty(kz_uiid) ? "" : "kz_uiid", kz_uiid));
    }
}
