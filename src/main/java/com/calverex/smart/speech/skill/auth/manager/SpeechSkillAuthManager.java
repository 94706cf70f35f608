/*
 * Opens the speech-skill mini app at a chosen page, and passes cloud queries for authorized
 * platforms and third-party skill info through to SpeechSkillAuthBusiness. Each public dealWith
 * method first looks up the mini-app version service and checks DynamicUtil.isDemotion(). If the
 * service is missing or demotion is on, it records StatUtils action 1 and returns false; otherwise
 * it records action 2, opens a URL and returns true. The list, widget and Alexa paths go through
 * openMiniApp, which either refreshes a running mini app through SpeechSkillPageRefreshManager or
 * launches it through UrlRouter. The Google path instead exits a running instance and then always
 * launches afresh.
 */
package com.calverex.smart.speech.skill.auth.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppInterfaceService;
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppVersionService;
import com.calverex.sdk.aistream.InfoLog;
import com.calverex.sdk.ble.core.blemesh.BleMeshLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.calverex.smart.speech.skill.auth.manager.bean.ThirdPartyInfoBean;
import com.calverex.smart.speech.skill.auth.manager.business.SpeechSkillAuthBusiness;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：语音授权管理器.
 */
public class SpeechSkillAuthManager {

    private static final String TAG = "speech_skill_auth_manager_SpeechSkillAuthManager";

    /**
     * 小程序页面：授权列表
     */
    private static final String PAGE_SKILL_LIST = "/pages/platform-skill-list/index";

    /**
     * 小程序页面：绑定技能
     */
    private static final String PAGE_BIND = "/pages/skill-connect/index";


    //小程序 AppId
    private static final String SPEECH_SKILL_APP_ID = "YOUR_MINI_APP_ID";
    private static final String MINI_URL = "godzilla://" + SPEECH_SKILL_APP_ID;

    /**
     * One business object per manager, created in the constructor and handed back only through
     * onDestroy.
     */
    private final SpeechSkillAuthBusiness business;

    public SpeechSkillAuthManager() {
        business = new SpeechSkillAuthBusiness();
    }

    /**
     * Results arrive asynchronously on the listener; this class adds no filtering or caching.
     */
    public void getAuthManagePlatForms(Business.ResultListener<ArrayList<AuthPlatFormsBean>> listener) {
        business.getAuthManagePlatForms(listener);
    }

    public void getThirdPartyInfoBean(int source, Business.ResultListener<ArrayList<ThirdPartyInfoBean>> listener) {
        // source is passed unchanged and ends up as the request's "source" post field.
        business.getThirdPartyInfo(source, listener);
    }

    private void openMiniApp(Context context, String url) {
        InfoLog.logInfo("openMiniApp() url:", url, TAG);
        // The running state is checked on every call, so the same URL can end up as either an
        // in-place refresh or a fresh launch depending on the mini app's state at that moment.
        boolean isRunning = isMiniAppRunning();
        BleMeshLog.logFlag("flag:", isRunning, TAG);

        // A running instance receives the url in a params map as a refresh request, so no second
        // instance is started; otherwise, including when the interface service can't be found, the
        // "miniApp" route is executed with the url.
        if (isRunning) {
            // 小程序已经打开
            HashMap params = new HashMap();
            params.put("url", url);
            SpeechSkillPageRefreshManager.INSTANCE.postPageRefresh(params);
        } else {
            // 小程序未打开
            UrlRouter.execute(UrlRouter.makeBuilder(context, "miniApp").putString("url", url));
        }
    }


    /**
     * 判断小程序是否打开
     */
    private boolean isMiniAppRunning() {
        AbsMiniAppInterfaceService miniAppInterfaceService = (AbsMiniAppInterfaceService) MicroContext
                .findServiceByInterface(
                        AbsMiniAppInterfaceService.class.getName());
        // A missing interface service counts as "not running", which makes callers fall back to a
        // fresh router launch.
        if (miniAppInterfaceService == null) {
            L.i(TAG, "refreshMiniApp() miniAppInterfaceService is null");
            return false;
        }
        boolean isRunning = miniAppInterfaceService.isMiniAppRunning(SPEECH_SKILL_APP_ID, null, null);
        return isRunning;
    }


    /**
     * 打开小程序，跳转授权列表
     */
    public boolean dealWithOpenSkillListPage(Context context) {
        L.i(TAG, "dealWithOpenSkillListPage()");
        AbsMiniAppVersionService miniAppVersionService = (AbsMiniAppVersionService) MicroContext
                .findServiceByInterface(AbsMiniAppVersionService.class.getName());


        // The version service is only checked for presence; none of its methods are used here.
        if (miniAppVersionService == null) {
            StatUtils.setActionsEvent(1, "list");
            return false;
        } else {
            boolean demotion = DynamicUtil.isDemotion();
            if (demotion) {
                // 小程序版本服务降级了，不支持打开小程序
                StatUtils.setActionsEvent(1, "list");
                return false;
            }

            StatUtils.setActionsEvent(2, "list");

            // The fixed list page is opened as MINI_URL followed by PAGE_SKILL_LIST.
            openMiniApp(context, MINI_URL + PAGE_SKILL_LIST);
            return true;
        }
    }

