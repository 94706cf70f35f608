/*
 * Wraps four asynchronous back-end calls for the account-link feature, all at API version 1.0:
 * binding an account with a code and state, reading account support info, fetching the app and
 * fallback URLs, and fetching a skill tip for a group id. Each method builds its parameters, then
 * passes them with a result class and listener to asyncRequest in the base Business class, which
 * parses the response into that class.
 */
package com.calverex.social.amazon.business;

import com.calverex.sdk.bluetooth.ApiParamsBuilder;
import com.calverex.sdk.bluetooth.ApiParamsFactory;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.bean.BindAccountResult;
import com.calverex.social.amazon.bean.SkillTipBean;

/**
 * @ClassName: AmazonBusiness
 * @Description: 网络请求类
 */
public class AmazonBusiness extends Business {
    private static final String API_AMAZON_OBTAIN_AMAZONURL="thing.proxy.amazon.obtainAmazonUrl";
    private static final String API_AMAZON_GET_SUPPORT="thing.proxy.amazon.getAccountInfo";
    private static final String API_AMAZON_BIND_ALEXA_ACCOUNT = "m.voice.amazon.binding.alexa.account";
    private static final String API_SKILL_TIP = "thing.m.app.skill.tip";

    public void bindAlexaAccount(String amazonCode, String state, ResultListener<BindAccountResult> resultListener) {
        // The builder places amazonCode as the first post field; state is added after it, and this
        // call requires a logged-in session.
        ThingApiParams apiParams = ApiParamsBuilder.create(API_AMAZON_BIND_ALEXA_ACCOUNT,"1.0","amazonCode",amazonCode);
        apiParams.putPostData("state",state);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, BindAccountResult.class, resultListener);
    }


    public void obtainAmazonSupport(ResultListener<AlexaBindResultBean> resultListener) {
        ThingApiParams apiParams = ApiParamsFactory.create(API_AMAZON_GET_SUPPORT,"1.0", true);
        asyncRequest(apiParams,AlexaBindResultBean.class,resultListener);
    }

    public void obtainAmazonUrl(ResultListener<AmazonUrlBean> resultListener) {
        ThingApiParams apiParams = ApiParamsFactory.create(API_AMAZON_OBTAIN_AMAZONURL,"1.0", true);
        asyncRequest(apiParams,AmazonUrlBean.class,resultListener);
    }

    /**
     * Only defers to the base class; this class holds no state of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * gid is posted as a long, and the response is parsed into SkillTipBean for the listener.
     */
    public void requestSkillTip(long gid,ResultListener<SkillTipBean> resultListener){
        ThingApiParams apiParams = ApiParamsFactory.create(API_SKILL_TIP,"1.0", true);
        apiParams.putPostData("gid",gid);
        asyncRequest(apiParams, SkillTipBean.class, resultListener);
    }
}
