/*
 * Connects an Alexa authorization view to AmazonAlexaModel. authAmazonAlexa forwards the request
 * with the response type fixed to "code", and the model posts its result to this presenter's
 * mHandler. handleMessage then unpacks the Result and calls the view's success or error method,
 * and onDestroy releases the model.
 */
package com.tuya.social.amazon.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.social.amazon.constant.Constants;
import com.tuya.social.amazon.model.AmazonAlexaModel;
import com.tuya.social.amazon.view.IAmazonAlexaAuthView;

public class AmazonAlexaAuthPresenter extends BasePresenter {

    private IAmazonAlexaAuthView mView;
    private AmazonAlexaModel mModel;

    public AmazonAlexaAuthPresenter(Context context, IAmazonAlexaAuthView mView) {
        this.mView = mView;
        // mHandler comes from BasePresenter and is where the model posts its results.
        mModel = new AmazonAlexaModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case AmazonAlexaModel.WHAT_ALEXA_AUTH__SUCCESS:
                Result authResult = (Result) msg.obj;
                // The model stored the response URI string in the Result, so this cast matches
                // AmazonAlexaModel's success branch.
                String url = (String) authResult.getObj();
                mView.onAmazonAlexaAuthSuc(url);
                break;
            case AmazonAlexaModel.WHAT_ALEXA_AUTH_FAIL:
                Result failResult = (Result) msg.obj;
                mView.onAmazonAlexaAuthErr(failResult.getErrorCode(), failResult.getError());
                break;

            default:
                break;
        }
        // Every message, handled here or not, is also passed to the base handler.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null)
            mModel.onDestroy();
    }

    public void authAmazonAlexa(final String clientId, final String redirectUri, final String scope
            , final String state, final String skillType
            , final String isFromLogin, final String isRedirectToLogin) {
        // The caller cannot choose the response type; RESPONSE_TYPE_DEFAULT_VALUE ("code") is
        // always sent.
        mModel.authAmazonAlexa(clientId, redirectUri, scope
                , Constants.Alexa.RESPONSE_TYPE_DEFAULT_VALUE, state, skillType
                , isFromLogin, isRedirectToLogin);
    }


}
