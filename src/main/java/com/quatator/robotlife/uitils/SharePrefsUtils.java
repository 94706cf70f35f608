/*
 * Persists app and device state as strings in the shared SharedPrefs store, turning beans and
 * lists into JSON with fastjson on write and parsing them back on read. Each data kind has a
 * setter and getter sharing one key, either a constant or a prefix joined with a device id, serial
 * number or page name, so prefixed keys hold one value per device or page. Getters return null
 * when the stored string is empty, and clear methods write an empty string instead of removing the
 * key, which the getters then read as absent. Most bean setters ignore a null argument and keep
 * the earlier value.
 */
package com.quatator.robotlife.uitils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceNoDisturbingBean;
import com.quatator.robotlife.bean.H5PagesMapConfigsBean;
import com.quatator.robotlife.bean.HomeDeviceListBean;
import com.quatator.robotlife.bean.HomeListBean;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.bean.VersionInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SharePrefsUtils {
    public static final String UPDATE_VERSION_INFO = "update_version_info";
    public static final String WORK_MODEL = "work_model";
    public static final String FAULT_ALARM = "fault_alarm";
    public static final String DEFAULT_HOME_BG_DATA = "default_home_bg_data";
    public static final String DEFAULT_DEVICE_NAME_DATA = "default_device_name_data";
    public static final String USER_INFO = "user_info";
    public static final String BREAK_CLEAN = "break_clean";
    /**
     * WATER_CHOICE_GEAR and WATER_LEVEL_GEAR hold the same key string, so setWaterChoiceData and
     * setWaterLevelData write one entry and getWaterChoiceData returns whichever was saved last.
     */
    public static final String WATER_CHOICE_GEAR = "water_power_gear";
    public static final String WATER_LEVEL_GEAR = "water_power_gear";
    public static final String WIND_POWER_GEAR = "wind_power_gear";
    public static final String VOLUME_SET = "volume_set";
    public static final String COUNTRY_INFO = "country_info";
    public static final String LANGUAGE_INFO = "language_info";
    /**
     * Not read by getRunningForeground or setRunningForeground, which take their key from the
     * caller.
     */
    public static final String RUNNING_FOREGROUND = "runningForeground";
    public static final String CARPET_BOOSTER_SWITCH = "carpetBoosterSwitch";
    public static final String ROBOT_WORK_PIC = "RobotWorkPic";
    /**
     * Joined with a page name by the first-time page methods, e.g. page "home" uses key
     * first_time_page_home.
     */
    public static final String FIRST_TIME_PAGE_PREFIX = "first_time_page_";
    public static final String HOME_INFO = "home_info";
    public static final String GUIDE_SHOW = "GUIDE_SHOW";
    /**
     * This prefix and TIMER_INFO_PREFIX are followed by the device id, giving one JSON entry per
     * device.
     */
    public static final String DEVICE_INFO_PREFIX = "device_info_";
    public static final String SENSITIVITY_CONTROL = "sensitivity_control";
    public static final String TIMER_INFO_PREFIX = "timer_info_";
    public static final String AI_CHAT_URL = "ai_chat_url";
    public static final String GOOGLE_EMAIL = "google_email";
    public static final String GOOGLE_ID = "google_id";

    public static final String BACK_WASHING_INTERVAL_CONTROL = "back_washing_interval_control";

    /**
     * Assigned only when getInstance first builds INSTANCE; every instance method reads through
     * it, so getInstance must have run before any of them.
     */
    public static SharedPrefs PREFS;
    public static final String MAP_MANAGE_CONTROL = "map_manage_control";

    public static final String H5_PAGES_MAP_CONFIGS = "h5_pages_map_configs";

    public static final String PRODUCT_TREE_CACHE_API_VERSION = "product_tree_cache_api_version";
    public static final String PRODUCT_LIST_DATA = "product_list_data";
    public static final String HELP_TREE_DATA_KEY = "key_help_tree_data";
    public static final String HELP_TREE_MD5_KEY = "key_help_tree_md5";
    public static final String PRODUCT_NET_MSG = "product_net_msg";

    public static SharePrefsUtils INSTANCE;
    public static final int PRODUCT_TREE_CURRENT_API_VERSION = 3;

    /**
     * Synchronized so threads racing on first use still create one instance, and PREFS is fetched
     * in the same step.
     */
    public static synchronized SharePrefsUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SharePrefsUtils();
            PREFS = SharedPrefs.getInstance();
        }
        return INSTANCE;
    }

    /**
     * Resets the current-home selection: string ids become empty, numeric home ids -1, the member
     * id 0, and the role and points flags false.
     */
    public void clearCurrentHomeState() {
        PREFS.setCurHomeId("");
        PREFS.setNewCurHomeId("");
        PREFS.setThirdCurHomeId(-1L);
        PREFS.setSelectHomeId(-1L);
        PREFS.setMemberId(0L);
        PREFS.setCreateHomeRole(false);
        PREFS.setShowUserPoints(false);
    }

    /**
     * A null bean is ignored and the saved user info stays; clearUserInfo is the way to erase it.
     */
    public void setUserInfo(UserInfoBean bean) {
        if (bean != null) {
            String userInfoJson = JSON.toJSONString(bean);
            PREFS.setString(USER_INFO, userInfoJson);
        }
    }

    /**
     * Returns null both when nothing was saved and after clearUserInfo, since clearing stores an
     * empty string.
     */
    public UserInfoBean getUserInfo() {
        String userInfoJson = PREFS.getString(USER_INFO, "");
        if (TextUtils.isEmpty(userInfoJson)) {
            return null;
        } else {
            return JSON.parseObject(userInfoJson, UserInfoBean.class);
        }
    }

    public void clearUserInfo() {
        PREFS.setString(USER_INFO, "");
    }


    public void setHomeInfoData(HomeListBean bean) {
        if (bean != null) {
            String homeInfoJson = JSON.toJSONString(bean);
            PREFS.setString(HOME_INFO, homeInfoJson);
        }
    }

    public HomeListBean getHomeInfoData() {
        String homeInfoJson = PREFS.getString(HOME_INFO, "");
        if (TextUtils.isEmpty(homeInfoJson)) {
            return null;
        } else {
            return JSON.parseObject(homeInfoJson, HomeListBean.class);
        }
    }

    public void clearHomeInfoData() {
        PREFS.setString(HOME_INFO, "");
    }

    /**
     * Stored under device_info_ plus devId, e.g. devId "A1" uses key device_info_A1; a null devId
     * is concatenated as the text null.
     */
    public void setDeviceInfoData(String devId, HomeDeviceListBean bean) {
        if (bean != null) {
            String deviceInfoJson = JSON.toJSONString(bean);
            PREFS.setString(DEVICE_INFO_PREFIX + devId, deviceInfoJson);
        }
    }

    public HomeDeviceListBean getDeviceInfoData(String devId) {
        String deviceInfoJson = PREFS.getString(DEVICE_INFO_PREFIX + devId, "");
        if (TextUtils.isEmpty(deviceInfoJson)) {
            return null;
        } else {
            return JSON.parseObject(deviceInfoJson, HomeDeviceListBean.class);
        }
    }

    /**
     * Serializes the whole list as one JSON array; an empty list is saved as [] and read back as
     * empty, while a null list leaves the stored value unchanged.
     */
    public void setTimerList(String devId, ArrayList<Timer> timers) {
        if (timers != null) {
            String timerListJson = JSON.toJSONString(timers);
            PREFS.setString(TIMER_INFO_PREFIX + devId, timerListJson);
        }
    }

    /**
     * Returns null when nothing was stored for this device, which callers can tell apart from an
     * empty list saved earlier.
     */
    public ArrayList<Timer> getTimerList(String devId) {
        String timerListJson = PREFS.getString(TIMER_INFO_PREFIX + devId, "");
        if (TextUtils.isEmpty(timerListJson)) {
            return null;
        } else {
            return (ArrayList<Timer>) JSON.parseArray(timerListJson, Timer.class);
        }
    }

    /**
     * This and the following DeviceFunConfigBean pairs differ only in their key; each keeps a
     * single config for the whole app, not one per device.
     */
    public void setCarpetBoosterSwitchData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String carpetBoosterJson = JSON.toJSONString(bean);
            PREFS.setString(CARPET_BOOSTER_SWITCH, carpetBoosterJson);
        }
    }

    public DeviceFunConfigBean getCarpetBoosterSwitchData() {
        String carpetBoosterJson = PREFS.getString(CARPET_BOOSTER_SWITCH, "");
        if (TextUtils.isEmpty(carpetBoosterJson)) {
            return null;
        } else {
            return JSON.parseObject(carpetBoosterJson, DeviceFunConfigBean.class);
        }
    }

    public void setWorkModelData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String workModelJson = JSON.toJSONString(bean);
            PREFS.setString(WORK_MODEL, workModelJson);
        }
    }

    public DeviceFunConfigBean getWorkModelData() {
        String workModelJson = PREFS.getString(WORK_MODEL, "");
        if (TextUtils.isEmpty(workModelJson)) {
            return null;
        } else {
            return JSON.parseObject(workModelJson, DeviceFunConfigBean.class);
        }
    }

    public void setFaultAlarmData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String faultAlarmJson = JSON.toJSONString(bean);
            PREFS.setString(FAULT_ALARM, faultAlarmJson);
        }
    }

    public DeviceFunConfigBean getFaultAlarmData() {
        String faultAlarmJson = PREFS.getString(FAULT_ALARM, "");
        if (TextUtils.isEmpty(faultAlarmJson)) {
            return null;
        } else {
            return JSON.parseObject(faultAlarmJson, DeviceFunConfigBean.class);
        }
    }

    /**
     * Stored under the back-washing key; only the local variable name matches the fault-alarm
     * pair.
     */
    public void setBackWashingIntervalTimeData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String faultAlarmJson = JSON.toJSONString(bean);
            PREFS.setString(BACK_WASHING_INTERVAL_CONTROL, faultAlarmJson);
        }
    }

    public DeviceFunConfigBean getBackWashingIntervalTimeData() {
        String faultAlarmJson = PREFS.getString(BACK_WASHING_INTERVAL_CONTROL, "");
        if (TextUtils.isEmpty(faultAlarmJson)) {
            return null;
        } else {
            return JSON.parseObject(faultAlarmJson, DeviceFunConfigBean.class);
        }
    }


    public void setBreakCleanData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String breakCleanJson = JSON.toJSONString(bean);
            PREFS.setString(BREAK_CLEAN, breakCleanJson);
        }
    }

    public DeviceFunConfigBean getBreakCleanData() {
        String breakCleanJson = PREFS.getString(BREAK_CLEAN, "");
        if (TextUtils.isEmpty(breakCleanJson)) {
            return null;
        } else {
            return JSON.parseObject(breakCleanJson, DeviceFunConfigBean.class);
        }
    }

    public void setWaterChoiceData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String waterChoiceJson = JSON.toJSONString(bean);
            PREFS.setString(WATER_CHOICE_GEAR, waterChoiceJson);
        }
    }

    public DeviceFunConfigBean getWaterChoiceData() {
        String waterChoiceJson = PREFS.getString(WATER_CHOICE_GEAR, "");
        if (TextUtils.isEmpty(waterChoiceJson)) {
            return null;
        } else {
            return JSON.parseObject(waterChoiceJson, DeviceFunConfigBean.class);
        }
    }

    /**
     * Writes the same key as setWaterChoiceData and has no getter of its own, so this value is
     * read back through getWaterChoiceData.
     */
    public void setWaterLevelData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String waterChoiceJson = JSON.toJSONString(bean);
            PREFS.setString(WATER_LEVEL_GEAR, waterChoiceJson);
        }
    }

    public void setWindPowerGearData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String windGearJson = JSON.toJSONString(bean);
            PREFS.setString(WIND_POWER_GEAR, windGearJson);
        }
    }

    public DeviceFunConfigBean getWindPowerGearData() {
        String windGearJson = PREFS.getString(WIND_POWER_GEAR, "");
        if (TextUtils.isEmpty(windGearJson)) {
            return null;
        } else {
            return JSON.parseObject(windGearJson, DeviceFunConfigBean.class);
        }
    }

    public void setVolumeSettingData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String volumeSetJson = JSON.toJSONString(bean);
            PREFS.setString(VOLUME_SET, volumeSetJson);
        }
    }

    public DeviceFunConfigBean getVolumeSettingData() {
        String volumeSetJson = PREFS.getString(VOLUME_SET, "");
        if (TextUtils.isEmpty(volumeSetJson)) {
            return null;
        } else {
            return JSON.parseObject(volumeSetJson, DeviceFunConfigBean.class);
        }
    }

    /**
     * 保存国家信息
     */
    public void setCountryInfo(CountryOrLanguageListBean.DataEntity bean) {
        if (bean != null) {
            String countryInfoJSON = JSON.toJSONString(bean);
            PREFS.setString(COUNTRY_INFO, countryInfoJSON);
        }
    }

    /**
     * 获取国家信息
     */
    public CountryOrLanguageListBean.DataEntity getCountryInfo() {
        String faultAlarmJson = PREFS.getString(COUNTRY_INFO, "");
        if (!TextUtils.isEmpty(faultAlarmJson))
            return JSON.parseObject(faultAlarmJson, CountryOrLanguageListBean.DataEntity.class);
        else
            return null;
    }

    /**
     * 清除语言信息
     */
    public void clearLanguageInfo() {
        // Writes an empty string, so getLanguageInfo returns null afterwards.
        PREFS.setString(LANGUAGE_INFO, "");
    }

    /**
     * 保存语言信息
     */
    public void setLanguageInfo(CountryOrLanguageListBean.DataEntity bean) {
        if (bean != null) {
            String languageInfoJSON = JSON.toJSONString(bean);
            PREFS.setString(LANGUAGE_INFO, languageInfoJSON);
        }
    }

    /**
     * 获取语言信息
     */
    public CountryOrLanguageListBean.DataEntity getLanguageInfo() {
        String languageInfoJSON = PREFS.getString(LANGUAGE_INFO, "");
        if (!TextUtils.isEmpty(languageInfoJSON))
            return JSON.parseObject(languageInfoJSON, CountryOrLanguageListBean.DataEntity.class);
        else return null;
    }

    /**
     * The key comes from the caller, so any boolean preference can be read here; the default is
     * returned for a key never written.
     */
    public boolean getRunningForeground(String key, boolean defBoolean) {
        return PREFS.getBoolean(key, defBoolean);
    }

    public void setRunningForeground(String key, boolean boolValue) {
        PREFS.setBoolean(key, boolValue);
    }

    public void setRobotWorkPic(String picPath) {
        PREFS.setString(ROBOT_WORK_PIC, picPath);
    }

    public String getRobotWorkPic() {
        return PREFS.getString(ROBOT_WORK_PIC, "");
    }

    /**
     * Stores false under the page's key; isFirstTimeOpenPage defaults to true, so a page counts as
     * first-time until this is called once for it.
     */
    public void setFirstTimeOpenPage(String pageName) {
        PREFS.setBoolean(FIRST_TIME_PAGE_PREFIX + pageName, false);
    }

    public boolean isFirstTimeOpenPage(String pageName) {
        return PREFS.getBoolean(FIRST_TIME_PAGE_PREFIX + pageName, true);
    }

    /**
     * The key joins GUIDE_SHOW, an underscore, the index and a fixed suffix, e.g. index 2 gives
     * GUIDE_SHOW_2 followed by that suffix; a different suffix would make every guide read as not
     * shown.
     */
    public void setShowGuide(int guideIndex) {
        PREFS.setBoolean(GUIDE_SHOW + "_" + guideIndex + "v3.4.6", true);
    }

    /**
     * Defaults to false, so a guide reads as not shown until setShowGuide stores true for its
     * index.
     */
    public boolean isShowGuide(int guideIndex) {
        return PREFS.getBoolean(GUIDE_SHOW + "_" + guideIndex + "v3.4.6", false);
    }

    public void setSensitivityControlData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String sensitivityJson = JSON.toJSONString(bean);
            PREFS.setString(SENSITIVITY_CONTROL, sensitivityJson);
        }
    }

    public DeviceFunConfigBean getSensitivityControlData() {
        String sensitivityJson = PREFS.getString(SENSITIVITY_CONTROL, "");
        if (TextUtils.isEmpty(sensitivityJson)) {
            return null;
        } else {
            return JSON.parseObject(sensitivityJson, DeviceFunConfigBean.class);
        }
    }

    public void setMapManageControlData(DeviceFunConfigBean bean) {
        if (bean != null) {
            String volumeSetJson = JSON.toJSONString(bean);
            PREFS.setString(MAP_MANAGE_CONTROL, volumeSetJson);
        }
    }

    public DeviceFunConfigBean getMapManageControlData() {
        String volumeSetJson = PREFS.getString(MAP_MANAGE_CONTROL, "");
        if (TextUtils.isEmpty(volumeSetJson)) {
            return null;
        } else {
            return JSON.parseObject(volumeSetJson, DeviceFunConfigBean.class);
        }
    }


    /**
     * Uses a literal key rather than a constant; one no-disturb bean is kept for the whole app.
     */
    public void setNoDisturbingBean(DeviceNoDisturbingBean bean) {
        if (bean != null) {
            String jsonValue = JSON.toJSONString(bean);
            PREFS.setString("device_no_disturbing_info", jsonValue);
        }
    }

    public DeviceNoDisturbingBean getNoDisturbingBean() {
        String jsonValue = PREFS.getString("device_no_disturbing_info", "");
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        } else {
            return JSON.parseObject(jsonValue, DeviceNoDisturbingBean.class);
        }
    }

    public void setChatUrl(String chatUrl) {
        PREFS.setString(AI_CHAT_URL, chatUrl);
    }

    public String getChatUrl() {
        return PREFS.getString(AI_CHAT_URL, "");
    }

    public void setProductNetMsg(String data) {
        PREFS.setString(PRODUCT_NET_MSG, data);
    }

    public String getProductNetMsg() {
        return PREFS.getString(PRODUCT_NET_MSG, "");
    }

    /**
     * The help tree text and the string passed to setHelpTreeNetMsg live under separate keys, and
     * both read back as an empty string, not null, when unset.
     */
    public void setHelpTreeData(String data) {
        PREFS.setString(HELP_TREE_DATA_KEY, data);
    }

    public String getHelpTreeData() {
        return PREFS.getString(HELP_TREE_DATA_KEY, "");
    }

    public void setHelpTreeNetMsg(String md5) {
        PREFS.setString(HELP_TREE_MD5_KEY, md5);
    }

    public String getHelpTreeNetMsg() {
        return PREFS.getString(HELP_TREE_MD5_KEY, "");
    }

    public void setProductTreeCacheApiVersion(int version) {
        PREFS.setInt(PRODUCT_TREE_CACHE_API_VERSION, version);
    }

    public int getProductTreeCacheApiVersion() {
        // Returns 0 when no version was ever stored, which differs from
        // PRODUCT_TREE_CURRENT_API_VERSION (3).
        return PREFS.getInt(PRODUCT_TREE_CACHE_API_VERSION, 0);
    }

    /**
     * Takes text that is already JSON; getProductListData parses it as an array of product
     * entries.
     */
    public void setProductListData(String data) {
        PREFS.setString(PRODUCT_LIST_DATA, data);
    }

    public List<ProductListBean.DataEntity> getProductListData() {
        String productListJson = PREFS.getString(PRODUCT_LIST_DATA, "");
        if (TextUtils.isEmpty(productListJson)) {
            return null;
        } else {
            return JSON.parseArray(productListJson, ProductListBean.DataEntity.class);
        }
    }

    /**
     * The key is "map_" or "path_" followed by the serial number, e.g. sn "X9" with isMap false
     * uses path_X9, so a device's map and path are stored apart.
     */
    public void saveLastMap(String sn, boolean isMap, String data) {
        PREFS.setString((isMap ? "map" : "path") + "_" + sn, data);
    }

    public String getLastMap(String sn, boolean isMap) {
        return PREFS.getString((isMap ? "map" : "path") + "_" + sn, "");
    }

    /**
     * Has no null check: a null config is serialized and written as fastjson's text for null
     * instead of being skipped.
     */
    public void setH5PagesMapConfigs(H5PagesMapConfigsBean config) {
        LogUtil.d("H5PagesMapConfigsBean", "H5PagesMapConfigsBean     setH5PagesMapConfigs");
        PREFS.setString(H5_PAGES_MAP_CONFIGS, JSON.toJSONString(config));
    }

    public H5PagesMapConfigsBean getH5PagesMapConfigs() {
        String configJson = PREFS.getString(H5_PAGES_MAP_CONFIGS, "");
        if (TextUtils.isEmpty(configJson)) {
            return null;
        } else {
            LogUtil.d("H5PagesMapConfigsBean", "H5PagesMapConfigsBean     getH5PagesMapConfigs");
            return JSON.parseObject(configJson, H5PagesMapConfigsBean.class);
        }
    }

    /**
     * A null info erases the stored value by writing an empty string, so getUpdateVersionInfo then
     * returns null.
     */
    public void setUpdateVersionInfo(VersionInfoBean info) {
        if (info == null) {
            PREFS.setString(UPDATE_VERSION_INFO, "");
        } else {
            String json = JSON.toJSONString(info);
            PREFS.setString(UPDATE_VERSION_INFO, json);
        }
    }

    /**
     * 获取版本信息
     */
    public VersionInfoBean getUpdateVersionInfo() {
        String infoJson = PREFS.getString(UPDATE_VERSION_INFO, "");
        if (TextUtils.isEmpty(infoJson)) {
            return null;
        } else {
            return JSON.parseObject(infoJson, VersionInfoBean.class);
        }
    }


    /**
     * Takes an already serialized JSON array of strings, which getDefaultHomeBgData parses into a
     * list.
     */
    public void setDefaultHomeBgData(String defBgJson) {
        PREFS.setString(DEFAULT_HOME_BG_DATA, defBgJson);
    }

    public List<String> getDefaultHomeBgData() {
        String defBgJson = PREFS.getString(DEFAULT_HOME_BG_DATA, "");
        if (TextUtils.isEmpty(defBgJson)) {
            return null;
        } else {
            return JSON.parseArray(defBgJson, String.class);
        }
    }

    public void setDefaultDeviceNameData(String nameJson) {
        PREFS.setString(DEFAULT_DEVICE_NAME_DATA, nameJson);
    }

    public List<String> getDefaultDeviceNameData() {
        String nameJson = PREFS.getString(DEFAULT_DEVICE_NAME_DATA, "");
        if (TextUtils.isEmpty(nameJson)) {
            return null;
        } else {
            return JSON.parseArray(nameJson, String.class);
        }
    }

    /**
     * Generic accessors for keys with no dedicated method; the given default is returned for a key
     * never written.
     */
    public long getCommonLong(String key, long def) {
        return PREFS.getLong(key, def);
    }

    public void setCommonLong(String key, long value) {
        PREFS.setlong(key, value);
    }

    public String getCommonString(String key, String def) {
        return PREFS.getString(key, def);
    }

    public void setCommonString(String key, String value) {
        PREFS.setString(key, value);
    }
}
