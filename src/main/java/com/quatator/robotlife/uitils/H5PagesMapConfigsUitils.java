/*
 * Turns a numeric page code or a given URL into a web-page address with a shared set of query
 * parameters, and opens it in AndroidH5Activity. Page addresses come from an H5PagesMapConfigsBean
 * kept by SharePrefsUtils. When none is stored, gotoActivity posts a version-info request first;
 * on success it stores the returned map and its md5 and opens the page from the callback. Every
 * path except gotoOutUrl runs through buildCommonParams, appends each entry with encodeParam and
 * logs the result through maskSecrets. gotoOutUrl builds support addresses on its own, and
 * resolveH5Language picks the language tag sent to pages.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.BuiltinLanguageCatalog;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.SystemLocalUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.H5PagesMapConfigsBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.h5.AndroidH5Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Static helpers only. The int constants are the page codes taken by gotoActivity and
 * startActivity. Codes that startActivity's switch does not handle show a toast instead of a page.
 */
public class H5PagesMapConfigsUitils {
    //投诉建议
    public static final int PAGE_FEEDBACK = 10001;
    //关于
    public static final int PAGE_ABOUT = 10002;
    //隐私协议
    public static final int PAGE_AGREEMENT = 10003;
    //机器人功能介绍
    public static final int PAGE_INTRODUCE = 10004;
    //wifi连接异常
    public static final int PAGE_CONNECTWIFI = 10005;
    //当前网络不支持
    public static final int PAGE_NETWORK = 10006;
    //机器人热点连不上
    public static final int PAGE_ROBOTHOTSPOT = 10007;
    //机器人一直显示开机中
    public static final int PAGE_STARTINGUP = 10008;
    //配网失败
    public static final int PAGE_MATCHING_FAILURE = 10009;
    //一键配网失败
    public static final int PAGE_MATCHING_FAILURE_EZ = 10012;
    //设备说明书
    public static final int PAGE_DEVICE_MANUAL_CONFIGS = 10013;
    // 重新连接网络
    public static final int PAGE_RECONNECT_NETWORK = 10023;
    //客户服务
    public static final int PAGE_CUSTOMER_SERVICE = 10014;
    //售后服务
    public static final int PAGE_SALE_SERVICE = 10015;
    //语音指导
    public static final int PAGE_VOICEGUIDE = 10016;
    //语音指导-海外版
    public static final int PAGE_VOICEGUIDE_OVERSEAS = 10022;
    //语音指导-Brirolin
    public static final int PAGE_VOICEGUIDE_TAMGE = 10021;
    //语音指导-Coolkit
    public static final int PAGE_COOLKIT = 10017;
    //语音指导-Coolkit
    public static final int PAGE_COOLKIT_LEFANT = 10018;
    //设备故障诊断
    public static final int PAGE_DEVICE_FAULT_OKP = 10019;
    //设备故障诊断
    public static final int PAGE_DEVICE_FAULT_Lefant = 10020;

