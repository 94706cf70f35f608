/*
 * Handles an app-link redirect that carries an authorization code and state. Both query parameters
 * are read from the intent's data URI in the constructor. conditionMatch requires the app-link
 * check plus both values. access forwards them to AmazonBindProcessActivity as a bind result, but
 * only when the state equals the value stored under alexa_url_state.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;

public class AlexaRedirectWithAppLinksFlow extends AbsFlow {
    public static final String TAG = "AlexaRedirectWithAppLinksFlow";
    /**
     * The empty initial values are overwritten in the constructor, so either field becomes null
     * when the URI lacks the matching parameter.
     */
    private String code = "";
    private String state = "";
    private IAppLinks mAppLinks;
    private Uri mAppLinkData;

    public AlexaRedirectWithAppLinksFlow(AppCompatActivity activity, Intent intent) {
        super(activity, intent);
        this.mAppLinks = new AlexaBindRedirectAppLinks();
        this.mAppLinkData = mInComingIntent != null ? mInComingIntent.getData() : null;
        initQueryParams();
    }

    private void initQueryParams() {
        this.code = mAppLinkData != null ? mAppLinkData.getQueryParameter("code") : null;
        this.state = mAppLinkData != null ? mAppLinkData.getQueryParameter("state") : null;
    }

    @Override
    public void access() {
        // A mismatch, including a null state, stops the flow with only a log entry and leaves the
        // current activity open.
        if (!PreferencesGlobalUtil.getString("alexa_url_state").equals(state)) {
            L.e(TAG, "alexa url state not equality, can not jump oem app");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mActivity, AmazonBindProcessActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("state", state);
        intent.putExtra("type", "bind_result");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(mActivity, intent, 0, true);
    }

    @Override
    public boolean conditionMatch() {
        // A null intent also leaves mAppLinkData null, so this returns false before isAppLinks
        // could receive null.
        if (mInComingIntent == null && mAppLinkData == null)
            return false;

        return mAppLinks.isAppLinks(mInComingIntent) && code != null && state != null;
    }
}
