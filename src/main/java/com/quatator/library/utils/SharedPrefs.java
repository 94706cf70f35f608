/*
 * Keeps the app's persisted settings in one private SharedPreferences file, reached through a
 * lazily created singleton, so login tokens, region hosts, home and device selections, per-device
 * flags and tip timestamps all share one key space. Callers go through getInstance, which builds
 * the object from the static appContext on first use; setContext therefore only matters if it runs
 * before that first construction. Every write except commitStringChanges uses apply, which updates
 * the in-memory map at once and writes to disk in the background. Many keys are built at runtime
 * from a device id or type, and a few getters read the same key under different names.
 */
package com.quatator.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;


import com.quatator.library.base.Config;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;


/**
 * The public key constants let callers reach these entries through the generic accessors such as
 * getCommonString or setBoolean. Each entry's value type is fixed by whichever setter wrote it,
 * and reading it back with a different typed getter makes SharedPreferences throw
 * ClassCastException.
 */
public class SharedPrefs {

    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String COUNTRY_CODE_KEY = "country_code";
    public static final String LOADING_PIC_KEY = "loading_pic";


    /**
     * Stored as an int through setNeedBindAcount; getNeedBindAcount returns -1 when nothing has
     * been written.
     */
    public static final String NEED_BIND_ACCOUNT_KEY = "NEED_BIND_ACCOUNT";
    public static final String SUPPER_ONE_LOGIN_KEY = "supper_one_login";
    public static final String NEED_UPDATE_NICK_NAME_KEY = "need_update_nick_name";  // 第三方登录需要更新昵称

    public static final String DEVICE_ID_KEY = "device_id";  // 设备的deviceId
    /**
     * Backs both getPetDeviceModelName and getDeviceModelName, so a write through either one
     * changes what the other returns and what isM3 decides.
     */
    public static final String DEVICE_MODEL_NAME_KEY = "device_model_name";   // 设备型号
    public static final String HARDWARE_SDK_SOURCE = "hardware_sdk_source"; // 使用哪知道sdk：ez或者oit
    public static final String SYNC_LANGUAGE_KEY = "sync_language"; // 是否支持同步语言
    public static final String DEVICE_SERIAL_NUMBER_KEY = "device_serial_number";  // 设备的SN码
    public static final String DEVICE_NAME_M1_KEY = "device_name_m1"; // 智能设备的型号
    public static final String KEY_AGREE_PRIVACY = "key_agree_privacy"; // 是否同意隐私协议
    public static final String USE_MAP_INDEX_KEY = "use_map_index";
    public static final String SUPPORT_BLUETOOTH_KEY = "support_bluetooth";
    public static final String IS_SHARE_DEVICE_KEY = "is_share_device"; // 是否分享激活的设备
    public static final String SHARE_DEVICE_ID_KEY = "share_device_id"; // 分享激活的设备ID

    public static final String BIND_PRODUCT_SSID_KEY = "bind_product_ssid";  // 设备的Wifi名称
    public static final String BIND_PRODUCT_WIFI_PSW_KEY = "bind_product_wifi_psw";  // 设备的Wifi密码
    public static final String MAP_SAVE_SWITCH_TIP_TIME_KEY = "map_save_switch_tip_time"; // 创建地图地图保存开关提示时间
    public static final String MAP_SAVE_RESULT_TIP_TIME_KEY = "map_save_result_tip_time"; // 创建地图地图保存结果提示时间
    public static final String ON_CHARGING_PILE_TIP_TIME_KEY = "on_charging_pile_tip_time"; // 创建地图放在充电桩提示时间
    /**
     * Used only as a prefix: the per-device accessors append "_" and the device id, for example
     * "device_conn_success_wifi_psw_d1" for device "d1".
     */
    public static final String DEVICE_CONN_SUCCESS_WIFI_PSW_KEY = "device_conn_success_wifi_psw"; // 设备成功连接的Wifi密码
    /**
     * Used as a suffix after the device id with no separator, giving keys such as
     * "d1video_file_address".
     */
    public static final String VIDEO_FILE_ADDRESS_KEY = "video_file_address"; // 设备实时视频文件地址
    /**
     * The per-device ad dialog accessors spell this text inline and append "_" plus the device id,
     * so they never read or write this bare key itself.
     */
    public static final String AD_DIALOG_LAST_SHOW_TIME_KEY = "ad_dialog_last_show_time";  // 广播弹窗拼接页面或者版本信息的上一次弹窗时间
    public static final String SHOW_POINTS_MALL_KEY = "show_points_mall"; // 是否显示积分商城
    public static final String SHOW_USER_POINTS_KEY = "show_user_points"; // 是否显示用户积分信息


    public static final String SELECTED_COUNTRY_KEY = "selected_country"; // 是否已经进行过国家选择
    public static final String SMS_PLATFORM_KEY = "sms_platform"; // 短信平台
    public static final String HOST_URL_KEY = "host_url";  // 地区URL
    /**
     * Independent of HOST_URL_KEY; each of the two getters applies its own fallback when its entry
     * is empty.
     */
    public static final String OTHER_HOST_URL_KEY = "other_host_url";  // 地区URL
    public static final String BIND_DEVICE_PIC_KEY = "bind_device_pic";  // 绑定设备的类型对应的图片
    public static final String BIND_PRODUCT_NAME_KEY = "bind_product_name";  // 设备的名称(产品名称)
    public static final String BIND_PRODUCT_TYPE_KEY = "bind_product_type";  // 设备类型
    public static final String CLIENT_H5_MD5_CACHE_KEY = "client_h5_md5_cache";  // 页面h5的MD5缓存
    public static final String LATEST_VERSION_DESC_KEY = "latest_version_desc";  // 最新版本信息的描述用于显示在Dialog提示用户进行升级
    public static final String BIND_PRODUCT_SUPPER_EZ_KEY = "bind_product_supper_ez";  // 是否支持ez
    public static final String AGREEMENT_ACCREDIT_KEY = "agreement_accredit"; // 同意授权

    public static final String THIRD_REG_UUID_KEY = "third_reg_uuid";//获取第三方的设备UUID
    /**
     * Stored as an int; getCurrentCountryId returns -1 when no country id has been saved.
     */
    public static final String COUNTRY_ID_KEY = "country_id";//商城服务获取当前国家的id


    /**
     * Caches the Android ID the first time getStableDeviceUuid obtains a non-empty one; clearing
     * the file removes it, and the next call reads the ID again.
     */
    public static final String STABLE_DEVICE_UUID_KEY = "stable_device_uuid"; // App设备UUID

    public static final String THIRD_ACCOUNT_INFO_KEY = "third_account_info";//第三方解析的账号信息
    public static final String THIRD_CUR_HOME_ID_KEY = "current_third_home_id";//第三方当前的家庭id


    public static final String LANGUAGE_KEY = "language"; // 语言类型
    public static final String PREFERRED_LANGUAGE_KEY = "preferred_language"; // 首选语言

    //渠道id
    public static final String KEY_SOURCE_PACKAGE_CHANNEL_ID_KEY = "key_source_package_channel_id";
    public static final String KEY_USER_CHANNEL_ID_KEY = "key_user_channel_id";

