/*
 * Holds one device entry of a home as mapped from JSON, and adds derived checks on top of the raw
 * fields. fastjson annotations rename several keys, and the image configuration also carries a
 * Gson annotation. Capability checks read the comma-separated include_func string. The app gate
 * compares the device's sup value with TokenInterceptor.APP_SUP, and the model checks compare
 * device_model_name or device_model_name_for_show with fixed names. getMultiMapHistoryKey fills
 * the {pid} and {iotid} placeholders of the multiMapHistoryKey template. The outer class and its
 * nested work-status bean implement Serializable, so an instance can be passed whole between
 * components.
 */
package com.quatator.robotlife.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.quatator.library.framwork.net.interceptors.TokenInterceptor;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 终端设备信息
 */
public class HomeDeviceInfoBean implements Serializable {

    /**
     * These public fields are read and written directly, with no accessors.
     */
    public String bucketName;
    public String accessKeySecret;
    public String accessKeyId;
    /**
     * Template string with {pid} and {iotid} placeholders. getMultiMapHistoryKey needs it
     * non-null, because calling replace on null throws NullPointerException.
     */
    public String multiMapHistoryKey;

    /**
     * Raw numeric navigation code. getNavigationType converts it through
     * IOTConfig.RobotType.Type.getType on every call, so only this int is stored.
     */
    private int navigation_type;

    public String getSup() {
        return sup;
    }

    public void setSup(String sup) {
        this.sup = sup;
    }

    /**
     * Decimal string giving the lowest app support level the device needs. appSupport reads it,
     * and treats a null or empty value as no requirement.
     */
    private String sup;
    private String home_id;
    private String name;
    private String pic;
    /**
     * Defaults to false until the payload or setIs_online sets it.
     */
    private boolean is_online = false;

    /**
     * serialize = false keeps fastjson from writing this derived value as an extra property, since
     * it is recomputed from navigation_type.
     */
    @JSONField(serialize = false)
    public IOTConfig.RobotType.Type getNavigationType() {
        return IOTConfig.RobotType.Type.getType(navigation_type);
    }


    /**
     * Returns true when the app's level TokenInterceptor.APP_SUP is at least the device's required
     * level. For example, APP_SUP 5 with sup "3" gives true, and with sup "7" gives false.
     */
    public boolean appSupport(){
        // A missing or empty requirement lets every app version through.
        if(TextUtils.isEmpty(sup))return true;

        int appSup = TokenInterceptor.APP_SUP;
        // Integer.parseInt throws NumberFormatException when sup is not a plain decimal integer,
        // such as "3a" or " 3".
        int devSup = Integer.parseInt(sup);

        return appSup >= devSup;
    }

    private long last_work_time;
    private String home_device_id;
    private String device_model_name;
    private String device_model_name_for_show;
    private String device_hardware_id;
    private DeviceModelWorkStatusConfigsBean device_model_work_status_configs;
    private List<DeviceFunConfigBean> device_model_func_config_list;
    /**
     * Boxed, so it stays null when the payload omits the id, and auto-unboxing that null throws.
     */
    private Integer device_model_id;
    private String id;
    /**
     * Comma-separated feature names. supportRoomRename, supportPartition and isDeviceTypeOss2
     * match by substring, while supportMixedSewageBox compares whole trimmed tokens.
     */
    private String include_func;
    private long last_sync_time;
    private int support_status;
    private String mac;
    private String network_ap_name;
    private String third_dev_id;
    private String third_home_id_tuya;
    private String device_type;
    private List<String> init_help_tips_configs;
    private long member_id;
    private boolean p2p_map;
    private String paired_type_list;
    private List<DeviceFunConfigBean> pid_func_configs;
    private int hardware_sdk_source;
    private String third_product_id_tuya;
    /**
     * fastjson maps the JSON key "class" here, a key no Java field can use as its name because
     * class is a reserved word.
     */
    @JSONField(name = "class")private int pudType;
    private String submodel;
    /**
     * fastjson maps these remainder, day and time keys to shorter field names. Gson reads plain
     * field names unless annotated, so it would look for cleanRest and the like instead.
     */
    @JSONField(name = "cleaning_remainder")private int cleanRest;
    @JSONField(name = "filter_element_remainder")private int filterRest;
    @JSONField(name = "filter_day")private int filterDay;
    @JSONField(name = "hepa_last_sync_time")private long lastHepaTime;
    /**
     * Defaults to false unless set.
     */
    private boolean isShareDevice=false;
    /**
     * Carries both the fastjson and the Gson key, so either library maps the same JSON key to this
     * public field.
     */
    @JSONField(name = "device_model_image_configs")
    @SerializedName(value = "device_model_image_configs")
    public DeviceModelImageBean device_model_image_configs;


    public int getCleanRest() {
        return cleanRest;
    }

