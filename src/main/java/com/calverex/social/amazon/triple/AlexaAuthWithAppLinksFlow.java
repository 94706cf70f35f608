/*
 * Handles a link that opens the app with authorization query parameters. The constructor copies
 * the intent's data Uri and reads client_id, response_type, state, scope and redirect_uri from it;
 * conditionMatch requires all five plus the IAppLinks check. access then branches on the user: a
 * temporary user is sent to complete their info, a logged-in user has the link handled by
 * SpeechSkillAuthManager or sees an AmazonAlexaAuthFragment, and a logged-out user has the
 * parameters saved in ParamsStorage and is sent to login, where AlexaAuthAfterLoginFlow reads them
 * back.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager;
import com.calverex.social.amazon.FragmentManagerUtil;
import com.calverex.social.amazon.fragment.AmazonAlexaAuthFragment;
import com.calverex.test.service.amazon_login.R;

/**
 * 通过 App Links 进入的 Alexa 授权
 * 1. 如果未登录，先保存参数并跳转登录
 * 2. 如果已登录，则执行授权逻辑
 */
public class AlexaAuthWithAppLinksFlow extends AbsFlow {

    private static final String TAG = "AlexaAuthWithAppLinksFlow";
    /**
     * conditionMatch delegates the host and path check of the intent to this instance.
     */
    private IAppLinks mAppLinks = new AlexaAuthAppLinks();

    private Uri mAppLinkData;
    private String appLinksClientId, appLinksResponseType, appLinksState, appLinksScope, appLinksRedirectUri;
    private final SpeechSkillAuthManager mSpeechSkillAuthManager;

    public AlexaAuthWithAppLinksFlow(AppCompatActivity activity, Intent intent) {
        super(activity, intent);
        // Null when there is no intent or no data, which leaves every parameter null and makes
        // conditionMatch false.
        mAppLinkData = mInComingIntent != null ? mInComingIntent.getData() : null;
        mSpeechSkillAuthManager = new SpeechSkillAuthManager();
        initQueryParams();
    }

    private void initQueryParams() {
        // getQueryParameter returns null for an absent key, so a link lacking, say, scope leaves
        // appLinksScope null and conditionMatch returns false.
        appLinksClientId = mAppLinkData != null ? mAppLinkData.getQueryParameter("client_id") : null;
        appLinksResponseType = mAppLinkData != null ? mAppLinkData.getQueryParameter("response_type") : null;
        appLinksState = mAppLinkData != null ? mAppLinkData.getQueryParameter("state") : null;
        appLinksScope = mAppLinkData != null ? mAppLinkData.getQueryParameter("scope") : null;
        appLinksRedirectUri = mAppLinkData != null ? mAppLinkData.getQueryParameter("redirect_uri") : null;
    }

    @Override
    public void access() {
        LoginUserService loginUserService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        // The temporary-user check comes first; the activity is finished after opening the
        // complete-info screen, so authorization does not continue here.
        if (loginUserService != null && loginUserService.isTemporaryUser()) {
            L.d(TAG, "isTemporaryUser");
            loginUserService.gotoCompleteUserInfoViewController(mActivity);
            mActivity.finish();
        } else {
            IThingUserPlugin iThingUserPlugin = PluginManager.service(IThingUserPlugin.class);
            // A missing user plugin is treated like a logged-in user, so the authorization path
            // runs.
            if (iThingUserPlugin == null || iThingUserPlugin.getUserInstance().isLogin()) {
                // If the manager takes over the link, the activity is finished and no fragment is
                // created.
                boolean dealWithOpenAlexaBindPage = mSpeechSkillAuthManager.dealWithOpenAlexaBindPage(mActivity, mAppLinkData);
                if(dealWithOpenAlexaBindPage){
                    //结束当前页面
                    mActivity.finish();
                    return;
                }
                L.d(TAG, "isLogon");
                AmazonAlexaAuthFragment fragment = null;
                try {
                    // A fragment of another type in the container makes the cast throw; it is
                    // caught and a new fragment is built instead.
                    fragment = (AmazonAlexaAuthFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.amazon_login_fl_container);
                }catch(Exception e){
                    e.printStackTrace();
                }

                if (fragment == null) {
                    // As in the after-login flow, the type is fixed to "smart_home_skill" and the
                    // source is empty.
                    fragment = AmazonAlexaAuthFragment.newInstance(
                            appLinksClientId,//skill中获取的 client_id
                            appLinksResponseType,
                            appLinksState,
                            appLinksScope,//skill中获取的 scope
                            appLinksRedirectUri,//skill中配置的 Return URLs
                            "smart_home_skill",
                            ""
                    );
                } else {
                    L.d(TAG, "reuse AmazonAlexaAuthFragment");
                }
                FragmentManagerUtil.replaceFragmentInActivity(
                        mActivity.getSupportFragmentManager(),
                        fragment,
                        R.id.amazon_login_fl_container);
            } else {
                L.d(TAG, "isLogout");
                // If this service is not found, nothing is saved and the activity is neither
                // finished nor given a fragment.
                AbsLoginEventService absLoginEventService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
                if (absLoginEventService != null) {
                    //把参数先存储起来，登录成功后重新读取
                    ParamsStorage.setFromAlexaAuthLeaveToLogin(true);
                    ParamsStorage.setFromAlexaAuthParamsClientId(appLinksClientId);
                    ParamsStorage.setFromAlexaAuthParamsResponseType(appLinksResponseType);
                    ParamsStorage.setFromAlexaAuthParamsState(appLinksState);
                    ParamsStorage.setFromAlexaAuthParamsScope(appLinksScope);
                    ParamsStorage.setFromAlexaAuthParamsRedirectUri(appLinksRedirectUri);
                    // The full link is stored as a string so the after-login flow can parse it
                    // again; mAppLinkData is non-null whenever conditionMatch has passed.
                    ParamsStorage.setFromAlexaAuthAppLinkUrl(mAppLinkData.toString());

                    // The login screen gets an empty bundle; the saved parameters travel only
                    // through ParamsStorage.
                    absLoginEventService.goLogin(mActivity, new Bundle());
                    //结束当前页面
                    mActivity.finish();
                }
            }
        }
    }

    @Override
    public boolean conditionMatch() {
        // For example, a VIEW link with all five parameters still returns false when isAppLinks
        // rejects its host or path.
        return (mInComingIntent != null
                && mAppLinkData != null
                && mAppLinks.isAppLinks(mInComingIntent)
                && appLinksClientId != null
                && appLinksResponseType != null
                && appLinksState != null
                && appLinksScope != null
                && appLinksRedirectUri != null);
    }
}
