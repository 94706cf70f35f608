/*
 * Resumes authorization after the user returns from login. When the intent carries is_from_login,
 * the constructor reads the parameters that AlexaAuthWithAppLinksFlow saved in ParamsStorage and
 * clears each right after reading, so they are used once. access first lets SpeechSkillAuthManager
 * handle the saved link URL and finishes the activity if it did; otherwise it shows an
 * AmazonAlexaAuthFragment built from the restored parameters in the container.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager;
import com.calverex.social.amazon.FragmentManagerUtil;
import com.calverex.social.amazon.fragment.AmazonAlexaAuthFragment;
import com.calverex.test.service.amazon_login.R;

/**
 * 登录完成后回到这里，继续 Alexa 授权
 * 1. 登录前保存的参数在这里取出
 * 2. 取出后及时清理掉，免得多次验证
 */
public class AlexaAuthAfterLoginFlow extends AbsFlow {

    private static final String TAG = "AlexaAuthAfterLoginFlow";
    private boolean isFromLogin;
    /**
     * Filled only when isFromLogin is true; for any other intent they all stay null.
     */
    private String mClientId,mResponseType,mState,mScope,mRedirectUri,AppLinkUrl;

    private final SpeechSkillAuthManager mSpeechSkillAuthManager = new SpeechSkillAuthManager();

    public AlexaAuthAfterLoginFlow(AppCompatActivity activity, Intent intent) {
        super(activity, intent);
        initData(intent);
    }

    private void initData(Intent serverIntent){
        if (serverIntent != null) {
            // Defaults to false when the extra is missing, which makes conditionMatch reject the
            // intent.
            isFromLogin = serverIntent.getBooleanExtra("is_from_login", false);
            if (isFromLogin) {
                //从登录回来后，取出前置的参数
                mClientId = ParamsStorage.getFromAlexaAuthParamsClientId();
                // Clearing right after each read means a second construction finds nothing saved,
                // so the same login return cannot run authorization twice with stale values.
                ParamsStorage.clearFromAlexaAuthParamsClientId();

                mResponseType = ParamsStorage.getFromAlexaAuthParamsResponseType();
                ParamsStorage.clearFromAlexaAuthParamsResponseType();

                mState = ParamsStorage.getFromAlexaAuthParamsState();
                ParamsStorage.clearFromAlexaAuthParamsState();

                mScope = ParamsStorage.getFromAlexaAuthParamsScope();
                ParamsStorage.clearFromAlexaAuthParamsScope();

                mRedirectUri = ParamsStorage.getFromAlexaAuthParamsRedirectUri();
                ParamsStorage.clearFromAlexaAuthParamsRedirectUri();

                AppLinkUrl = ParamsStorage.getFromAlexaAuthAppLinkUrl();
                ParamsStorage.clearFromAlexaAuthAppLinkUrl();

            }
        }
    }

    @Override
    public void access() {
        L.d(TAG, "isRedirectFromLogin");
        // access expects conditionMatch to have returned true, since only then are the stored
        // fields, including this link string, loaded.
        Uri open_alexa_bind_page = Uri.parse(AppLinkUrl);
        // When the manager reports that it handled the link, the activity is finished and no
        // fragment is shown.
        boolean dealWithOpenAlexaBindPage = mSpeechSkillAuthManager.dealWithOpenAlexaBindPage(mActivity, open_alexa_bind_page);
        if(dealWithOpenAlexaBindPage){
            //结束当前页面
            mActivity.finish();
            return;
        }

        AmazonAlexaAuthFragment fragment = null;
        try {
            // A fragment already in the container is reused; a fragment of another type makes the
            // cast throw, which is caught and leaves null so a new one is built.
            fragment = (AmazonAlexaAuthFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.amazon_login_fl_container);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (fragment == null) {
            // The last two arguments are fixed: "smart_home_skill" as the skill type and an empty
            // source.
            fragment = AmazonAlexaAuthFragment.newInstance(
                    mClientId,//skill中获取的 client_id
                    mResponseType,
                    mState,
                    mScope,//skill中获取的 scope
                    mRedirectUri,//skill中配置的 Return URLs
                    "smart_home_skill",
                    ""
            );
        } else {
            L.d(TAG, "reuse AmazonAlexaAuthFragment");
        }
        // The container's content is replaced with either the reused or the new fragment.
        FragmentManagerUtil.replaceFragmentInActivity(
                mActivity.getSupportFragmentManager(),
                fragment,
                R.id.amazon_login_fl_container);
    }

    @Override
    public boolean conditionMatch() {
        // True only when the intent carried is_from_login set to true.
        return isFromLogin;
    }
}
