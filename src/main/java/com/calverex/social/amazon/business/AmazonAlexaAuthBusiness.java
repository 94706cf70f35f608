/*
 * Sends one asynchronous request to the thing.proxy.login.link.getOauth2ResponseUri API, version
 * 1.0, carrying the account-link authorization fields as post data under their own names. The
 * response is parsed into AmazonAlexaAuthResult and delivered to the given listener by
 * asyncRequest in the base Business class.
 */
package com.calverex.social.amazon.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.social.amazon.bean.AmazonAlexaAuthResult;

public class AmazonAlexaAuthBusiness extends Business {

    private static final String API_AMAZON_AUTH = "thing.proxy.login.link.getOauth2ResponseUri";

    public void authAmazonAlexa(String skillType,
                                String from,
                                String clientId,
                                String responseType,
                                String state,
                                String scope,
                                String redirectUri,
                                String authAction,
                                ResultListener<AmazonAlexaAuthResult> resultListener) {
        ThingApiParams apiParams = new ApiParams(API_AMAZON_AUTH, "1.0");
        apiParams.putPostData("skillType", skillType);
        apiParams.putPostData("from", from);
        apiParams.putPostData("clientId", clientId);
        apiParams.putPostData("responseType", responseType);
        apiParams.putPostData("state", state);
        apiParams.putPostData("scope", scope);
        apiParams.putPostData("redirectUri", redirectUri);
        apiParams.putPostData("authAction", authAction);
        // The request is marked as needing a logged-in session, so it is sent on behalf of the
        // current user.
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, AmazonAlexaAuthResult.class, resultListener);
    }
}
