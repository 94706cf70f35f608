/*
 * Issues the two cloud API calls behind the speech-skill authorization screens and delivers each
 * response to the caller's listener as a list of beans. Each method builds ThingApiParams from an
 * API name and version "1.0", adds any post data, then passes the params and the element class to
 * the inherited asyncArrayList.
 */
package com.calverex.smart.speech.skill.auth.manager.business;

import com.calverex.sdk.bluetooth.ThingApiFactory;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.calverex.smart.speech.skill.auth.manager.bean.ThirdPartyInfoBean;

import java.util.ArrayList;

public class SpeechSkillAuthBusiness extends Business {

    /**
     * 第三方平台授权
     */
    private static final String ATOP_CLOUD_AUTH_MANAGE_PLATFORMS =
            "thing.proxy.auth.manage.platforms";

    /**
     * 获取第三方平台的技能信息
     */
    private static final String ATOP_CLOUD_THIRD_PARTY_INFO =
            "m.voice.app.third.party.info";


    /**
     * 获取第三方平台授权
     */
    public void getAuthManagePlatForms(ResultListener<ArrayList<AuthPlatFormsBean>> listener) {
        ThingApiParams apiParams = ThingApiFactory.create(ATOP_CLOUD_AUTH_MANAGE_PLATFORMS,
                "1.0", true);
        // The element class tells asyncArrayList what type to build for each list entry handed to
        // the listener.
        asyncArrayList(apiParams, AuthPlatFormsBean.class, listener);
    }

    /**
     * 获取第三方平台的技能信息
     */
    public void getThirdPartyInfo(int source, ResultListener<ArrayList<ThirdPartyInfoBean>> listener) {
        ThingApiParams apiParams = ThingApiFactory.create(ATOP_CLOUD_THIRD_PARTY_INFO,
                "1.0", true);
        // source is the only request field sent here; the platforms call sends no post data at
        // all.
        apiParams.putPostData("source", source);
        asyncArrayList(apiParams, ThirdPartyInfoBean.class, listener);
    }
}
