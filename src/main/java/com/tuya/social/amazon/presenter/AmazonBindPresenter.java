/*
 * Drives linking an Alexa account from an authorization code and shows the outcome on
 * IAlexaBindView. isBindAlexa first checks whether the account is already linked. If it is, the
 * view shows success at once; otherwise, or if the check fails, bindAlexaAccount sends the code.
 * Bind and URL results come back as messages on mHandler, and handleMessage routes them to the
 * view, also recording bind outcomes as StatService events.
 */
package com.tuya.social.amazon.presenter;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.social.auth.manager.api.alexa.ITuyaAlexaSupport;
import com.tuya.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.tuya.smart.statapi.StatService;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.tuya.social.amazon.model.AlexaBindModel;
import com.tuya.social.amazon.view.IAlexaBindView;

public class AmazonBindPresenter extends BasePresenter {

    public IAlexaBindView mView;
    public AlexaBindModel model;
    /**
     * Set only in onDestroy and read by the isBindAlexa callbacks, which do not go through the
     * handler.
     */
    public boolean isDestroyed;

    public AmazonBindPresenter(Context context, @NonNull IAlexaBindView bindAmazonView) {
        this.mView = bindAmazonView;
        model = new AlexaBindModel(context, this.mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Looked up again for every message; it may be null, so each event call is guarded.
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        switch (msg.what) {

            case AlexaBindModel.WHAT_OBTAIN_AMAZON_URL_FAIL:
                Result urlFailResult = (Result) msg.obj;
                mView.showError(urlFailResult.getErrorCode(), urlFailResult.getError());
                break;
            // A failed bind shows the error and also switches to the bind error view, while a
            // failed URL fetch only shows the error.
            case AlexaBindModel.WHAT_BIND_AMAZON_URL_FAIL:
                Result bindFailResult = (Result) msg.obj;
                mView.showError(bindFailResult.getErrorCode(), bindFailResult.getError());
                mView.showBindErrorView();
                if (statService != null) {
                    statService.event("21c9ac60457fc9dc995031b91a37e898");
                }
                break;
            case AlexaBindModel.WHAT_OBTAIN_AMAZON_URL_SUCCESS:
                Result urlResult = (Result) msg.obj;
                AmazonUrlBean amazonUrlBean = (AmazonUrlBean) urlResult.getObj();
                mView.getAmazonUrlSuccess(amazonUrlBean);
                break;
            case AlexaBindModel.WHAT_BIND_AMAZON_URL_SUCCESS:
                Result bindResult = (Result) msg.obj;
                String skillName = (String) bindResult.getObj();
                mView.showBindSuccessView(skillName);
                if (statService != null) {
                    statService.event("06557251d53f38393bcc864527837ce6");
                }
                break;
        }
        return super.handleMessage(msg);
    }

    public void isBindAlexa(final String code) {
        // The binding state is shown before the status check, so the view shows progress across
        // both requests.
        mView.binding();
        model.isBindAlexa(new ITuyaAlexaSupport() {
            @Override
            public void onFailure(@NonNull String errorCode, @NonNull String errorMsg) {
                if (isDestroyed) {
                    return;
                }
                // A failed status check is never shown to the user; it falls through to a bind
                // attempt with the same code.
                bindAlexaAccount(code);
            }

            @Override
            public void onSuccess(@NonNull AlexaBindResultBean alexaBindResultBean) {
                if (isDestroyed) {
                    return;
                }
                // Example: if the check returns isBinding true, no bind request is sent and the
                // returned skill name is shown; if false, the code goes to bindAlexaAccount, whose
                // result arrives later as WHAT_BIND_AMAZON_URL_SUCCESS or
                // WHAT_BIND_AMAZON_URL_FAIL.
                if (alexaBindResultBean.isBinding()) {
                    mView.showBindSuccessView(alexaBindResultBean.getSkillName());
                } else {
                    bindAlexaAccount(code);
                }
            }
        });
    }

    public void bindAlexaAccount(String code) {
        model.bindAlexaAccount(code);
    }

    public void obtainAmazonUrl() {
        model.obtainAmazonUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is set, pending isBindAlexa callbacks return without touching the view or
        // starting a bind.
        isDestroyed = true;
        if (model != null) {
            model.onDestroy();
        }
    }

}
