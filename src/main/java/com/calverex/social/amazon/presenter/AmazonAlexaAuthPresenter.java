/*
 * Connects an IAmazonAlexaAuthView to AmazonAlexaModel: the view starts authorization here, the
 * model answers on this presenter's mHandler, and handleMessage unpacks the Result and calls the
 * view's success or error method. The response type is always sent as "code".
 */
package com.calverex.social.amazon.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.social.amazon.model.AmazonAlexaModel;
import com.calverex.social.amazon.view.IAmazonAlexaAuthView;

/**
 * 授权alexa
 */
public class AmazonAlexaAuthPresenter extends BasePresenter {
    private IAmazonAlexaAuthView mView;
    private AmazonAlexaModel mModel;

    public AmazonAlexaAuthPresenter(Context context, IAmazonAlexaAuthView view) {
        mView = view;
        // The inherited mHandler is given to the model so its result messages come back to
        // handleMessage below.
        mModel = new AmazonAlexaModel(context, mHandler);
    }

    /**
     * 授权alexa
     */
    public void authAmazonAlexa(String type, String from, String clientId, String state,
                                String scope, String redirectUri,
                                String authAction) {
        // The response type is fixed to "code" here, so callers cannot choose another.
        mModel.authAmazonAlexa(type, from, clientId, "code",
                state, scope, redirectUri, authAction);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case AmazonAlexaModel.WHAT_ALEXA_AUTH__SUCCESS: {
                // On success the result object is the response URI string posted by
                // AmazonAlexaModel.
                Result result = (Result) msg.obj;
                mView.onAmazonAlexaAuthSuc((String) result.getObj());
                break;
            }
            case AmazonAlexaModel.WHAT_ALEXA_AUTH_FAIL: {
                Result result = (Result) msg.obj;
                mView.onAmazonAlexaAuthErr(result.getErrorCode(), result.getError());
                break;
            }
        }
        // Messages with other what values skip the switch and still reach the base handler, as
        // handled ones do.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            // Teardown runs after the base presenter's, and the model forwards it to its business
            // object.
            mModel.onDestroy();
        }
    }
}
