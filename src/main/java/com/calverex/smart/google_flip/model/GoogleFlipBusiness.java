/*
 * Issues two asynchronous calls through the network Business base class. One generates an
 * authorization code, and the other fetches Google link info. Each names an API at version "1.0",
 * and the response is parsed into the given bean class and delivered to the caller's listener.
 */
package com.calverex.smart.google_flip.model;

import com.calverex.sdk.bluetooth.LogHelper;
import com.calverex.sdk.bluetooth.ParamsHelper;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.google_flip.bean.GoogleFlipAuthCodeBean;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

public class GoogleFlipBusiness extends Business {
    private static final String API_GOOGLE_FLIP_GET_CODE = "thing.proxy.authorization.code.generate";

    private static final String API_GOOGLE_FILP_LINK = "thing.proxy.login.link.getGoogleLinkInfo";

    public void getGoogleFlipCode(ResultListener<GoogleFlipAuthCodeBean> listener) {
        // Sends one extra parameter pair, skillType set to direct_action, with the API name.
        asyncRequest(LogHelper.buildRequest(API_GOOGLE_FLIP_GET_CODE, "1.0", true,
                "skillType","direct_action"), GoogleFlipAuthCodeBean.class, listener);
    }

    public void getIsSupportBindGoogleFlip(ResultListener<GoogleDpLinkBean> listener) {
        // Sends no extra parameters; the result is parsed as GoogleDpLinkBean.
        asyncRequest(ParamsHelper.buildRequest(API_GOOGLE_FILP_LINK, "1.0", true), GoogleDpLinkBean.class, listener);
    }
}
