/*
 * Handles a redirect whose result arrives as intent extras rather than as a data URI.
 * conditionMatch requires the code, state, scope and type extras to be present. access checks the
 * state extra against the value stored under alexa_url_state and treats an empty code together
 * with an empty scope as a rejected authorization. Otherwise it copies every extra into the intent
 * that starts AmazonBindProcessActivity.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.constant.Constants;
import com.calverex.social.amazon.model.RejectWebLinkAlexaModel;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;

public class AlexaRedirectWithWebFlow extends AbsFlow {

    public static final String TAG = "AlexaRedirectWithWebFlow";

    public AlexaRedirectWithWebFlow(AppCompatActivity activity, Intent intent) {
        super(activity, intent);
    }

    @Override
    public void access() {
        String urlState = PreferencesGlobalUtil.getString("alexa_url_state");
        if (mInComingIntent != null && mInComingIntent.getExtras() != null) {
            // A mismatched state returns without finishing the activity. After a successful
            // conditionMatch the extras exist, so these null checks pass.
            if (!urlState.equals(mInComingIntent.getExtras().getString("state"))) {
                L.e(TAG, "alexa url state not equality, can not jump oem app");
                return;
            }
        }
        // users may reject the authorization when binding the alexa skill
        if (mInComingIntent != null && mInComingIntent.getExtras() != null) {
            String code = mInComingIntent.getExtras().getString("code");
            String scope = mInComingIntent.getExtras().getString("scope");
            // Both values must be empty to count as a rejection; for example, an empty code with a
            // non-empty scope still continues to the bind screen. hasExtra only proves the keys
            // exist, so their values may be null or empty.
            if (TextUtils.isEmpty(code) && TextUtils.isEmpty(scope)) {
                L.e(TAG, "access isFromWeb, may be user reject!!! code and scope ==null!!!");
                // The reject event is posted only when the shared retry flag is set, but the page
                // closes in either case.
                if (Constants.IS_FROM_RETRY) {
                    ThingSmartSdk.getEventBus().post(new RejectWebLinkAlexaModel());
                }
                mActivity.finish();
                return;
            }
        }

        Intent intent = new Intent();
        intent.setClass(mActivity, AmazonBindProcessActivity.class);
        // Extras are passed through unchanged, so type, code, state and scope reach the bind
        // screen under the same keys.
        intent.putExtras(mInComingIntent != null && mInComingIntent.getExtras() != null ? mInComingIntent.getExtras() : new Bundle());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(mActivity, intent, 0, true);
    }

    @Override
    public boolean conditionMatch() {
        return mInComingIntent != null && mInComingIntent.hasExtra("code") && mInComingIntent.hasExtra("state") && mInComingIntent.hasExtra("scope")
                && mInComingIntent.hasExtra("type");
    }
}
