/*
 * Requests an authorization code through GoogleFlipModel and opens linking URLs. The model is
 * built with the inherited mHandler and reports back by message: handleMessage treats what 1 as a
 * success Result and what 2 as an error Result, and forwards each to the IGoogleFlipAuthView. The
 * link methods either launch an ACTION_VIEW intent pinned to the Google Home package or route
 * through UrlRouter, with the "thingweb" route as fallback. onDestroy releases the model and drops
 * the context, so no method should be called after it.
 */
package com.calverex.smart.google_flip.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.google_flip.bean.GoogleFlipAuthCodeBean;
import com.calverex.smart.google_flip.model.GoogleFlipModel;
import com.calverex.smart.google_flip.utils.GoogleAppUtils;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.stencil.utils.ActivityUtils;

public class GoogleFlipAuthPresenter extends BasePresenter {
    private static final String TAG = "GoogleFlipAuthPresenter";
    private Context mContext;
    private IGoogleFlipAuthView view;
    private GoogleFlipModel model;

    public GoogleFlipAuthPresenter(Context mContext, IGoogleFlipAuthView view) {
        this.mContext = mContext;
        this.view = view;
        // mHandler comes from BasePresenter; the model posts its results to it, and those messages
        // arrive in handleMessage.
        model = new GoogleFlipModel(mContext, mHandler);
    }

    private void openGoogleFallback(String lwaFallbackUrl) {
        Bundle bundle = new Bundle();
        // The web route reads the address to open from the "Uri" key of this bundle.
        bundle.putString("Uri", lwaFallbackUrl);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "thingweb", bundle));
    }

    /**
     * 携带devId打开WebActivity
     */
    private void openUrlWithWebActivity(Context mContext, String baseUrl, String devId) {
        if (TextUtils.isEmpty(devId)) {
            UrlRouter.execute(mContext, baseUrl);
            return;
        }

        // appendQueryParameter encodes the id and adds it after any query the base URL already
        // has.
        Uri uri = Uri.parse(baseUrl);
        String finalUrl = uri.buildUpon()
                .appendQueryParameter("deviceid", devId)
                .toString();

        UrlRouter.execute(mContext, finalUrl);
    }

    public void getAuthCode() {
        model.getAuthCode();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The model must post a Result carrying a GoogleFlipAuthCodeBean under what 1; any
                // other payload type fails this cast with a ClassCastException.
                Result<GoogleFlipAuthCodeBean> successResult = (Result<GoogleFlipAuthCodeBean>) msg.obj;
                GoogleFlipAuthCodeBean googleFlipAuthCodeBean = successResult.getObj();
                view.getGoogleFlipAuthCodeSuccess(googleFlipAuthCodeBean.getAuthCode());
                break;
            case 2:
                Result<String> errorResult = (Result<String>) msg.obj;
                view.getGoogleFlipAuthCodeError(errorResult.getErrorCode(), errorResult.getError());
                break;
        }
        // Handled and unhandled codes alike still reach the base handler, and its return value is
        // passed back.
        return super.handleMessage(msg);
    }

    public void linkGoogleAssistantAuthor(String lwaURL) {
        try {
            Uri lwaUrl = Uri.parse(lwaURL);
            Intent lwaIntent = new Intent(Intent.ACTION_VIEW, lwaUrl);
            // The intent is pinned to Google Home only when that package is installed; otherwise
            // the URL is opened in the in-app web page.
            if (GoogleAppUtils.doesGoogleAppSupportAppToApp(mContext)) {
                lwaIntent.setPackage(GoogleAppUtils.GOOGLE_HOME_PACKAGE);
                ActivityUtils.startActivity((Activity) mContext, lwaIntent, 0, true);
            } else {
                openGoogleFallback(lwaURL);
            }
        } catch (Exception e) {
            openGoogleFallback(lwaURL);
        }
    }

    public void linkMoreOtherStyle(String url, String devId) {
        // An empty devId becomes null, so the URL opens without a deviceid parameter.
        if (TextUtils.isEmpty(devId)) {
            openUrlWithWebActivity(mContext, url, null);
        } else {
            openUrlWithWebActivity(mContext, url, devId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then the model is released and the context cleared; later calls find
        // mContext null.
        model.onDestroy();
        mContext = null;
    }
}
