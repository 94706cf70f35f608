/*
 * Sends an authorization request carrying OAuth-style parameters through AmazonAlexaAuthBusiness
 * and reports the outcome as a handler message: WHAT_ALEXA_AUTH__SUCCESS with the response URI, or
 * WHAT_ALEXA_AUTH_FAIL with error code and message. Its WHAT values 0x01 and 0x02 overlap those of
 * AlexaBindModel, so they only make sense on the handler of the presenter that owns this model.
 * The one-argument constructor passes no handler to BaseModel.
 */
package com.calverex.social.amazon.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.social.amazon.bean.AmazonAlexaAuthResult;
import com.calverex.social.amazon.business.AmazonAlexaAuthBusiness;

/**
 * model
 */
public class AmazonAlexaModel extends BaseModel {

    /*授权成功*/
    public static final int WHAT_ALEXA_AUTH__SUCCESS = 0x01;
    /*授权失败*/
    public static final int WHAT_ALEXA_AUTH_FAIL = 0x02;

    /**
     * Set by initBusiness from either constructor; authAmazonAlexa and onDestroy both dereference
     * it without a check.
     */
    private AmazonAlexaAuthBusiness mBusiness;

    public AmazonAlexaModel(Context context, SafeHandler handler) {
        super(context, handler);
        // Both constructors must call this, otherwise later requests and onDestroy would hit a
        // null business object.
        initBusiness();
    }

    public AmazonAlexaModel(Context context) {
        super(context);
        initBusiness();
    }

    private void initBusiness() {
        mBusiness = new AmazonAlexaAuthBusiness();
    }

    /**
     * 授权alexa
     * @param type skill的类型
     * @param from  从哪里来
     * @param clientId 客户端id
     * @param responseType 固定值 code
     * @param state 状态
     * @param scope alexa扩展的一些参数
     * @param redirectUri alexa重定向到app的uri
     * @param authAction 授权动作
     */
    public void authAmazonAlexa(String type, String from, String clientId,
                                String responseType, String state,
                                String scope, String redirectUri,
                                String authAction) {
        // Every argument is passed on unchanged; AmazonAlexaAuthPresenter always supplies "code"
        // as the response type.
        mBusiness.authAmazonAlexa(type, from, clientId, responseType,
                state, scope, redirectUri, authAction, new Business.ResultListener<AmazonAlexaAuthResult>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, AmazonAlexaAuthResult amazonAlexaAuthResultBean, String apiName) {
                        resultError(WHAT_ALEXA_AUTH_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, AmazonAlexaAuthResult amazonAlexaAuthResultBean, String apiName) {
                        // Only the response URI string is posted, and AmazonAlexaAuthPresenter
                        // casts result.getObj() to String to read it.
                        resultSuccess(WHAT_ALEXA_AUTH__SUCCESS, amazonAlexaAuthResultBean.getResponseUri());
                    }
                });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
