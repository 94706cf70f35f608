/*
 * Wraps GoogleFlipBusiness for the MVP layer. getAuthCode starts the code request and turns its
 * outcome into a BaseModel result tagged with one of two message codes. Both constructors create
 * the business object, so getAuthCode and onDestroy can use it without null checks.
 */
package com.calverex.smart.google_flip.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.google_flip.bean.GoogleFlipAuthCodeBean;

public class GoogleFlipModel extends BaseModel {
    private GoogleFlipBusiness googleFlipBusiness;
    /**
     * Distinct codes let a receiver tell the outcomes apart: success carries the parsed bean,
     * failure the error code and message.
     */
    public static final int WHAT_GET_GOOGLE_FLIP_CODE_SUCCESS = 1;
    public static final int WHAT_GET_GOOGLE_FLIP_CODE_FAIL = 2;

    public GoogleFlipModel(Context ctx) {
        super(ctx);
        initBusiness();
    }

    public GoogleFlipModel(Context ctx, SafeHandler uiHandler) {
        super(ctx, uiHandler);
        initBusiness();
    }

    private void initBusiness() {
        googleFlipBusiness = new GoogleFlipBusiness();
    }

    public void getAuthCode() {
        googleFlipBusiness.getGoogleFlipCode(new Business.ResultListener<GoogleFlipAuthCodeBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, GoogleFlipAuthCodeBean googleFlipAuthCodeBean, String apiName) {
                // Only the response's error code and message are forwarded; the bean and the API
                // name are dropped.
                resultError(WHAT_GET_GOOGLE_FLIP_CODE_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GoogleFlipAuthCodeBean googleFlipAuthCodeBean, String apiName) {
                resultSuccess(WHAT_GET_GOOGLE_FLIP_CODE_SUCCESS, googleFlipAuthCodeBean);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hands teardown to the business object that issued the requests.
        googleFlipBusiness.onDestroy();
    }
}
