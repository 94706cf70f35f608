/*
 * Wraps the account-binding requests of one AmazonBusiness instance and turns each callback into a
 * handler message keyed by the WHAT_ constants, so a presenter can react to it in handleMessage.
 * bindAlexaAccount and obtainAmazonUrl report through resultError and resultSuccess of BaseModel.
 * isBindAlexa instead hands its outcome straight to the caller's IThingAlexaSupport and posts no
 * message. onDestroy passes teardown on to the business object.
 */
package com.calverex.social.amazon.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.bean.BindAccountResult;
import com.calverex.social.amazon.business.AmazonBusiness;

public class AlexaBindModel extends BaseModel {

    /*获取amazon url失败 errorCode errorMsg*/
    public static final int WHAT_OBTAIN_AMAZON_URL_FAIL = 0x01;
    /*获取amazon url成功 AmazonUrlBean*/
    public static final int WHAT_OBTAIN_AMAZON_URL_SUCCESS = 0x02;
    /*绑定amazon失败*/
    public static final int WHAT_BIND_AMAZON_URL_FAIL = 0x03;
    /*绑定amazon成功*/
    public static final int WHAT_BIND_AMAZON_URL_SUCCESS = 0x04;


    /**
     * Created once in the constructor and shared by every request below, so it is non-null for the
     * model's lifetime.
     */
    AmazonBusiness amazonBusiness;

    public AlexaBindModel(Context context, SafeHandler handler) {
        super(context, handler);
        amazonBusiness = new AmazonBusiness();
    }

    /*绑定alexa账号*/
    public void bindAlexaAccount(String code, String state) {
        amazonBusiness.bindAlexaAccount(code, state, new Business.ResultListener<BindAccountResult>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, BindAccountResult bindAccountResult, String apiName) {
                // The failure message carries the error code and message, which
                // AmazonBindPresenter shows before switching to the bind-error view.
                resultError(WHAT_BIND_AMAZON_URL_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, BindAccountResult bindAccountResult, String apiName) {
                // Only the skill name is forwarded, so the presenter receives a String rather than
                // the whole BindAccountResult and casts it back as such.
                resultSuccess(WHAT_BIND_AMAZON_URL_SUCCESS, bindAccountResult.getSkillName());
            }
        });
    }

    /*获取是否绑定了alexa账号*/
    public void isBindAlexa(final IThingAlexaSupport thingAlexaSupport){
        amazonBusiness.obtainAmazonSupport(new Business.ResultListener<AlexaBindResultBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AlexaBindResultBean bindResultBean, String apiName) {
                // Reads the public errorCode and errorMsg fields instead of the getters used
                // elsewhere; the outcome goes to the caller's callback, not through the handler.
                thingAlexaSupport.onFailure(bizResponse.errorCode,bizResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AlexaBindResultBean bindResultBean, String apiName) {
                thingAlexaSupport.onSuccess(bindResultBean);
            }
        });
    }

    /*获取amazon绑定的URL*/
    public void obtainAmazonUrl() {
        amazonBusiness.obtainAmazonUrl(new Business.ResultListener<AmazonUrlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AmazonUrlBean amazonUrlBean, String apiName) {
                resultError(WHAT_OBTAIN_AMAZON_URL_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AmazonUrlBean amazonUrlBean, String apiName) {
                // The whole AmazonUrlBean is posted; AmazonBindPresenter casts result.getObj()
                // back to that type, so both sides must change together.
                resultSuccess(WHAT_OBTAIN_AMAZON_URL_SUCCESS, amazonUrlBean);
            }
        });
    }


    @Override
    public void onDestroy() {
        amazonBusiness.onDestroy();
    }
}
