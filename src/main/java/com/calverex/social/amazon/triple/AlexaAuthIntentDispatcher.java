/*
 * Picks the flow for an incoming intent: the app-link flow is tried first, then the after-login
 * flow, and the first whose conditionMatch is true runs its access. If neither matches, the
 * activity is finished; a null intent is ignored. mHandleFlow holds the last flow tried.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.common.utils.L;

public class AlexaAuthIntentDispatcher implements IDispatcher {

    private static final String TAG = "AlexaAuthIntentDispatcher";

    private AppCompatActivity mActivity;

    private IFlow mHandleFlow;

    public AlexaAuthIntentDispatcher(AppCompatActivity activity) {
        mActivity = activity;
    }

    private void printUri(Uri uri) {
        String uriScheme = uri.getScheme();
        String uriHost = uri.getHost();
        String uriPath = uri.getPath();
        String uriQuery = uri.getQuery();
        L.d(TAG, "scheme = " + uriScheme + ", host = " + uriHost + ", path = " + uriPath + ", query = " + uriQuery);
    }

    @Override
    public void dispatch(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                // Only VIEW intents with data have their URI parts logged; logging does not affect
                // the choice of flow.
                printUri(data);
            }
            // Order matters: an intent that is both a valid app link and marked is_from_login
            // takes the app-link path.
            mHandleFlow = new AlexaAuthWithAppLinksFlow(mActivity, intent);
            if (mHandleFlow.conditionMatch()) {
                L.d(TAG, "isAlexaAuth-WithAppLinks");
                mHandleFlow.access();
                return;
            }
            mHandleFlow = new AlexaAuthAfterLoginFlow(mActivity, intent);
            if (mHandleFlow.conditionMatch()) {
                L.d(TAG, "isAlexaAuth-AfterLogin");
                mHandleFlow.access();
                return;
            }
            // Reached only when no flow matched, so the activity closes instead of staying empty.
            L.w(TAG, "undefined intent:" + intent.toString());
            mActivity.finish();
        }
    }
}