    /**
     * Posts the channel id and the locally cached h5 md5 so the server can return the page map.
     * The call is asynchronous, so the page opens later from onSuccess, not before this method
     * returns. ctx, type and params are captured and used there.
     */
    public static void fetchH5PagesConfig(Context ctx, int type, HashMap<String, String> params) {
        final String channelCode = PackageUtils.getSourcePackageChannelId();
        final String h5md5 = SharedPrefs.getInstance().getClientH5Md5Cache();
        RestClient.builder()
                .url(Config.URL.GET_VERSION_INFO)
                .params("client_version_code", Integer.valueOf(34601))
                .params("client_h5_md5_cache", h5md5)
                .params("channel_id", channelCode)
                .success(new JsonSuccess<VersionInfoBean>() {
                    @Override
                    public void onSuccess(VersionInfoBean bean) {
                        LogUtil.d("H5PagesMapConfigsBean", "H5PagesMapConfigsBean     success");
                        VersionInfoBean.DataEntity data=bean.getData();
                        String client_h5_md5_cache =data.getClient_h5_md5_cache();

                        H5PagesMapConfigsBean h5_pages_map_configs=data.getH5_pages_map_configs();
                        LogAppender.appendAndLog(new StringBuilder().append(JSON.toJSONString(h5_pages_map_configs)).append("   ").append(client_h5_md5_cache).append("  :"),h5md5,"H5PagesMapConfigsBean");

                        // When a non-empty cached md5 equals the returned one, the method returns
                        // without storing the map or opening the page.
                        if (!TextUtils.isEmpty(h5md5)&&client_h5_md5_cache.equals(h5md5)){
                            return;
                        }
                        // A null map is not stored and the cached md5 is left as it was, so the
                        // next gotoActivity call still finds no map and fetches again.
                        if (h5_pages_map_configs==null){
                            return;
                        }
                        LogUtil.d("H5PagesMapConfigsBean", "H5PagesMapConfigsBean     start");
                        // The md5 and the map are saved before opening, so later gotoActivity
                        // calls read the map from SharePrefsUtils and skip the request.
                        SharedPrefs.getInstance().setClientH5Md5Cache(client_h5_md5_cache);
                        SharePrefsUtils.getInstance().setH5PagesMapConfigs(h5_pages_map_configs);
                        H5PagesMapConfigsUitils.startActivity(ctx, h5_pages_map_configs, type,params);

                    }
                })
                .build()
                .post();
    }

    /**
     * Opens a page code with only the common parameters.
     */
    public static void gotoActivity(Context ctx, int type) {
        gotoActivity(ctx, type,null);
    }

    /**
     * Uses the stored map when there is one. Otherwise fetchH5PagesConfig stores the map and opens
     * the page once the response arrives.
     */
    public static void gotoActivity(Context ctx, int type,HashMap<String, String> params) {
        H5PagesMapConfigsBean h5_pages_map_configs = SharePrefsUtils.getInstance().getH5PagesMapConfigs();
        LogUtil.d("H5PagesMapConfigsBean", JSON.toJSONString(h5_pages_map_configs));
        if (h5_pages_map_configs == null) {
            fetchH5PagesConfig(ctx, type,params);
            return;
        }
        startActivity(ctx, h5_pages_map_configs, type,params);
    }


