/*
 * Turns the linking backend calls into results for a presenter. bindAlexaAccount and
 * obtainAmazonUrl report through resultError and resultSuccess with the WHAT_ codes, which the
 * base model delivers to the handler given at construction. isBindAlexa skips the handler and
 * answers its ITuyaAlexaSupport callback directly. Each model creates one AmazonBusiness and
 * releases it in onDestroy.
 */
package com.tuya.social.amazon.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.social.auth.manager.api.alexa.ITuyaAlexaSupport;
import com.tuya.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.tuya.social.amazon.bean.BindAccountResult;
import com.tuya.social.amazon.business.AmazonBusiness;

public class AlexaBindModel extends BaseModel {

    /**
     * Codes read by AmazonBindPresenter.handleMessage; they only need to be distinct among this
     * model's messages, because each presenter passes in its own handler.
     */
    public static final int WHAT_OBTAIN_AMAZON_URL_FAIL = 1;
    public static final int WHAT_OBTAIN_AMAZON_URL_SUCCESS = 2;
    public static final int WHAT_BIND_AMAZON_URL_FAIL = 3;
    public static final int WHAT_BIND_AMAZON_URL_SUCCESS = 4;


    /**
     * Public and created when the field is initialized, so it already exists when the constructor
     * body runs.
     */
    public AmazonBusiness amazonBusiness = new AmazonBusiness();
    public AlexaBindModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void bindAlexaAccount(String token) {
        amazonBusiness.bindAlexaAccount(token, new Business.ResultListener<BindAccountResult>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, BindAccountResult bindAccountResult, String apiName) {
                resultError(WHAT_BIND_AMAZON_URL_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, BindAccountResult bindAccountResult, String apiName) {
                // Only the skill name is forwarded; the presenter casts the message object back to
                // String.
                resultSuccess(WHAT_BIND_AMAZON_URL_SUCCESS,bindAccountResult.getSkillName());
            }
        });
    }

    public void isBindAlexa(final ITuyaAlexaSupport callback) {
        amazonBusiness.obtainAmazonSupport(new Business.ResultListener<AlexaBindResultBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AlexaBindResultBean alexaBindResultBean, String apiName) {
                // The callback gets the raw error fields directly instead of a handler message, so
                // it runs wherever the business listener is invoked.
                callback.onFailure(bizResponse.errorCode,bizResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AlexaBindResultBean alexaBindResultBean, String apiName) {
                callback.onSuccess(alexaBindResultBean);
            }
        });
    }

    public void obtainAmazonUrl() {
        amazonBusiness.obtainAmazonUrl(new Business.ResultListener<AmazonUrlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AmazonUrlBean amazonUrlBean, String apiName) {
                resultError(WHAT_OBTAIN_AMAZON_URL_FAIL,bizResponse.getErrorCode(),bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AmazonUrlBean amazonUrlBean, String apiName) {
                // The whole bean is forwarded as the result object, and the presenter casts it
                // back to AmazonUrlBean.
                resultSuccess(WHAT_OBTAIN_AMAZON_URL_SUCCESS,amazonUrlBean);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Does not call super.onDestroy; only the business is released.
        amazonBusiness.onDestroy();
    }
}
