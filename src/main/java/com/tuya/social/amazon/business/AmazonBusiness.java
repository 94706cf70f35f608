/*
 * Wraps the account-linking backend calls in asynchronous requests. Each public method builds an
 * ApiParams with an API name and version, marks it as needing a session, and hands it to the
 * inherited asyncRequest or asyncArrayList along with the bean type the response is parsed into.
 * Results reach the caller only through the supplied ResultListener, and no state is kept between
 * calls.
 */
package com.tuya.social.amazon.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.tuya.social.amazon.bean.BindAccountResult;
import com.tuya.social.amazon.bean.SkillTipBean;
import com.tuya.social.amazon.bean.ThirdIntegrationBean;

import java.util.ArrayList;

public class AmazonBusiness extends Business {

    /**
     * API names passed as the first ApiParams argument; all four are called at version "1.0".
     */
    private static final String API_AMAZON_BIND_ALEXA_ACCOUNT = "tuya.proxy.amazon.bindingAlexaAccount";
    private static final String API_AMAZON_GET_SUPPORT = "tuya.proxy.amazon.getAccountInfo";
    private static final String API_AMAZON_OBTAIN_AMAZONURL = "tuya.proxy.amazon.obtainAmazonUrl";
    private static final String API_SKILL_TIP =  "tuya.m.app.skill.tip";

    public void bindAlexaAccount(String token, ResultListener<BindAccountResult> resultListener) {
        ApiParams apiParams = new ApiParams(API_AMAZON_BIND_ALEXA_ACCOUNT, "1.0");
        // The authorization code is sent in the request body under the key "amazonCode".
        apiParams.putPostData("amazonCode", token);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, BindAccountResult.class, resultListener);
    }

    public void obtainAmazonSupport(ResultListener<AlexaBindResultBean> resultListener) {
        ApiParams apiParams = new ApiParams(API_AMAZON_GET_SUPPORT, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, AlexaBindResultBean.class, resultListener);
    }

    public void obtainAmazonUrl(ResultListener<AmazonUrlBean> resultListener) {
        ApiParams apiParams = new ApiParams(API_AMAZON_OBTAIN_AMAZONURL, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, AmazonUrlBean.class, resultListener);
    }

    public void requestSkillTip(long gid,
                                ResultListener<SkillTipBean> resultListener) {
        ApiParams apiParams = new ApiParams(API_SKILL_TIP, "1.0");
        apiParams.setSessionRequire(true);
        // gid is the only body field for this call, and it is sent as a long.
        apiParams.putPostData("gid", gid);
        asyncRequest(apiParams, SkillTipBean.class, resultListener);
    }

    public void requestThirdIntegration(ResultListener<ArrayList<ThirdIntegrationBean>> resultListener) {
        // Unlike the other calls, this API name is inline and uses version "4.0", and
        // asyncArrayList parses the response as a list of ThirdIntegrationBean instead of a single
        // bean.
        ApiParams apiParams = new ApiParams("tuya.m.app.third.party.info", "4.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdIntegrationBean.class, resultListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
