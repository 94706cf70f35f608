/*
 * Handles an app-link redirect that carries an error query parameter instead of an authorization
 * result. The constructor reads the intent's data URI and its error parameter once. conditionMatch
 * accepts the intent only when the app-link check passes and an error is present. access then
 * either closes the page for a denied authorization or forwards the error to
 * AmazonBindProcessActivity as a bind result.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.stencil.utils.ActivityUtils;

public class AlexaErrorWithAppLinksFlow extends AbsFlow {
    private static final String TAG = "AlexaErrorWithAppLinksFlow";
    private Uri mAppLinkData;
    private IAppLinks mAppLinks;

    private String mErrorCode;

    public AlexaErrorWithAppLinksFlow(AppCompatActivity activity, Intent intent) {
        super(activity, intent);
        this.mAppLinks = new AlexaBindRedirectAppLinks();
        this.mAppLinkData = mInComingIntent != null ? mInComingIntent.getData() : null;
        initQueryParams();
    }

    private void initQueryParams() {
        // Null when there is no data URI or no error parameter, and conditionMatch relies on this
        // value being non-null.
        this.mErrorCode = mAppLinkData != null ? mAppLinkData.getQueryParameter("error") : null;
    }

    @Override
    public void access() {
        // The empty default applies only when there is no data URI; a URI without this parameter
        // still yields null, which is passed on as is.
        String errorDesc = mAppLinkData != null ? mAppLinkData.getQueryParameter("error_description") : "";
        L.e(TAG, "error: " + mErrorCode + ", errorDesc: " + errorDesc);

        if ("access_denied".equals(mErrorCode)) {
            // user deny the authorization, close current page
            mActivity.finish();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mActivity, AmazonBindProcessActivity.class);
        intent.putExtra("type", "bind_result");
        intent.putExtra("error", mErrorCode);
        intent.putExtra("error_desc", errorDesc);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(mActivity, intent, 0, true);
    }

    @Override
    public boolean conditionMatch() {
        // Because mAppLinkData is derived from mInComingIntent, a null intent always leaves both
        // null, so isAppLinks below only ever receives a non-null intent.
        if (mInComingIntent == null && mAppLinkData == null)
            return false;

        return mAppLinks.isAppLinks(mInComingIntent) && mErrorCode != null;
    }
}
