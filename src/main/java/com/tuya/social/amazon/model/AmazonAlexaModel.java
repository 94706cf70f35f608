/*
 * Requests an Alexa authorization and reports the outcome as a handler message.
 * WHAT_ALEXA_AUTH__SUCCESS carries the response URI string, and WHAT_ALEXA_AUTH_FAIL carries the
 * error code and message. Both constructors create the AmazonAlexaAuthBusiness, so mBusiness is
 * set before any call.
 */
package com.tuya.social.amazon.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.social.amazon.bean.AmazonAlexaAuthResult;
import com.calverex.social.amazon.business.AmazonAlexaAuthBusiness;

public class AmazonAlexaModel extends BaseModel {
    /**
     * AlexaBindModel uses the same values 1 and 2 for other meanings; they do not clash because
     * each presenter reads only its own handler.
     */
    public static final int WHAT_ALEXA_AUTH__SUCCESS = 1;//亚马逊Alexa授权登录成功

    public static final int WHAT_ALEXA_AUTH_FAIL = 2;//亚马逊Alexa授权登录失败

    private AmazonAlexaAuthBusiness mBusiness;

    public AmazonAlexaModel(Context context,SafeHandler handler) {
        super(context,handler);
        initBusiness();
    }
    public AmazonAlexaModel(Context context) {
        super(context);
        initBusiness();
    }

    private void initBusiness() {
        mBusiness = new AmazonAlexaAuthBusiness();
    }

    public void authAmazonAlexa(final String clientId, final String redirectUri, final String scope
            , final String responseType, final String state, final String skillType
            , final String isFromLogin, final String isRedirectToLogin) {
        // All eight values are passed on unchanged; the presenter fixes responseType before this
        // point.
        mBusiness.authAmazonAlexa(clientId, redirectUri, scope, responseType, state, skillType
                , isFromLogin, isRedirectToLogin, new Business.ResultListener<AmazonAlexaAuthResult>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, AmazonAlexaAuthResult amazonAlexaAuthResult, String apiName) {
                        resultError(WHAT_ALEXA_AUTH_FAIL,bizResponse.getErrorCode(),bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, AmazonAlexaAuthResult amazonAlexaAuthResult, String apiName) {
                        // Only getResponseUri is forwarded; the rest of the auth result is
                        // dropped.
                        resultSuccess(WHAT_ALEXA_AUTH__SUCCESS,amazonAlexaAuthResult.getResponseUri());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // As in AlexaBindModel, only the business is released and super.onDestroy is not called.
        mBusiness.onDestroy();
    }
}