    public static final String CURRENT_HOME_ID_KEY = "current_home_id"; // 当前家庭Id
    /**
     * Holds a string home id kept apart from CURRENT_HOME_ID_KEY; the long entries
     * "select_home_id" and THIRD_CUR_HOME_ID_KEY are further separate entries, so setting one
     * never updates the others.
     */
    public static final String NEW_CURRENT_HOME_ID_KEY = "new_current_home_id"; // 新当前家庭Id

    /**
     * Stored as a long; getMemberId returns 0 when unset, not the -1 most other id getters use.
     */
    public static final String DEVICE_MEMBER_ID_KEY = "device_member_id";//读取所在家庭下的所有设备

    public static final String OIT_TYPE_KEY = "oit_type";


    /**
     * Within this class only getInstance assigns it; it stays null until the first getInstance
     * call.
     */
    public static SharedPrefs instance = null;

    /**
     * The first non-null context wins: setContext and the constructor both assign only while it is
     * still null, and getStableDeviceUuid reads it before falling back to UIUtils.
     */
    public static Context appContext = null;

    /**
     * Bound once in the constructor; every accessor reads and writes through this one
     * SharedPreferences object.
     */
    public final SharedPreferences prefs;

    /**
     * Synchronized on the class, so two threads making the first call still receive one shared
     * object; each later call also takes the lock before returning the cached instance.
     */
    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    /**
     * Public, so callers can also build extra wrappers with new; they open the same file name, and
     * Context hands back the same SharedPreferences object for a given name within a process, so
     * they see the same data. If appContext is null and UIUtils also returns null, getPackageName
     * throws NullPointerException.
     */
    public SharedPrefs() {
        if (appContext == null) {
            appContext = UIUtils.getApplicationContext();
        }
        // The file name is the package name plus a suffix, e.g. package "a.b" gives the file
        // "a.b_preference".
        String PREFS_FILENAME = new String(appContext.getPackageName() + "_preference");

        prefs = appContext.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);

    }

    /**
     * Has no effect once appContext is set, which includes any time after the first getInstance,
     * because the constructor fills it in.
     */
    public static void setContext(Context context) {
        if (appContext == null) {
            appContext = context;
        }
    }


    /**
     * 清楚本地sharedPreference 所有保存数据
     */
    public void clearShardPreferencesData() {
        // Wipes every entry in the file, including tokens, privacy consent, host URLs and the
        // cached stable device UUID, and does so asynchronously through apply.
        prefs.edit().clear().apply();
    }

    /**
     * 对外公开多设置，清理操作。
     *
     * @return 提交成功与否
     */
    public boolean commitStringChanges(Map<String, String> setMap, Set<String> removeSet) {
        // All changes go into one editor, so they land together in a single commit or not at all.
        SharedPreferences.Editor editor = prefs.edit();
        if (removeSet != null) {
            // Removals are queued first; because the puts are queued after them on the same
            // editor, a key that appears in both collections ends up holding the new value.
            for (String key : removeSet) {
                editor.remove(key);
            }
        }
        if (setMap != null) {
            for (String key : setMap.keySet()) {
                // Every value passes through Md5Utils.encrypt, so these entries must be read back
                // with getString, which decrypts; getCommonString would return the stored
                // encrypted form.
                editor.putString(key, Md5Utils.encrypt(setMap.get(key)));
            }
        }
        // Unlike the other writers, commit blocks until the disk write finishes and returns false
        // if it fails.
        return editor.commit();
    }

    /**
     * @return 该域名下的uid
     */
    public String getUserId() {
        // Returns an empty string when no user id has been stored; setUserId writes the same
        // "user_id" key.
        return prefs.getString("user_id", "");
    }

    public void setUserId(String uid) {
        prefs.edit().putString("user_id", uid).apply();
    }

    /**
     * @return 上次登录时使用的账号名
     */
    public String getRecordAccount() {
        return prefs.getString("record_account", "");
    }

    public void setRecordAccount(String recordAccount) {
        prefs.edit().putString("record_account", recordAccount).apply();
    }


    /**
     * @return target域名的access_token。
     */
    public String getAccessToken() {
        return prefs.getString(ACCESS_TOKEN_KEY, "");
    }

    /**
     * 设置当前域名下的access_token。
     */
    public void setAccessToken(String accessToken) {
        prefs.edit().putString(ACCESS_TOKEN_KEY, accessToken).apply();
    }

    /**
     * 获取coolkit的accessToken
     */
    public String getAccessTokenCoolkit() {
        return prefs.getString("access_token_coolkit", "");
    }
    /**
     * Raw string read with an empty-string default. Values written by setString or
     * commitStringChanges come back in their stored, encrypted form here.
     */
    public String getCommonString(String key) {
        return prefs.getString(key, "");
    }
    public void setCommonString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
    /**
     * Always defaults to false; use getBoolean when a different default is needed.
     */
    public boolean getCommonBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
    public void setCommonBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
    /**
     * 设置coolkit的accessToken
     *
     * @param accessToken accessToken
     */
    public void setAccessTokenCoolkit(String accessToken) {
        prefs.edit().putString("access_token_coolkit", accessToken).apply();
    }

    /**
     * 获取RefreshAccessToken
     */

    public String getRefreshAccessToken() {
        return prefs.getString("access_token_refresh", "");
    }


    /**
     * 设置RefreshAccessToken
     */

    public void setRefreshAccessToken(String accessToken) {
        prefs.edit().putString("access_token_refresh", accessToken).apply();
    }

    /**
     * 设置RefreshToken
     */

    public void setRefreshToken(String accessToken) {
        prefs.edit().putString("refresh_token", accessToken).apply();
    }


    /**
     * 获取RefreshToken
     */
    public String getRefreshToken() {
        return prefs.getString("refresh_token", "");
    }

    /**
     * 设置appKey
     */

    public void setAppKey(String appKey) {
        prefs.edit().putString("appKey_coolkit", appKey).apply();
    }

    /**
     * 获取appKey
     */

    public String getAppKey() {
        return prefs.getString("appKey_coolkit", "");
    }

    /**
     * 设置AccessExpireTime
     */


    public void setExpireTime(long accessExpireTime) {
        // Stored as a long; getExpireTime returns -1 when no expiry has been saved.
        prefs.edit().putLong("access_expire_time_coolkit", accessExpireTime).apply();
    }

    /**
     * 获取AccessExpireTime
     */

    public long getExpireTime() {
        return prefs.getLong("access_expire_time_coolkit", -1);
    }

    /**
     * 设置SocketHostCoolkit
     */
    public void setCoolkitSocketHost(String host) {
        prefs.edit().putString("socket_host_coolkit", host).apply();
    }

    /**
     * 获取SocketHostCoolkit
     */

    public String getCoolkitSocketHost() {
        return prefs.getString("socket_host_coolkit", "");
    }


    /**
     * 设置HostCoolkit
     */


    public void setCoolkitHost(String host) {
        prefs.edit().putString("coolkit_host", host).apply();
    }

    /**
     * 获取HostCoolkit
     */

    public String getCoolkitHost() {
        return prefs.getString("coolkit_host", "");
    }


    /**
     * 设置MapIdCoolkit
     */

    public void setMapIdCoolkit(String id) {
        prefs.edit().putString("map_id_coolkit", id).apply();
    }

    /**
     * 获取MapIdCoolkit
     */


    public String getMapIdCoolkit() {
        // Returns "0000" rather than an empty string when no map id has been saved.
        return prefs.getString("map_id_coolkit", "0000");
    }


    /**
     * 获取CheckUserTokenBrirolin
     */
    public String getUserTokenBrirolin() {
        return prefs.getString("check_user_token_brirolin", "");
    }


    /**
     * 设置CheckUserTokenBrirolin
     */

    public void setUserTokenBrirolin(String host) {
        prefs.edit().putString("check_user_token_brirolin", host).apply();
    }


    /**
     * 获取Region
     */

    public String getRegion() {

        return prefs.getString("region_coolkit", "");
    }

    /**
     * 设置Region
     */

    public void setRegion(String host) {

        prefs.edit().putString("region_coolkit", host).apply();
    }


    /**
     * 获取WebSocketWss
     */

    public String getWebSocketWss() {

        // When nothing is stored this returns a fixed built-in secure WebSocket endpoint; the
        // fallback is not written back, so it applies again on every call until setWebSocketWss
        // runs.
        return prefs.getString("webSocket_wss", "wss://cn-pconnect2.coolkit.cn:443/api/ws");
    }


    /**
     * 设置WebSocketWss
     */
    public void setWebSocketWss(String host) {
        prefs.edit().putString("webSocket_wss", host).apply();
    }


    /**
     * 获取当前的国家id
     */
    public int getCurrentCountryId() {
        // Returns -1 when no country id has been saved.
        return prefs.getInt(COUNTRY_ID_KEY, -1);
    }

    /**
     * 设置当前的国家
     */
    public void setCurrentCountryId(int currentCountry) {

        prefs.edit().putInt(COUNTRY_ID_KEY, currentCountry).apply();
    }


    /**
     * @return 当前国家
     */
    public String getCurrentCountry() {
        return prefs.getString("current_country", "");
    }


    /**
     * 设置当前国家
     *
     * @param currentCountry 国家
     */
    public void setCurrentCountry(String currentCountry) {
        prefs.edit().putString("current_country", currentCountry).apply();
    }

    /**
     * @return 商城服务获取当前国家的区号
     */
    public String getCurrentCountryCode() {
        return prefs.getString(COUNTRY_CODE_KEY, "");
    }


    /**
     * 设置商城服务获取当前国家的区号
     *
     * @param currentCountryCode 国际区号
     */
    public void setCurrentCountryCode(String currentCountryCode) {

        prefs.edit().putString(COUNTRY_CODE_KEY, currentCountryCode).apply();
    }

    /**
     * @return 是否已经进行过国家选择
     */
    public boolean getSelectedCountry() {
        return prefs.getBoolean(SELECTED_COUNTRY_KEY, false);
    }

    public void setSelectedCountry(boolean selected) {
        prefs.edit().putBoolean(SELECTED_COUNTRY_KEY, selected).apply();
    }

    public void setIotPlatform(int iotPlatform) {
        prefs.edit().putInt("iot_platform", iotPlatform).apply();
    }

    public int getIotPlatform() {
        // Defaults to 1 when no platform value has been saved.
        return prefs.getInt("iot_platform", 1);
    }

    /**
     * 设置ThirdAccountInfo
     */
    public void setThirdAccountInfo(String host) {
        prefs.edit().putString(THIRD_ACCOUNT_INFO_KEY, host).apply();

    }

    /**
     * 获取ThirdAccountInfo
     */
    public String getThirdAccountInfo() {
        return prefs.getString(THIRD_ACCOUNT_INFO_KEY, "");
    }


    /**
     * 设置LANGUAGE_KEY
     *
     * @param host
     */
    public void setCurrentLanguage(String host) {
        prefs.edit().putString(LANGUAGE_KEY, host).apply();

    }

    /**
     * 获取CurrentLanguage
     */
    public String getCurrentLanguage() {
        return prefs.getString(LANGUAGE_KEY, "");
    }


    public boolean isNeedUpdatePassword() {
        // Defaults to false, so no password update is requested until setNeedUpdatePassword(true)
        // runs.
        return prefs.getBoolean("update_password", false);
    }

    public void setNeedUpdatePassword(boolean isCreate) {

        prefs.edit().putBoolean("update_password", isCreate).apply();
    }


    // 第三方获取到的自定义设备UUID;
    public String getThirdRegUuid() {
        return prefs.getString(THIRD_REG_UUID_KEY, "");
    }

    public void setThirdRegUuid(String uuid) {
        prefs.edit().putString(THIRD_REG_UUID_KEY, uuid).apply();
    }


    public boolean isRemoveDevice() {
        return prefs.getBoolean("remove_device", false);
    }

    public void setRemoveDevice(boolean isCreate) {

        prefs.edit().putBoolean("remove_device", isCreate).apply();
    }


    public String getPetDeviceModelName() {
        // Reads DEVICE_MODEL_NAME_KEY, the same entry as getDeviceModelName.
        return prefs.getString(DEVICE_MODEL_NAME_KEY, "");
    }

    public void setPetDeviceModelName(String petDeviceModelName) {
        prefs.edit().putString(DEVICE_MODEL_NAME_KEY, petDeviceModelName).apply();
    }


    public boolean getShowBuildMapTipDialog() {
        // Defaults to true, unlike most flags here: the tip counts as showable until
        // setShowBuildMapTipDialog(false) is called.
        return prefs.getBoolean("build_map_tip", true);
    }


    public void setShowBuildMapTipDialog(boolean isCreate) {
        prefs.edit().putBoolean("build_map_tip", isCreate).apply();
    }

    public boolean getSupperOneLogin() {
        return prefs.getBoolean(SUPPER_ONE_LOGIN_KEY, false);
    }


    public void setSupperOneLogin(boolean supperOneLogin) {
        prefs.edit().putBoolean(SUPPER_ONE_LOGIN_KEY, supperOneLogin).apply();
    }


    /**
     * 是否更新了 APP
     */
    public boolean isUpdateApp() {
        return prefs.getBoolean("update_app", false);
    }

    public void setUpdateApp(boolean isUpdate) {
        prefs.edit().putBoolean("update_app", isUpdate).apply();
    }


    public int getIotType() {
        // 默认选择tuya
        return prefs.getInt(OIT_TYPE_KEY, Config.OitType.TUYA);
    }

    public void setIotType(int iotType) {
        prefs.edit().putInt(OIT_TYPE_KEY, iotType).apply();
    }

    /**
     * 获取CurrentOtaVersion版本号
     */
    public String getCurrentOtaVersion() {
        return prefs.getString("current_ota_version", "");
    }

    /**
     * 设置CurrentOtaVersion版本号
     */
    public void setCurrentOtaVersion(String currentOtaVersion) {
        prefs.edit().putString("current_ota_version", currentOtaVersion).apply();
    }


    /**
     * 获取第三方pid
     */
    public String getThirdPid() {
        return prefs.getString("third_pid", "");
    }

    /**
     * 设置第三方pid
     *
     * @param thirdPid
     */
    public void setThirdPid(String thirdPid) {
        prefs.edit().putString("third_pid", thirdPid).apply();
    }

    /**
     * 设置第三方产品Id
     */
    public void setProductId(String appKey) {
        prefs.edit().putString("third_product_id", appKey).apply();
    }

    /**
     * 获取第三方产品Id
     *
     * @return 产品Id
     */
    public String getProductId() {
        return prefs.getString("third_product_id", "");
    }

    /**
     * @return 第三方当前的家庭id
     */
    public long getThirdCurHomeId() {
        // Returns -1 when no third-party home id has been saved.
        return prefs.getLong(THIRD_CUR_HOME_ID_KEY, -1);
    }

    /**
     * 设置第三方当前的家庭id
     *
     * @param homeId
     */
    public void setThirdCurHomeId(Long homeId) {
        // Takes a boxed Long; passing null throws NullPointerException during unboxing, so nothing
        // is written.
        prefs.edit().putLong(THIRD_CUR_HOME_ID_KEY, homeId).apply();
    }

    /**
     * 设置设备UUID
     *
     * @param device_uuid
     */
    public void setDeviceUuid(String device_uuid) {
        prefs.edit().putString("device_uuid", device_uuid).apply();
    }

    /**
     * 获取当前的设备UUID
     */
    public String getDeviceUuid() {
        return prefs.getString("device_uuid", "");
    }

    /**
     * 设置请求体
     *
     * @param request_body
     */
    public void setRequestBody(String request_body) {
        prefs.edit().putString("request_body", request_body).apply();
    }

    /**
     * 获取请求体
     */
    public String getRequestBody() {
        return prefs.getString("request_body", "");
    }


    /**
     * 设置语言
     *
     * @param language 语言
     */
    public void setPreferredLanguage(String language) {
        prefs.edit().putString(PREFERRED_LANGUAGE_KEY, language).apply();
    }

    /**
     * @return 语言
     */
    public String getPreferredLanguage() {
        return prefs.getString(PREFERRED_LANGUAGE_KEY, "");
    }


    /**
     * 获取第三方平台解析失败的后台返回的数据
     */
    public String getNeedUpdateNickName() {
        return prefs.getString(NEED_UPDATE_NICK_NAME_KEY, "");
    }

    /**
     * 设置第三方平台解析失败的后台返回的数据
     *
     * @param needUpdateNickName
     */

    public void setNeedUpdateNickName(String needUpdateNickName) {
        prefs.edit().putString(NEED_UPDATE_NICK_NAME_KEY, needUpdateNickName).apply();
    }


    /**
     * 设置第三方解绑(用户已解绑第三方设备)
     *
     * @param bindOrUnBind
     */
    public void setNeedBindAcount(int bindOrUnBind) {
        prefs.edit().putInt(NEED_BIND_ACCOUNT_KEY, bindOrUnBind).apply();
    }

    /**
     * 获取第三方平台解绑(用户已解绑第三方设备)
     */
    public int getNeedBindAcount() {

        // Returns -1 when nothing is stored, which is distinct from any value written through
        // setNeedBindAcount.
        return prefs.getInt(NEED_BIND_ACCOUNT_KEY, -1);

    }

    /**
     * 获取是否支持5G
     */
    public String getIsSupport_5G() {
        return prefs.getString("isSupport_5G", "");
    }

    /**
     * 设置是否支持5G
     *
     * @param isSupport_5G
     */

    public void setIsSupport_5G(String isSupport_5G) {

        prefs.edit().putString("isSupport_5G", isSupport_5G).apply();
    }


    /**
     * 获取首页加载图片
     */
    public String getLoadingPic() {
        return prefs.getString(LOADING_PIC_KEY, "");
    }

    /**
     * 设置首页加载图片
     *
     * @param loadingPic
     */
    public void setLoadingPic(String loadingPic) {
        prefs.edit().putString(LOADING_PIC_KEY, loadingPic).apply();
    }


    /**
     * 设置是否同意权限
     *
     * @param agree
     */

    public void setAgreePrivacy(boolean agree) {
        prefs.edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }

    /**
     * 是否同意权限
     */

    public Boolean getAgreePrivacy() {

        // The primitive result is boxed, so this never returns null and yields false when the user
        // has not agreed.
        return prefs.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setBoolean(String key, boolean hasShow) {
        // Generic flag writer; the same key must not also be written with setInt or setlong, or
        // typed reads of it will throw ClassCastException.
        prefs.edit().putBoolean(key, hasShow).apply();
    }

    public boolean getBoolean(String key, boolean value) {
        // The caller supplies the default; compare getCommonBoolean, whose default is fixed at
        // false.
        return prefs.getBoolean(key, value);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        // The caller supplies the default returned when the key is absent.
        return prefs.getInt(key, defaultValue);
    }

    public void setlong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * @return 所有以指定前缀开头的key
     */
    public Set<String> getKeysWithPrefix(String prefix) {
        // Builds a new set from a snapshot of all stored keys, so callers may modify the result
        // freely.
        Set<String> keys = new HashSet<>();
        for (String key : prefs.getAll().keySet()) {
            // Matching is a plain case-sensitive prefix test. An empty prefix matches every key,
            // and the prefix "adv_" matches both "adv_x" and "adv_count_x".
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }


    /**
     * 保存加密后的字符串
     *
     * @param key
     * @param psd
     */
    public void setString(String key, String psd) {
        // Saves the value in the form produced by Md5Utils.encrypt; read it only with getString,
        // which applies the matching decrypt.
        prefs.edit().putString(key, Md5Utils.encrypt(psd)).apply();
    }

    /**
     * 获取保存的字符串
     *
     * @param key
     * @return 返回解密后的字符串
     */
    public String getString(String key, String defaultValue) {
        // When the key is absent, the supplied defaultValue is also passed through
        // Md5Utils.decrypt, so the caller receives whatever decrypt returns for it rather than the
        // raw default.
        return Md5Utils.decrypt(prefs.getString(key, defaultValue));
    }


    public String getHelpUrl() {
        // Returns an empty string when no help URL has been stored.
        return prefs.getString("help_url", "");
    }

    public void setHelpUrl(String helpUrl) {
        prefs.edit().putString("help_url", helpUrl).apply();
    }


    public String getBindProductSSID() {
        return prefs.getString(BIND_PRODUCT_SSID_KEY, "");
    }

    public void setBindProductSSID(String bindProductSSID) {
        prefs.edit().putString(BIND_PRODUCT_SSID_KEY, bindProductSSID).apply();
    }

    public String getBindProductWifiPsd() {
        return prefs.getString(BIND_PRODUCT_WIFI_PSW_KEY, "");
    }

    public void setBindProductWifiPsd(String bindProductWifiPsd) {
        prefs.edit().putString(BIND_PRODUCT_WIFI_PSW_KEY, bindProductWifiPsd).apply();
    }


    /**
     * 获取updateVersion
     *
     * @return 版本更新
     */
    public String getUpdateVersion() {
        return prefs.getString(LATEST_VERSION_DESC_KEY, "");
    }

    /**
     * 设置UpdateVersion
     */
    public void setUpdateVersion(String updateVersion) {
        prefs.edit().putString(LATEST_VERSION_DESC_KEY, updateVersion).apply();
    }


    /**
     * 获取clientH5Md5Cache
     *
     * @return 页面h5的MD5缓存
     */
    public String getClientH5Md5Cache() {
        return prefs.getString(CLIENT_H5_MD5_CACHE_KEY, "");
    }

    /**
     * 设置ClientH5Md5Cache
     */
    public void setClientH5Md5Cache(String clientH5Md5Cache) {
        prefs.edit().putString(CLIENT_H5_MD5_CACHE_KEY, clientH5Md5Cache).apply();
    }


    /**
     * 获取hardware_sdk_source
     */
    public String getHardware_sdk_source() {
        // Defaults to "1" when no SDK source has been saved.
        return prefs.getString(HARDWARE_SDK_SOURCE, "1");
    }

    /**
     * 设置hardware_sdk_source
     */
    public void setHardware_sdk_source(String hardware_sdk_source) {
        prefs.edit().putString(HARDWARE_SDK_SOURCE, hardware_sdk_source).apply();
    }


    /**
     * 兼容逻辑  保存 智能设备的模式 ，M1/M3/M4
     *
     * @param m1
     */
    public void setDeviceNameM1(String m1) {
        prefs.edit().putString(DEVICE_NAME_M1_KEY, m1).apply();
    }

    public String getDeviceNameM1() {
        return prefs.getString(DEVICE_NAME_M1_KEY, "");
    }


    public boolean isBluetoothConnect() {
        // Reads the same key that setBluetoothConnect writes; the default is false.
        return prefs.getBoolean(SUPPORT_BLUETOOTH_KEY, false);  // 默认不支持蓝牙
    }

    public void setBluetoothConnect(boolean boo) {
        prefs.edit().putBoolean(SUPPORT_BLUETOOTH_KEY, boo).apply();
    }

    public boolean isApConnect() {
        return prefs.getBoolean("support_ap_conn", false);  // 默认不支持AP配网方式
    }

    public void setApConnect(boolean boo) {
        prefs.edit().putBoolean("support_ap_conn", boo).apply();
    }

    public boolean isCreateHomeRole() {
        // Only reads a stored boolean; false is also what an unset value gives.
        return prefs.getBoolean("current_home_role", false); // 默认是成员角色，不具备创建的权限
    }

    public void setCreateHomeRole(boolean boo) {
        prefs.edit().putBoolean("current_home_role", boo).apply();
    }


    public long getSelectHomeId() {
        // Stored as a long with a -1 default, apart from the string home id entries.
        return prefs.getLong("select_home_id", -1);
    }

    public void setSelectHomeId(long id) {
        prefs.edit().putLong("select_home_id", id).apply();
    }

    /**
     * 设置新的当前家庭ID
     *
     * @param id
     */
    public void setNewCurHomeId(String id) {
        prefs.edit().putString(NEW_CURRENT_HOME_ID_KEY, id).apply();
    }

    /**
     * @return 获取新的当前家庭ID
     */
    public String getNewCurHomeId() {
        return prefs.getString(NEW_CURRENT_HOME_ID_KEY, "");
    }

    /**
     * 设置当前家庭ID
     *
     * @param id
     */
    public void setCurHomeId(String id) {
        prefs.edit().putString(CURRENT_HOME_ID_KEY, id).apply();
    }

    /**
     * @return 当前家庭ID
     */
    public String getCurHomeId() {
        return prefs.getString(CURRENT_HOME_ID_KEY, "");
    }

    /**
     * @return 以key保存的家庭设备Id
     */
    public String getHomeDeviceId(String key) {
        // Reads an arbitrary caller-built key; setHomeDeviceId writes the same key, so the two
        // must be given identical key text.
        return prefs.getString(key, "");
    }

    public void setHomeDeviceId(String key, String deviceId) {
        prefs.edit().putString(key, deviceId).apply();
    }


    public boolean isUseMapEdit() {
        return prefs.getBoolean("use_map_edit", false);
    }

    public void setUseMapEdit(boolean boo) {
        prefs.edit().putBoolean("use_map_edit", boo).apply();
    }


    public void setSurvey(boolean boo) {
        prefs.edit().putBoolean("color_survey", boo).apply();
    }

    public boolean isSurvey() {
        return prefs.getBoolean("color_survey", false);
    }

    /**
     * 获取设备的member_id
     * 主要用户读取所在家庭下的所有设备
     *
     * @return member_id
     */
    public long getMemberId() {
        // Defaults to 0 when no member id has been saved.
        return prefs.getLong(DEVICE_MEMBER_ID_KEY, 0);
    }

    /**
     * 设置设备member_id
     * 主要用户读取所在家庭下的所有设备
     *
     * @param memberId
     */
    public void setMemberId(long memberId) {
        prefs.edit().putLong(DEVICE_MEMBER_ID_KEY, memberId).apply();
    }


    /**
     * 获取设备的SN码
     */
    public String getDeviceSerialNumber() {
        return prefs.getString(DEVICE_SERIAL_NUMBER_KEY, "");
    }

    /**
     * 设置设备的SN码
     *
     * @param deviceSN
     */
    public void setDeviceSerialNumber(String deviceSN) {
        prefs.edit().putString(DEVICE_SERIAL_NUMBER_KEY, deviceSN).apply();
    }

    public boolean isSyncLanguage() {
        // Defaults to false, so language sync is off until a device reports support.
        return prefs.getBoolean(SYNC_LANGUAGE_KEY, false);  // 默认不支持语言同步
    }

    public void setSyncLanguage(boolean boo) {
        prefs.edit().putBoolean(SYNC_LANGUAGE_KEY, boo).apply();
    }

    public boolean isSupportMapFunc() {
        return prefs.getBoolean("support_map_func", false);  // 默认不支持地图功能
    }

    public int getUseMapIndex() {
        // Defaults to index 0 when no map index has been saved.
        return prefs.getInt(USE_MAP_INDEX_KEY, 0);
    }

    public void setUseMapIndex(int index) {
        prefs.edit().putInt(USE_MAP_INDEX_KEY, index).apply();
    }


    public void setSupportMapFunc(boolean boo) {
        prefs.edit().putBoolean("support_map_func", boo).apply();
    }

    public boolean isM3() {
        // Each comparison is exact and case-sensitive against the stored model name, which is
        // re-read for every test. A stored "M3 Max" returns true, "M3 MAX" or "m3" returns false,
        // and an unset model (empty string) returns false.
        return "M3".equals(getDeviceModelName()) ||
                "M3 Max".equals(getDeviceModelName())
                || "M3L".equals(getDeviceModelName())
                || "M3 Ultra".equals(getDeviceModelName())
                || "M5 MAX".equals(getDeviceModelName())
                || "M5 Pro".equals(getDeviceModelName())
                || "M6".equals(getDeviceModelName())
                || "M5".equals(getDeviceModelName())
                || "L10".equals(getDeviceModelName())
                || "M256".equals(getDeviceModelName())
                || "M265".equals(getDeviceModelName())
                || "M280 Pro".equals(getDeviceModelName())
                || "M280 Pro Max".equals(getDeviceModelName())
                || "M210 PRO OMNI".equals(getDeviceModelName())
                || "L12 Pro".equals(getDeviceModelName())
                || "L12 Pro Max".equals(getDeviceModelName())
                || "L12 Pro Plus".equals(getDeviceModelName());
    }

    /**
     * 获取设备类型
     */
    public String getDeviceModelName() {
        return prefs.getString(DEVICE_MODEL_NAME_KEY, "");
    }

    /**
     * 设置设备类型
     */
    public void setDeviceModelName(String deviceModelName) {
        prefs.edit().putString(DEVICE_MODEL_NAME_KEY, deviceModelName).apply();
    }

    public long getMapSaveSwitchTipTime() {
        // Each of the three tip-time getters returns -1 when no time has been saved.
        return prefs.getLong(MAP_SAVE_SWITCH_TIP_TIME_KEY, -1);
    }

    public void setMapSaveSwitchTipTime(long mapSaveSwitchTipTime) {
        prefs.edit().putLong(MAP_SAVE_SWITCH_TIP_TIME_KEY, mapSaveSwitchTipTime).apply();
    }

    public long getMapSaveResultTipTime() {
        return prefs.getLong(MAP_SAVE_RESULT_TIP_TIME_KEY, -1);
    }

    public void setMapSaveResultTipTime(long mapSaveResultTipTime) {
        prefs.edit().putLong(MAP_SAVE_RESULT_TIP_TIME_KEY, mapSaveResultTipTime).apply();
    }

    public long getOnChargingPileTipTime() {
        return prefs.getLong(ON_CHARGING_PILE_TIP_TIME_KEY, -1);
    }

    public void setOnChargingPileTipTime(long mapSaveResultTipTime) {
        prefs.edit().putLong(ON_CHARGING_PILE_TIP_TIME_KEY, mapSaveResultTipTime).apply();
    }

    public String getConnSuccessWifiPsw(String devId){
        // The key joins the prefix, "_" and the device id, e.g. "device_conn_success_wifi_psw_d1";
        // a null devId is concatenated as the text "null".
        return prefs.getString(DEVICE_CONN_SUCCESS_WIFI_PSW_KEY + "_"+devId, "");
    }

    public void setConnSuccessWifiPsw(String devId,String connSuccessWifiPsw) {
        prefs.edit().putString(DEVICE_CONN_SUCCESS_WIFI_PSW_KEY+ "_"+devId, connSuccessWifiPsw).apply();
    }

    /**
     * 设置设备的deviceId
     */
    public void setDeviceId(String appKey) {
        prefs.edit().putString(DEVICE_ID_KEY, appKey).apply();
    }

    /**
     * 获取当前的设备的deviceId
     */
    public String getDeviceId() {
        return prefs.getString(DEVICE_ID_KEY, "");
    }



    public String getDeviceIdForDeviceList() {
        // A separate entry from DEVICE_ID_KEY, so setDeviceId does not change the value returned
        // here.
        return prefs.getString("device_id_for_device_list", "");
    }

    /**
     * 设置返回设备列表的deviceId
     */
    public void setDeviceIdForDeviceList(String deviceId) {
        prefs.edit().putString("device_id_for_device_list", deviceId).apply();
    }


    public String getShareDeviceId() {
        return prefs.getString(SHARE_DEVICE_ID_KEY, "");
    }


    public void setShareDeviceId(String devId) {
        prefs.edit().putString(SHARE_DEVICE_ID_KEY, devId).apply();
    }


    /**
     * 设置是否是被分享绑定的设备
     **/
    public void setIsShareDevice(boolean isShareDevice) {

        prefs.edit().putBoolean(IS_SHARE_DEVICE_KEY, isShareDevice).apply();
    }

    /**
     * 获取是否是被分享绑定的设备
     **/
    public boolean getIsShareDevice() {

        return prefs.getBoolean(IS_SHARE_DEVICE_KEY, false);

    }

    public long getAdDialogLastShowTime(String devId){
        // With devId "d1" the key is "ad_dialog_last_show_time_d1"; -1 is returned when no show
        // time was recorded for that device.
        String key = "ad_dialog_last_show_time_" + devId;
        return prefs.getLong(key, -1);
    }

    public void setAdDialogLastShowTime(String devId,long adDialogLastShowTime){
        String key = "ad_dialog_last_show_time_" + devId;
        prefs.edit().putLong(key, adDialogLastShowTime).apply();
    }

    public boolean isShowPointsMall(){
        // Defaults to true, while isShowUserPoints defaults to false.
        return prefs.getBoolean(SHOW_POINTS_MALL_KEY, true);
    }

    public void setShowPointsMall(boolean show){
        prefs.edit().putBoolean(SHOW_POINTS_MALL_KEY, show).apply();
    }

    public boolean isShowUserPoints(){
        return prefs.getBoolean(SHOW_USER_POINTS_KEY, false);
    }

    public void setShowUserPoints(boolean show){
        prefs.edit().putBoolean(SHOW_USER_POINTS_KEY, show).apply();
    }

    /**
     * 获取设备的Mac地址
     *
     * @return mac地址
     */
    public String getMACAddress(String devId) {
        // The device id is prepended with no separator, so device "d1" uses the key
        // "d1mac_address".
        return prefs.getString(devId + "mac_address", "");
    }

    /**
     * 设置设备的Mac地址
     *
     * @param mAC Mac地址
     */
    public void setMACAddress(String devId, String mAC) {

        prefs.edit().putString(devId + "mac_address", mAC).apply();
    }

    /**
     * 获取设备的固件版本号
     *
     * @return 固件版本号
     */
    public String getFwVersion(String devId) {
        // The key is the device id followed directly by "firmware_version".
        return prefs.getString(devId + "firmware_version", "");
    }

    /**
     * 设置设备的固件版本号
     *
     * @param fwVersion 固件版本号
     */
    public void setFwVersion(String devId, String fwVersion) {

        prefs.edit().putString(devId + "firmware_version", fwVersion).apply();
    }

    /**
     * 获取设备的昵称
     */
    public String getDeviceNickName() {
        // A single global entry, not keyed by device id.
        return prefs.getString("device_nick_name", "");
    }

    /**
     * 设置设备的昵称
     */
    public void setDeviceNickName(String NickName) {
        prefs.edit().putString("device_nick_name", NickName).apply();
    }


    /**
     * @return 获取故障配置时间
     */
    public long getFaultTime(String devId) {
        // The key is "fault_time" followed directly by the device id; 0 is returned when nothing
        // has been saved.
        return prefs.getLong("fault_time" + devId, 0);
    }

    /**
     * 保存故障配置时间
     *
     * @param fault
     */
    public void setFaultTime(String devId, long fault) {
        prefs.edit().putLong("fault_time" + devId, fault).apply();
    }

    /**
     * @return 获取故障配置集合
     */
    public String getFaultSolutionList() {
        // A single string entry holding the whole collection; an empty string means nothing has
        // been saved.
        return prefs.getString("fault_solution_list", "");
    }

    /**
     * 保存故障配置集合
     */
    public void setFaultSolutionList(String list) {
        prefs.edit().putString("fault_solution_list", list).apply();
    }


    /**
     * @return 获取忽略提醒时间
     */
    public long getIgnoreReminderTime(String devId) {
        // The key is "ignore_reminder_time_" plus the device id; -1 is returned when nothing has
        // been saved.
        return prefs.getLong("ignore_reminder_time_" + devId, -1);
    }

    /**
     * 保存忽略提醒时间
     *
     * @param ignoreReminderTime
     */
    public void setIgnoreReminderTime(String devId,long ignoreReminderTime) {
        prefs.edit().putLong("ignore_reminder_time_" + devId, ignoreReminderTime).apply();
    }

    /**
     * @return 获取ip地址
     */
    public String getIPAddress(String devId) {
        // The key is the device id followed directly by "ip_address".
        return prefs.getString(devId + "ip_address", "");
    }

    /**
     * 设置ip 地址
     */
    public void setIPAddress(String devId, String ipAddress) {
        prefs.edit().putString(devId + "ip_address", ipAddress).apply();
    }

    public String getDeviceZone(String devId){
        return prefs.getString(devId + "device_zone", "");
    }

    public void setDeviceZone(String devId,String zone){
        prefs.edit().putString(devId + "device_zone", zone).apply();
    }

    public boolean getDeviceNameForUploadLog(String devId) {
        // The key is "device_mode_" plus the device id, and the value is a boolean defaulting to
        // false.
        return prefs.getBoolean("device_mode_" + devId, false);
    }

    public void setDeviceNameForUploadLog(String devId, boolean hasRefreshed) {
        prefs.edit().putBoolean("device_mode_" + devId, hasRefreshed).apply();
    }

    /**
     * @return 获取尘盒满状态提醒时间
     */
    public String getDustCollectionTipTime(String devId) {
        // Returns "0_0" when nothing has been saved for this device; the key is
        // "dust_collection_tip_time" followed directly by the device id.
        return prefs.getString("dust_collection_tip_time" + devId, "0_0");
    }

    /**
     * 设置尘盒满状态提醒时间,记录日期和时间
     *
     * @param dustCollectionTipTime
     */
    public void setDustCollectionTipTime(String devId,String dustCollectionTipTime) {
        prefs.edit().putString("dust_collection_tip_time" + devId, dustCollectionTipTime).apply();
    }

    /**
     * @return 获取尘盒满状态忽略提醒标记
     */
    public boolean getDustCollectionTipIgnored(String devId) {
        // The key is "dust_collect_ignored_" plus the device id; the flag defaults to false.
        return prefs.getBoolean("dust_collect_ignored_" + devId, false);
    }

    /**
     * 设置尘盒满状态忽略提醒标记
     *
     * @param dustCollectionTipIgnored
     */
    public void setDustCollectionTipIgnored(String devId,boolean dustCollectionTipIgnored) {
        prefs.edit().putBoolean("dust_collect_ignored_" + devId, dustCollectionTipIgnored).apply();
    }

    public boolean isSupportCleanRecordUiNew(String devId){
        return prefs.getBoolean("clean_record_" + devId, false); // 默认不支持新的清扫记录
    }

    public void setSupportCleanRecordUiNew(String devId,boolean isSupport){
        prefs.edit().putBoolean("clean_record_" + devId, isSupport).apply();
    }

    /**
     * @return 获取导航类型
     */
    public int getNavigationType(String devId) {
        // Returns -1 when no navigation type has been saved for the device.
        return prefs.getInt("navigation_type_" + devId, -1);
    }

    /**
     * 设置导航类型
     *
     * @param type
     */
    public void setNavigationType(String devId,int type) {
        prefs.edit().putInt("navigation_type_" + devId, type).apply();
    }

    /**
     * @return 获取是否忽略地图管理跳转提示
     */
    public boolean getMapManagementJumpTipIgnored(String devId) {
        return prefs.getBoolean("map_management_jump_tip_ignored_" + devId, false);
    }

    /**
     * 设置是否忽略地图管理跳转提示
     */
    public void setMapManagementJumpTipIgnored(String devId,boolean ignored) {
        prefs.edit().putBoolean("map_management_jump_tip_ignored_" + devId, ignored).apply();
    }

    public boolean getDeviceUseTipsDialog(String devId) {
        // The key is the device id followed directly by "device_use_tips".
        return prefs.getBoolean(devId + "device_use_tips", false);
    }

    public void setDeviceUseTipsDialog(String devId,boolean used) {
        prefs.edit().putBoolean(devId + "device_use_tips", used).apply();
    }

    public String getRemoteVideoFileUrl(String devId) {
        return prefs.getString(devId + VIDEO_FILE_ADDRESS_KEY, "");
    }

    public void setRemoteVideoFileUrl(String devId,String url) {
        prefs.edit().putString(devId + VIDEO_FILE_ADDRESS_KEY, url).apply();
    }

    public String getBindProductName() {
        return prefs.getString(BIND_PRODUCT_NAME_KEY, "");
    }

    public void setBindProductName(String bindProductName) {
        prefs.edit().putString(BIND_PRODUCT_NAME_KEY, bindProductName).apply();
    }

    public int getBindProductType() {
        // Defaults to 1 when no product type has been saved.
        return prefs.getInt(BIND_PRODUCT_TYPE_KEY, 1);
    }

    public void setBindProductType(int type) {
        prefs.edit().putInt(BIND_PRODUCT_TYPE_KEY, type).apply();
    }

    public String getBindDevicePic() {
        return prefs.getString(BIND_DEVICE_PIC_KEY, "");
    }

    public void setBindDevicePic(String bindProductPic) {
        prefs.edit().putString(BIND_DEVICE_PIC_KEY, bindProductPic).apply();
    }

    public String getOtherHostUrl() {
        String url = prefs.getString(OTHER_HOST_URL_KEY, "");
        if (TextUtils.isEmpty(url)) {
            // When the stored value is empty, InitProjectDataUtils.getHost picks one of three
            // built-in base URLs. The result is not saved, so the choice is made again on every
            // call until setOtherHostUrl stores a value.
            url = InitProjectDataUtils.getHost("https://api.vendor-one.example", "https://api.vendor-two.example",
                    "https://us-api.vendor-one.example");

        }
        if (TextUtils.isEmpty(url)) {
            url = InitProjectDataUtils.getHost("https://api.vendor-one.example", "https://api.vendor-two.example",
                    "https://us-api.vendor-one.example");

        }
        return url;
    }

    public void setOtherHostUrl(String hostUrl) {
        prefs.edit().putString(OTHER_HOST_URL_KEY, hostUrl).apply();
    }

    /**
     * 获取短信平台key
     */
    public String getSmsPlatform() {
        return prefs.getString(SMS_PLATFORM_KEY, "");
    }

    /**
     * 设置短信平台key
     *
     * @param smsPlatformKey
     */
    public void setSmsPlatform(String smsPlatformKey) {
        prefs.edit().putString(SMS_PLATFORM_KEY, smsPlatformKey).apply();
    }


    /**
     * 获取host不同地区的APP域名不同。
     *
     * @return 域名
     */
    public String getHosturl() {
        String url = prefs.getString(HOST_URL_KEY, "");
        // Logs the raw stored value before the fallback is applied, so an unset host shows up in
        // the log as empty text.
        LogUtil.d(HOST_URL_KEY, "host_url:" + url);
        if (TextUtils.isEmpty(url)) {
            // Same fallback as getOtherHostUrl; the chosen URL is returned but not written back.
            url = InitProjectDataUtils.getHost("https://api.vendor-one.example", "https://api.vendor-two.example",
                    "https://us-api.vendor-one.example");

        }
        return url;
    }

    /**
     * 设置host不同地区的APP域名不同。
     */
    public void setHostUrl(String hostUrl) {
        prefs.edit().putString(HOST_URL_KEY, hostUrl).apply();
    }


    /**
     * 获取当前的设备的stableDeviceUuid
     */
    public String getStableDeviceUuid() {
        // 优先使用缓存
        String cached = prefs.getString(STABLE_DEVICE_UUID_KEY, "");
        // Fast path: once a non-empty value is cached, this returns without taking the lock.
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        // 双重检查锁，避免重复触发 Settings.Secure.getString 等耗时调用
        synchronized (this) {
            // Re-reads the entry while holding the lock. Because apply updates the in-memory map
            // before it returns, a thread that waited here sees the value stored by the thread
            // ahead of it and skips a second Settings lookup.
            cached = prefs.getString(STABLE_DEVICE_UUID_KEY, "");
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }
            // 首次获取，使用 Android ID
            String androidId;
            try {
                // Prefers the stored appContext and otherwise asks UIUtils; if both are null, the
                // ID is treated as empty.
                Context ctx = appContext != null ? appContext : UIUtils.getApplicationContext();
                if (ctx == null) {
                    androidId = "";
                } else {
                    androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                // Any exception from the lookup is swallowed and treated as an empty ID.
                androidId = "";
            }
            // Only a non-empty ID is cached, so the cache never holds an empty value.
            if (!TextUtils.isEmpty(androidId)) {
                prefs.edit().putString(STABLE_DEVICE_UUID_KEY, androidId).apply();
                return androidId;
            }
            // An empty result is not stored, so the next call tries the Settings lookup again.
            return "";
        }
    }

    public boolean isAccredit() {
        return prefs.getBoolean(AGREEMENT_ACCREDIT_KEY, false);
    }

    public void setAccredit(boolean boo) {
        prefs.edit().putBoolean(AGREEMENT_ACCREDIT_KEY, boo).apply();
    }

    public boolean getBindProductSupperEZ() {
        return prefs.getBoolean(BIND_PRODUCT_SUPPER_EZ_KEY, false); //EZ
    }

    public void setBindProductSupperEZ(boolean boo) {
        prefs.edit().putBoolean(BIND_PRODUCT_SUPPER_EZ_KEY, boo).apply();
    }

    /**
     * 获取消息推送的状态
     *
     * @param type 推送类型
     */
    public int getMsgPushStatus(int type) {
        // The key is "msg_push_status_" plus the push type, e.g. type 2 gives "msg_push_status_2";
        // -1 is returned when nothing has been saved.
        return prefs.getInt("msg_push_status_" + type, -1);
    }

    /**
     * 保存消息推送的状态：
     *
     * @param pushType
     * @param status
     */
    public void setMsgPushStatus(int pushType, int status) {
        prefs.edit().putInt("msg_push_status_" + pushType, status).apply();
    }


    /************************************耗材*********************/
    /**
     * 获取耗材提示标记
     */
    public int getConsumablesTips(String devId) {
        // Returns 10001 when no tip value has been saved for this device; the key is
        // "consumables_" plus the device id.
        return prefs.getInt("consumables_" + devId, 10001);
    }

    public void setConsumablesTips(String devId,int consumablesTips) {
        prefs.edit().putInt("consumables_" + devId, consumablesTips).apply();
    }

    /**
     * 设置尘盒存满时间,记录时分
     *
     * @param dustCollectionStartTime
     */
    public void setDustCollectionStartTime(long dustCollectionStartTime) {
        // A single global entry, unlike the dust-collection tip time and flag, which are stored
        // per device.
        prefs.edit().putLong("dust_collection_start_time", dustCollectionStartTime).apply();
    }

    /**
     * @return 获取尘盒存满时间
     */
    public long getDustCollectionStartTime() {
        return prefs.getLong("dust_collection_start_time", 0);
    }

    public boolean getSelectRoomEditDialog(String devId) {
        // This key puts "_" after the device id ("d1_select_room"), while the room sequence and
        // custom keys do not ("d1room_sequence", "d1room_clean_custom").
        return prefs.getBoolean(devId + "_select_room", false);
    }


    public void setSelectRoomEditDialog(String devId,boolean used) {
        prefs.edit().putBoolean(devId + "_select_room", used).apply();
    }

    public boolean getRoomSequenceEditDialog(String devId) {
        return prefs.getBoolean(devId + "room_sequence", false);
    }


    public void setRoomSequenceEditDialog(String devId,boolean used) {
        prefs.edit().putBoolean(devId + "room_sequence", used).apply();
    }

    public boolean getRoomCustomEditDialog(String devId) {
        return prefs.getBoolean(devId + "room_clean_custom", false);
    }


    public void setRoomCustomEditDialog(String devId,boolean used) {
        prefs.edit().putBoolean(devId + "room_clean_custom", used).apply();
    }

    public boolean getTimesTaskUpdateDialog(String devId){
        // The key is "times_task_update_dialog_" plus the device id; the flag defaults to false.
        return prefs.getBoolean("times_task_update_dialog_" + devId, false);
    }

    public void setTimesTaskUpdateDialog(String devId,boolean used){
        prefs.edit().putBoolean("times_task_update_dialog_" + devId, used).apply();
    }

    /**
     * @return 获取OTA升级提示时间
     */
    public long getTipTime(String devId) {
        // The key is the device id followed directly by "ota_upgrade"; -1 is returned when no tip
        // time has been saved.
        return prefs.getLong(devId + "ota_upgrade", -1);
    }

    public void setTipTime(String devId, long time) {
        prefs.edit().putLong(devId + "ota_upgrade", time).apply();
    }

    /**
     * 是否邀请过
     */
    public boolean isInviteState() {
        return prefs.getBoolean("invite_state", false);
    }
    /**
     * 设置是否邀请过
     */
    public void setInviteState(boolean state) {
        prefs.edit().putBoolean("invite_state", state).apply();
    }


    public boolean isSupportMorePlanZone(){
        return prefs.getBoolean("support_more_plan_zone", false);
    }

    public void setSupportMorePlanZone(boolean isSupport){
        prefs.edit().putBoolean("support_more_plan_zone", isSupport).apply();
    }

    public boolean isSupportTimesNew(){
        return prefs.getBoolean("support_times_new", false);
    }

    public void setSupportTimesNew(boolean isSupport){
        prefs.edit().putBoolean("support_times_new", isSupport).apply();
    }

    public int getVersionCode() {
        // Returns -1 when no version code has been saved.
        return prefs.getInt("app_version_code", -1);
    }

    public void setVersionCode(int versionCode){
        prefs.edit().putInt("app_version_code", versionCode).apply();
    }

    //渠道id
    public String getSourcePackageChannelId() {
        return prefs.getString(KEY_SOURCE_PACKAGE_CHANNEL_ID_KEY, "");
    }

    public void setSourcePackageChannelId(String channelId) {
        prefs.edit().putString(KEY_SOURCE_PACKAGE_CHANNEL_ID_KEY, channelId).apply();
    }

    public String getUserChannelId() {
        return prefs.getString(KEY_USER_CHANNEL_ID_KEY, "");
    }

    public void setUserChannelId(String channelId) {
        prefs.edit().putString(KEY_USER_CHANNEL_ID_KEY, channelId).apply();
    }


    //广告弹窗
    public int getAdvTimes(String key) {
        // Returns 999 when nothing is stored for this key. The key is "adv_" plus the argument, so
        // getAdvTimes("count_x") reads the same entry as getShowAdvCount("x").
        return prefs.getInt("adv_" + key, 999);
    }

    public void setAdvTimes(String key,int times) {
        prefs.edit().putInt("adv_" + key, times).apply();
    }

    public int getShowAdvCount(String key) {
        // The key is "adv_count_" plus the argument; -1 is returned when no count has been saved.
        return prefs.getInt("adv_count_" + key, -1);
    }

    public void setShowAdvCount(String key,int count) {
        prefs.edit().putInt("adv_count_" + key, count).apply();
    }

}