    /**
     * 打开小程序，跳转 widgetUrl 指定的页面
     */
    public boolean dealWithSkillOperate(Context context, String widgetUrl) {
        L.i(TAG, "dealWithDeAuthorize() widgetUrl:" + widgetUrl);
        AbsMiniAppVersionService miniAppVersionService = (AbsMiniAppVersionService) MicroContext
                .findServiceByInterface(AbsMiniAppVersionService.class.getName());


        if (miniAppVersionService == null) {
            StatUtils.setActionsEvent(1, "other");
            return false;
        } else {
            boolean demotion = DynamicUtil.isDemotion();
            // A null or empty widgetUrl fails the same way as demotion: action 1 and false, and
            // nothing is opened.
            if (demotion || TextUtils.isEmpty(widgetUrl)) {
                // 小程序版本服务降级了或者授权url为空，不支持打开小程序
                StatUtils.setActionsEvent(1, "other");
                return false;
            }

            StatUtils.setActionsEvent(2, "other");

            // Unlike the fixed pages, widgetUrl is not prefixed with MINI_URL, so it must already
            // be a complete mini-app address.
            openMiniApp(context, widgetUrl);
            return true;
        }
    }


    /**
     * 打开Google技能绑定页面
     */
    public boolean dealWithOpenGoogleBindPage(Activity activity, Uri uri) {
        // The uri is only logged here; the Google flow builds its own skillUrl from the app scheme
        // resource instead of using it.
        L.i(TAG, "dealWithOpenGoogleBindPage() uri:" + (uri != null ? uri.toString() : ""));
        AbsMiniAppVersionService miniAppVersionService = (AbsMiniAppVersionService) MicroContext
                .findServiceByInterface(AbsMiniAppVersionService.class.getName());

        if (miniAppVersionService == null) {
            StatUtils.setActionsEvent(1, "google");
            return false;
        } else {
            boolean demotion = DynamicUtil.isDemotion();
            if (demotion) {
                // 小程序版本服务降级了，不支持打开小程序
                StatUtils.setActionsEvent(1, "google");
                return false;
            }

            StatUtils.setActionsEvent(2, "google");

            // 先退出小程序
            if (isMiniAppRunning()) {
                AbsMiniAppInterfaceService miniAppInterfaceService = (AbsMiniAppInterfaceService) MicroContext
                        .findServiceByInterface(
                                AbsMiniAppInterfaceService.class.getName());
                // If the interface service can't be found at this point, the method returns false
                // without launching anything.
                if (miniAppInterfaceService == null) {
                    L.i(TAG, "refreshMiniApp() miniAppInterfaceService is null");
                    return false;
                }
                miniAppInterfaceService.exitMiniApp(activity, SPEECH_SKILL_APP_ID, null);
            }

            // 打开小程序
            String appLink = "https://" + activity.getString(R.string.app_scheme) + ".applink.example/flip";
            // appendQueryParameter encodes each value, so the ":" and "/" characters in appLink
            // don't break the outer URL; the result is the bind page followed by
            // "?platformCode=google&clientType=d&skillUrl=" and the encoded link.
            UrlRouter.execute(UrlRouter.makeBuilder(activity, "miniApp").putString(
                    "url", Uri.parse(MINI_URL + PAGE_BIND).buildUpon()
                            .appendQueryParameter("platformCode", "google")
                            .appendQueryParameter("clientType", "d")
                            .appendQueryParameter("skillUrl", appLink)
                            .toString()));
            return true;
        }
    }

    /**
     * 打开Alexa技能绑定页面
     */
    public boolean dealWithOpenAlexaBindPage(Context context, Uri uri) {
        L.i(TAG, "dealWithOpenAlexaBindPage() uri:" + (uri != null ? uri.toString() : ""));
        AbsMiniAppVersionService miniAppVersionService = (AbsMiniAppVersionService) MicroContext
                .findServiceByInterface(AbsMiniAppVersionService.class.getName());

        if (miniAppVersionService == null) {
            StatUtils.setActionsEvent(1, "alexa");
            return false;
        } else {
            boolean demotion = DynamicUtil.isDemotion();
            if (demotion) {
                // 小程序版本服务降级了，不支持打开小程序
                StatUtils.setActionsEvent(1, "alexa");
                return false;
            }

            StatUtils.setActionsEvent(2, "alexa");

            // Alexa passes the caller's uri as skillUrl; a null uri gives an empty value, e.g.
            // "...skill-connect/index?platformCode=alexa&clientType=a&skillUrl=".
            openMiniApp(context, Uri.parse(MINI_URL + PAGE_BIND).buildUpon()
                    .appendQueryParameter("platformCode", "alexa")
                    .appendQueryParameter("clientType", "a")
                    .appendQueryParameter("skillUrl", (uri != null ? uri.toString() : ""))
                    .toString());
            return true;
        }
    }

    /**
     * Forwards to the business object; call it when the owner of this manager is torn down.
     */
    public void onDestroy() {
        business.onDestroy();
    }
}