    /**
     * Resolves the page code to a base URL, appends the common parameters and picks how
     * AndroidH5Activity is started. Most codes read their address from the map, while the last
     * four cases use fixed addresses and do not read the map.
     */
    public static void startActivity(Context ctx, H5PagesMapConfigsBean h5_pages_map_configs, int type,HashMap<String, String> params) {
        String gotoUrl = "";
        switch (type) {
            case PAGE_FEEDBACK:
                gotoUrl = h5_pages_map_configs.getCenter_feedback_feedback();//投诉建议
                break;
            // 重新连接网络
            case PAGE_RECONNECT_NETWORK:
                gotoUrl = h5_pages_map_configs.getCenter_questions_reconnectNetwork();
                break;
            case PAGE_ABOUT:
                gotoUrl = h5_pages_map_configs.getCenter_about_about();//关于
                PrefixedLogger.log("H5PagesMapConfigsBean     PAGE_ABOUT  ",gotoUrl,"H5PagesMapConfigsBean");
                break;
            case PAGE_AGREEMENT:
                gotoUrl = h5_pages_map_configs.getCenter_agreement_agreement();//隐私协议
                break;
            case PAGE_INTRODUCE:
                gotoUrl = h5_pages_map_configs.getCenter_introduce_introduce();//机器人功能介绍
                break;
            case PAGE_CONNECTWIFI:
                gotoUrl = h5_pages_map_configs.getCenter_questions_connectWifi();//WiFi连接异常
                break;
            case PAGE_NETWORK:
                gotoUrl = h5_pages_map_configs.getCenter_questions_netWork();//当前网络不支持
                break;
            case PAGE_ROBOTHOTSPOT:
                gotoUrl = h5_pages_map_configs.getCenter_questions_robotHotspot();//机器人热点连不上
                break;
            case PAGE_STARTINGUP:
                gotoUrl = h5_pages_map_configs.getCenter_questions_startingUp();;//机器人一直显示开机中
                break;
            case PAGE_MATCHING_FAILURE:
                gotoUrl = h5_pages_map_configs.getCenter_questions_matchingFailure();;//配网失败
                break;
            case PAGE_MATCHING_FAILURE_EZ:
                gotoUrl = h5_pages_map_configs.getCenter_questions_matchingFailureQuick();;//一键配网失败
                break;
            case PAGE_DEVICE_MANUAL_CONFIGS:
                gotoUrl = h5_pages_map_configs.getDevice_model_manual_configs();//设备说明书
                break;
            case PAGE_VOICEGUIDE:
                gotoUrl = h5_pages_map_configs.getCenter_voiceGuide_voiceGuide();//语音指导
                PrefixedLogger.log("H5PagesMapConfigsBean     PAGE_VOICEGUIDE  ",gotoUrl,"H5PagesMapConfigsBean");
                break;
            case PAGE_VOICEGUIDE_OVERSEAS:
                gotoUrl = h5_pages_map_configs.getCenter_voiceGuide_overseas();//语音指导 海外版
                PrefixedLogger.log("H5PagesMapConfigsBean     PAGE_VOICEGUIDE_OVERSEAS  ",gotoUrl,"H5PagesMapConfigsBean");
                break;
            case PAGE_VOICEGUIDE_TAMGE:
                gotoUrl = h5_pages_map_configs.getCenter_voiceGuide_voiceGuideBrirolin();//语音指导-Brirolin
                PrefixedLogger.log("H5PagesMapConfigsBean     PAGE_VOICEGUIDE_TAMGE  ",gotoUrl,"H5PagesMapConfigsBean");
                break;
            case PAGE_COOLKIT:
                gotoUrl = "https://mobile.vendor-one.example/#/pages/center/voiceGuide/voiceGuideCoolkit";//语音指导-Coolkit
                break;
            case PAGE_COOLKIT_LEFANT:
                gotoUrl = "https://mobile.vendor-two.example/#/pages/center/voiceGuide/voiceGuideCoolkit";//语音指导-Coolkit
                break;
            case PAGE_DEVICE_FAULT_OKP:
                gotoUrl = "https://mobile.vendor-one.example/#/pages/center/alarmSolution/alarmSolution";//设备故障诊断
                break;
            case PAGE_DEVICE_FAULT_Lefant:
                gotoUrl = "https://mobile.vendor-two.example/#/pages/center/alarmSolution/alarmSolution";//设备故障诊断
                break;
            // Unknown codes leave gotoUrl empty. This includes PAGE_CUSTOMER_SERVICE and
            // PAGE_SALE_SERVICE, which are handled in gotoOutUrl.
            default:
                break;
        }
        // An empty or null address shows the text_toast_product_construction toast instead of
        // opening a page. This happens for an unknown code or a map entry the server left blank.
        if (TextUtils.isEmpty(gotoUrl)) {
            ToastUtil2.showToast(R.string.text_toast_product_construction, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }
        // buildCommonParams adds to and returns the caller's map, so a params map passed in is
        // changed by this call.
        HashMap<String,String> allParams =buildCommonParams(params);
        // The first key is joined with '?' when the base has no query, and every later key with
        // '&'. For example, base "page" with keys a and b gives "page?a=1&b=2". HashMap has no
        // fixed key order, so the parameter order can differ between calls.
        for (String key : allParams.keySet()) {
            // urlCode 已在 buildCommonParams 中编码
            String value = "urlCode".equals(key) ? allParams.get(key) : encodeParam(allParams.get(key));
            if (gotoUrl.contains("?")) {
                gotoUrl = gotoUrl + "&" + key + "=" + value;
            } else {
                gotoUrl = gotoUrl + "?" + key + "=" + value;
            }
        }
        // Only the logged copy is masked; the URL passed to AndroidH5Activity keeps the real token
        // and uuid_pwd values.
        PrefixedLogger.log("url:",maskSecrets(gotoUrl),"h5-url");
        // Feedback goes through startActivityHideTitle with true. The two fault codes call
        // startActivity with false and the page code itself, and all other codes pass an empty
        // string.
        if (type == PAGE_FEEDBACK) {
            AndroidH5Activity.startActivityHideTitle(ctx, gotoUrl, true);
        } else if (type == PAGE_DEVICE_FAULT_OKP ||type == PAGE_DEVICE_FAULT_Lefant) {
            AndroidH5Activity.startActivity(ctx, gotoUrl,false,type);
        }else {
            AndroidH5Activity.startActivity(ctx, gotoUrl, "");
        }
    }

    /**
     * Opens any address with the common parameters and no caller extras. If the address already
     * has a query, every parameter is joined with '&'.
     */
    public static void gotoActivity(Context ctx, String url){

        HashMap<String,String> allParams =buildCommonParams(null);
        for (String key : allParams.keySet()) {
            // urlCode 已在 buildCommonParams 中编码
            String value = "urlCode".equals(key) ? allParams.get(key) : encodeParam(allParams.get(key));
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        PrefixedLogger.log("url:",maskSecrets(url),"h5-url");
        AndroidH5Activity.startActivity(ctx, url, "");
    }

    /**
     * Works like the method above, but merges the caller's map in. Entries whose names
     * buildCommonParams also sets are overwritten, except a non-empty model.
     */
    public static void gotoActivity(Context ctx, String url,HashMap<String, String> params){

        HashMap<String,String> allParams =buildCommonParams(params);
        for (String key : allParams.keySet()) {
            // urlCode 已在 buildCommonParams 中编码
            String value = "urlCode".equals(key) ? allParams.get(key) : encodeParam(allParams.get(key));
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        PrefixedLogger.log("url:",maskSecrets(url),"h5-url");
        AndroidH5Activity.startActivity(ctx, url, "");
    }

    /**
     * Builds the URL the same way as gotoActivity(Context, String), but launches it through
     * startActivityHideTitle with true.
     */
    public static void gotoDeviceDetailAdActivity(Context ctx, String url){

        HashMap<String,String> allParams =buildCommonParams(null);
        for (String key : allParams.keySet()) {
            // urlCode 已在 buildCommonParams 中编码
            String value = "urlCode".equals(key) ? allParams.get(key) : encodeParam(allParams.get(key));
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        PrefixedLogger.log("url:",maskSecrets(url),"h5-url");
        AndroidH5Activity.startActivityHideTitle(ctx, url, true);
    }

    /**
     * Builds and launches exactly as gotoDeviceDetailAdActivity does.
     */
    public static void gotoActivityHideTitle(Context ctx, String url){

        HashMap<String,String> allParams =buildCommonParams(null);
        for (String key : allParams.keySet()) {
            // urlCode 已在 buildCommonParams 中编码
            String value = "urlCode".equals(key) ? allParams.get(key) : encodeParam(allParams.get(key));
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        PrefixedLogger.log("url:",maskSecrets(url),"h5-url");
        AndroidH5Activity.startActivityHideTitle(ctx, url, true);
    }

    /**
     * Percent-encodes one value as UTF-8 and turns the '+' that URLEncoder writes for spaces into
     * "%20". For example, "a b+c" becomes "a%20b%2Bc": a literal '+' is already "%2B" before the
     * replace, so only spaces change. Null gives an empty string.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // 日志中隐藏 token 与密码参数
    private static String maskSecrets(String url) {
        // Replaces the value of a token or uuid_pwd parameter up to the next '&', keeping the
        // separator and the name. For example, "?a=1&token=abc&b=2" becomes "?a=1&token=***&b=2".
        // The name must follow '?' or '&' directly, so "xtoken=" is left alone.
        return url.replaceAll("([?&](?:token|uuid_pwd))=[^&]*", "$1=***");
    }


    /**
     * Opens support addresses that do not come from the page map, with a title chosen by
     * SystemLocalUtils.isCurChian(). The base addresses already contain a query, so user fields
     * and partnerid are appended with '&'. Any other code leaves url empty and shows the toast.
     */
    public static void gotoOutUrl(Context ctx, int type) {
        String url = "", title = "";
        switch (type) {
            case PAGE_CUSTOMER_SERVICE: {
                String leaveUrl = "https://ten.sobot.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_LEAVE_DEPLOY_ID&partnerid=" + SharedPrefs.getInstance().getThirdRegUuid();
                // ColorUtils.setStringValue picks one of three base addresses.
                url = ColorUtils.setStringValue(
                        "https://www.soboten.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_1",
                        "https://www.soboten.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_2",
                        "https://www.soboten.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_1");
                UserInfoBean leaveUserInfoBean = SharePrefsUtils.getInstance().getUserInfo();
                if (leaveUserInfoBean != null && leaveUserInfoBean.getData() != null) {
                    UserInfoBean.DataEntity userInfoBeanData = leaveUserInfoBean.getData();
                    leaveUrl = leaveUrl + "&email=" + userInfoBeanData.getEmail() + "&tel=" + userInfoBeanData.getMobile()
                            + "&customField1=" + userInfoBeanData.getCountry_name();
                }
                try {
                    leaveUrl = URLEncoder.encode(leaveUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                LogUtil.d("leaveUrl", "leaveUrl--" + leaveUrl);
                // In a China locale the address is replaced by the chat page, overriding the
                // choice above.
                if (SystemLocalUtils.isCurChian()) {
                    url = "https://chaten.soboten.com/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYS_NUM&channelid=2";
                }
                title = SystemLocalUtils.isCurChian() ? "客服中心" : "Service Center";
                break;
            }
            case PAGE_SALE_SERVICE:
                if (SystemLocalUtils.isCurChian()) {
                    // Both branches pick from three candidates through ColorUtils.setStringValue;
                    // the locale only decides which set is used.
                    url = ColorUtils.setStringValue(
                            "https://www.soboten.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_3",
                            "https://ten.sobot.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_4",
                            "https://ten.sobot.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_5");
                } else {
                    url = ColorUtils.setStringValue(
                            "https://www.soboten.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_6",
                            "https://ten.sobot.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_7",
                            "https://ten.sobot.com/ticketclient/index.html?sysNum=YOUR_SOBOT_SYS_NUM&deployId=YOUR_DEPLOY_ID_8");
                }
                title = SystemLocalUtils.isCurChian() ? "售后服务" : "After-sales service";

                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil2.showToast(R.string.text_toast_product_construction, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }
        // Email, phone and country name are encoded here, and encodeParam turns nulls into empty
        // strings. Without user info these fields are skipped, but partnerid is still appended
        // below.
        UserInfoBean userInfoBean = SharePrefsUtils.getInstance().getUserInfo();
        if (userInfoBean != null && userInfoBean.getData() != null) {
            UserInfoBean.DataEntity userInfoBeanData = userInfoBean.getData();
            url = url + "&email=" + encodeParam(userInfoBeanData.getEmail()) + "&tel=" + encodeParam(userInfoBeanData.getMobile())
                    + "&customField1=" + encodeParam(userInfoBeanData.getCountry_name());
        }
        String userId = SharedPrefs.getInstance().getThirdRegUuid();
        // The registration uuid is appended as partnerid without encoding, and 2 is passed on to
        // AndroidH5Activity.
        AndroidH5Activity.startActivity(ctx, url + "&partnerid=" + userId, title, 2);
    }

    /**
     * Passes the 5G flag and the model as extras. A non-empty model here takes precedence over the
     * stored device model in buildCommonParams.
     */
    public static void gotoConnectWifiActivity(Context mContext,String support5g,String model) {
        HashMap<String,String>mapInfo=new HashMap<>();
        mapInfo.put("support5G",support5g);
        mapInfo.put("model",model);
        gotoActivity(mContext,PAGE_CONNECTWIFI,mapInfo);
    }

    /**
     * Normalises the protocol language into a tag for pages. For example, " zh_CN " becomes
     * "zh-CN", and BuiltinLanguageCatalog's canonical tag is used when it has one. An unknown
     * "xx-YY" is returned as is, while an unknown bare "xx", a null or a blank value falls back to
     * the local default language.
     */
    public static String resolveH5Language() {
        String protocolLanguage = LanguageUtils.getCurrentProtocolLanguage();
        String language;
        if (protocolLanguage == null) {
            language = "";
        } else {
            language = protocolLanguage.trim().replace('_', '-');
        }
        if (TextUtils.isEmpty(language)) {
            return BuiltinLanguageCatalog.getLocalDefaultLanguage();
        }
        String canonicalTag = BuiltinLanguageCatalog.resolveBuiltinCanonicalTag(language);
        if (!TextUtils.isEmpty(canonicalTag)) {
            return canonicalTag;
        }
        if (language.contains("-")) {
            return language;
        }
        return BuiltinLanguageCatalog.getLocalDefaultLanguage();
    }


    /**
     * Fills and returns the given map, or a new one when null, with session, language, app, device
     * and user fields. Values are stored raw, except urlCode, which is already URL-encoded, so
     * callers encode every entry but urlCode. Keys set here overwrite caller entries of the same
     * name, except model, which is kept when non-empty.
     */
    public static HashMap<String, String> buildCommonParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String token = SharedPrefs.getInstance().getAccessToken();
        String version = "v3.4.6";
        String updateVersion = SharedPrefs.getInstance().getUpdateVersion();
        String language = resolveH5Language();
        String phoneCode = SharedPrefs.getInstance().getCurrentCountryCode();
        String hosturl = "";
        try {
            hosturl = URLEncoder.encode(SharedPrefs.getInstance().getHosturl(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the URLEncoder.encode overload that uses the platform default charset.
            hosturl = URLEncoder.encode(SharedPrefs.getInstance().getHosturl());
        }
        String uuid = SharedPrefs.getInstance().getStableDeviceUuid();
        String customer = "";
        String uuid_name = "";
        String uuid_pwd = "";
        UserInfoBean userInfoBean = SharePrefsUtils.getInstance().getUserInfo();
        // Without stored user info, c_id, uuid_name and uuid_pwd are sent as empty strings, and
        // contact and the cus_ fields are not added.
        if (userInfoBean != null && userInfoBean.getData() != null) {
            UserInfoBean.DataEntity data = userInfoBean.getData();
            customer = data.getThird_reg_uuid();
            uuid_name = data.getThird_reg_uuid();
            uuid_pwd = data.getThird_password();
            String customerTel = "";
            // The contact value prefers the service phone, then the service email, and is
            // otherwise an empty string.
            if (!TextUtils.isEmpty(data.getService_contact_phone())) {
                customerTel = data.getService_contact_phone();
            } else if (!TextUtils.isEmpty(data.getService_contact_email())) {
                customerTel = data.getService_contact_email();
            }
            params.put("contact", customerTel);
            params.put("cus_email", data.getEmail());
            params.put("cus_tel", data.getMobile());
            params.put("cus_country_name", data.getCountry_name());

        }
        params.put("token", token);
        params.put("lang", language);
        params.put("language", language);
        params.put("version", version);
        params.put("updateVersion", updateVersion);
        params.put("urlCode", hosturl);
        // Unix time in seconds; for example, 1234567 ms gives "1234".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("c_id", customer);
        params.put("uuid_name", uuid_name);
        params.put("uuid_pwd", uuid_pwd);
        params.put("phoneCode", phoneCode);
        params.put("uuid", uuid);
        params.put("country_id", String.valueOf(SharedPrefs.getInstance().getCurrentCountryId()));
        params.put("phone_model", Build.BRAND + "-" + Build.MODEL);
        params.put("os_version", "Android " + Build.VERSION.RELEASE + ", api " + Build.VERSION.SDK_INT);
        // The stored device model is used only when the caller gave no model or an empty one.
        if (TextUtils.isEmpty(params.get("model"))){
            String model =SharedPrefs.getInstance().getDeviceModelName();
            params.put("model", model);
        }
        String pid=SharedPrefs.getInstance().getThirdPid();
        params.put("pid", pid);
        return params;
    }

}
