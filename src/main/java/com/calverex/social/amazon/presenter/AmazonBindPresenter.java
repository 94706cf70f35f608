/*
 * Drives the bind screen: bindAlexaAccount and obtainAmazonUrl start requests on AlexaBindModel,
 * whose results come back on mHandler and are routed by handleMessage to IAlexaBindView methods.
 * Bind outcomes also record a statistics event when a StatService can be found. onDestroy sets
 * isDestroyed and tears the model down.
 */
package com.calverex.social.amazon.presenter;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.calverex.sdk.aistream.InfoLogMulti;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.model.AlexaBindModel;
import com.calverex.social.amazon.view.IAlexaBindView;

/**
 * presenter
 */
public class AmazonBindPresenter extends BasePresenter {

    IAlexaBindView mView;
    AlexaBindModel model;
    /**
     * The view must be non-null because handleMessage calls it without checks.
     */
    public AmazonBindPresenter(Context context, @NonNull IAlexaBindView view) {
        mView = view;
        model = new AlexaBindModel(context,mHandler);
    }

    /**
     * 绑定amazon账号
     * @param code
     * @param state
     */
    public void bindAlexaAccount(String code,String state){
        // Logs the code and state before forwarding them unchanged to the model.
        InfoLogMulti.logInfoMulti("bindAlexaAccount code:",code," state:",state,"AmazonBindPresenter");
        model.bindAlexaAccount(code,state);
    }

    boolean isDestroyed;
    @Override
    public boolean handleMessage(Message msg) {
        // Looked up on every message; it may be null, and only the two bind cases use it.
        StatService  statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        switch (msg.what) {
            case AlexaBindModel.WHAT_OBTAIN_AMAZON_URL_FAIL: {
                Result result = (Result) msg.obj;
                // A URL-fetch failure only shows the error, while a bind failure below also
                // switches to the bind-error view.
                mView.showError(result.getErrorCode(), result.getError());
                break;
            }
            case AlexaBindModel.WHAT_OBTAIN_AMAZON_URL_SUCCESS: {
                Result result = (Result) msg.obj;
                // The cast matches AlexaBindModel posting the whole AmazonUrlBean.
                mView.getAmazonUrlSuccess((AmazonUrlBean) result.getObj());
                break;
            }
            case AlexaBindModel.WHAT_BIND_AMAZON_URL_FAIL: {
                Result result = (Result) msg.obj;
                mView.showError(result.getErrorCode(), result.getError());
                mView.showBindErrorView();
                if (statService != null) {
                    // Records a fixed event identifier for a failed bind; skipped when no stat
                    // service is registered.
                    statService.event("21c9ac60457fc9dc995031b91a37e898");
                }
                break;
            }
            case AlexaBindModel.WHAT_BIND_AMAZON_URL_SUCCESS: {
                Result result = (Result) msg.obj;
                // AlexaBindModel posts only the skill name, so the result object is a String.
                String skillName = (String) result.getObj();
                mView.showBindSuccessView(skillName);

                if (statService != null) {
                    // Records a fixed event identifier for a successful bind, again only when the
                    // stat service exists.
                    statService.event("06557251d53f38393bcc864527837ce6");
                }
                break;
            }
        }
        return super.handleMessage(msg);
    }

    /*获取amazon url*/
    public void obtainAmazonUrl(){
        model.obtainAmazonUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if(model!=null){
            model.onDestroy();
        }
    }

}