    public int getFilterRest() {
        return filterRest;
    }

    public int getFilterDay() {
        return filterDay;
    }

    public long getLastHepaTime() {
        return lastHepaTime;
    }

    /**
     * Substring test, so "room_rename" anywhere in include_func counts. A null list means
     * unsupported.
     */
    public boolean supportRoomRename() {
        if (include_func != null)
            return include_func.contains("room_rename");
        else
            return false;
    }
    /**
     * Same substring rule as supportRoomRename, so any token containing "partition" enables it.
     */
    public boolean supportPartition() {
        if (include_func != null) {
            return include_func.contains("partition");
        } else {
            return false;
        }
    }


    /**
     * Unlike the substring checks, this one needs an exact token. For "room_rename,
     * mixed_sewage_box" the split gives " mixed_sewage_box", which trim turns into a match, while
     * "mixed_sewage_box_v2" would not match.
     */
    public boolean supportMixedSewageBox() {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(include_func)) {
            return false;
        }
        String[] split = include_func.split(",");
        for (String s : split) {
            if ("mixed_sewage_box".equals(s.trim())) {
                return true;
            }
        }
        return false;
    }

    public void setSubmodel(String submodel) {
        this.submodel = submodel;
    }

    public String getSubmodel() {
        return submodel;
    }

    public void setCleanRest(int cleanRest) {
        this.cleanRest = cleanRest;
    }

    public void setFilterRest(int filterRest) {
        this.filterRest = filterRest;
    }

    public void setFilterDay(int filterDay) {
        this.filterDay = filterDay;
    }

    public void setLastHepaTime(long lastHepaTime) {
        this.lastHepaTime = lastHepaTime;
    }

    public int getPudType() {
        return pudType;
    }

    public void setPudType(int pudType) {
        this.pudType = pudType;
    }

    public int getHardware_sdk_source() {
        return hardware_sdk_source;
    }

    public void setHardware_sdk_source(int hardware_sdk_source) {
        this.hardware_sdk_source = hardware_sdk_source;
    }

    public String getThird_product_id_tuya() {
        return third_product_id_tuya;
    }

    public void setThird_product_id_tuya(String third_product_id_tuya) {
        this.third_product_id_tuya = third_product_id_tuya;
    }

    public void setNavigation_type(int navigation_type) {
        this.navigation_type = navigation_type;
    }

    public int getNavigation_type() {
        return navigation_type;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }


    public long getLast_work_time() {
        return last_work_time;
    }

    public void setLast_work_time(long last_work_time) {
        this.last_work_time = last_work_time;
    }

    public String getThird_home_id_tuya() {
        return third_home_id_tuya;
    }

    public void setThird_home_id_tuya(String third_home_id_tuya) {
        this.third_home_id_tuya = third_home_id_tuya;
    }


    public String getHome_device_id() {
        return home_device_id;
    }

    public void setHome_device_id(String home_device_id) {
        this.home_device_id = home_device_id;
    }


    /**
     * Delegates to the static check with device_model_name, which returns false for a null name.
     */
    public boolean isM1Robot() {
        return isM1Robot(getDevice_model_name());
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public String getDevice_model_name_for_show() {
        return device_model_name_for_show;
    }

    public void setDevice_model_name_for_show(String device_model_name_for_show) {
        this.device_model_name_for_show = device_model_name_for_show;
    }

    public String getDevice_hardware_id() {
        return device_hardware_id;
    }

    public void setDevice_hardware_id(String device_hardware_id) {
        this.device_hardware_id = device_hardware_id;
    }

    public DeviceModelWorkStatusConfigsBean getDevice_model_work_status_configs() {
        return device_model_work_status_configs;
    }

    public void setDevice_model_work_status_configs(DeviceModelWorkStatusConfigsBean device_model_work_status_configs) {
        this.device_model_work_status_configs = device_model_work_status_configs;
    }

    public List<DeviceFunConfigBean> getDevice_model_func_config_list() {
        return device_model_func_config_list;
    }

    public void setDevice_model_func_config_list(List<DeviceFunConfigBean> device_model_func_config_list) {
        this.device_model_func_config_list = device_model_func_config_list;
    }

    public Integer getDevice_model_id() {
        return device_model_id;
    }

    public void setDevice_model_id(Integer device_model_id) {
        this.device_model_id = device_model_id;
    }

    public DeviceModelImageBean getDevice_model_image_configs() {
        return device_model_image_configs;
    }

    public void setDevice_model_image_configs(DeviceModelImageBean device_model_image_configs) {
        this.device_model_image_configs = device_model_image_configs;
    }

    public String getNetwork_ap_name() {
        return network_ap_name;
    }

    public void setNetwork_ap_name(String network_ap_name) {
        this.network_ap_name = network_ap_name;
    }

    public List<DeviceFunConfigBean> getPid_func_configs() {
        return pid_func_configs;
    }

    public void setPid_func_configs(List<DeviceFunConfigBean> pid_func_configs) {
        this.pid_func_configs = pid_func_configs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getInclude_func() {
        return include_func;
    }

    public void setInclude_func(String include_func) {
        this.include_func = include_func;
    }

    public long getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(long last_sync_time) {
        this.last_sync_time = last_sync_time;
    }


    public int getSupport_status() {
        return support_status;
    }

    public void setSupport_status(int support_status) {
        this.support_status = support_status;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getThird_dev_id() {
        return third_dev_id;
    }

    public void setThird_dev_id(String third_dev_id) {
        this.third_dev_id = third_dev_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public List<String> getInitHelpTipsConfigs() {
        return init_help_tips_configs;
    }

    public void setInit_help_tips_configs(List<String> init_help_tips_configs) {
        this.init_help_tips_configs = init_help_tips_configs;
    }

    public long getMember_id() {
        return member_id;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public boolean isP2pMap() {
        return p2p_map;
    }

    public void setP2p_map(boolean p2p_map) {
        this.p2p_map = p2p_map;
    }

    public String getPaired_type_list() {
        return paired_type_list;
    }

    public void setPaired_type_list(String paired_type_list) {
        this.paired_type_list = paired_type_list;
    }

    public boolean isShareDevice() {
        return isShareDevice;
    }

    public void setShareDevice(boolean shareDevice) {
        isShareDevice = shareDevice;
    }

    /**
     * Serializable nested holder for two strings, one per work status, so it can travel inside the
     * outer bean.
     */
    public static class DeviceModelWorkStatusConfigsBean implements Serializable{

        private String stopped;
        private String working;

        public String getStopped() {
            return stopped;
        }

        public void setStopped(String stopped) {
            this.stopped = stopped;
        }

        public String getWorking() {
            return working;
        }

        public void setWorking(String working) {
            this.working = working;
        }
    }

    /**
     * Fills the template in two passes, first {pid} and then {iotid}. With template
     * "maps/{pid}/{iotid}", pid "p1" and iotId "12000000", the result is "maps/p1/12". All three
     * inputs must be non-null, or replace and endsWith throw NullPointerException.
     */
    public String getMultiMapHistoryKey(String pid, String iotId) {
        String replace = multiMapHistoryKey
                .replace("{pid}", pid);
        String trim = iotId;
        // drop a trailing "000000" suffix from the iot id
        if (trim.endsWith("000000")) {
            // Only one trailing run of six zeros is removed, so "1000000000000" becomes "1000000".
            trim = trim.substring(0, trim.length() - 6);
        }
        replace = replace.replace("{iotid}", trim);
        return replace;
    }

    /**
     * Uses device_model_name. The static form calls equals on its argument, so a null model name
     * throws NullPointerException.
     */
    public boolean isMopFloor(){
        return isMopFloor(getDevice_model_name());
    }

    public static boolean isMopFloor(String model){
        return model.equals("T1");
    }

    /**
     * Reads device_model_name_for_show rather than device_model_name, and like isMopFloor it
     * throws on a null name.
     */
    public boolean isPetWater(){
        return isPetWater(getDevice_model_name_for_show());
    }

    public static boolean isPetWater(String model){
        return model.equals("PF1");
    }

    /**
     * True when device_type equals "oss2" in any letter case, or when include_func contains "oss2"
     * as a substring. Both fields null gives false.
     */
    public boolean isDeviceTypeOss2() {
        if (device_type != null && device_type.equalsIgnoreCase("oss2")) {
            return true;
        }
        if (include_func != null && include_func.contains("oss2")) {
            return true;
        }
        return false;
    }

    /**
     * 是否M1或LS1
     */
    public static boolean isM1Robot(String robotName) {
        // Exact, case-sensitive match against the three names. Calling equals on the constant
        // makes a null name return false.
        return "M1".equals(robotName) || "LS1-PRO".equals(robotName) || "LS1".equals(robotName);
    }

    public boolean isN3Robot() {
        return isN3Robot(getDevice_model_name());
    }

    /**
     * Exact match on "N3", null-safe for the same reason as isM1Robot.
     */
    public static boolean isN3Robot(String name) {
        if ("N3".equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Each constant carries a fixed integer code in value, numbered 1 to 5 in declaration order.
     * This differs from ordinal(), which starts at 0, so Tuya's value is 1 while its ordinal is 0.
     */
    public enum HardwareSdkSource {
        Tuya(1),
        Oppo(2),
        Livi(3),
        Coolkit(4),
        Brirolin(5);

        public int value;
        HardwareSdkSource(int value) {
            this.value = value;
        }
    }
}
