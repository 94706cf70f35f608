/*
 * Routes an intent that reopened the app after an Alexa authorization. dispatch first lets
 * SpeechSkillAuthManager claim the data URI. It then builds the three flows fresh from the intent
 * and tests them in a fixed order: app-link redirect, web redirect, then app-link error. access
 * runs on the first match only. When nothing matches, it logs a warning and closes the activity.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager;

/**
 * Hands an incoming intent to the first matching Alexa redirect flow.
 */
public class RedirectIntentDispatcher implements IDispatcher {
    private static final String TAG = "RedirectIntentDispatcher";
    private final SpeechSkillAuthManager mSpeechSkillAuthManager;
    private AppCompatActivity mActivity;

    public RedirectIntentDispatcher(AppCompatActivity activity) {
        this.mActivity = activity;
        this.mSpeechSkillAuthManager = new SpeechSkillAuthManager();
    }

    /**
     * Used for debug logging only, and called only for ACTION_VIEW intents that have a data URI,
     * so data is never null here.
     */
    private void printUri(Uri data) {
        String scheme = data.getScheme();
        String host = data.getHost();
        String path = data.getPath();
        String query = data.getQuery();
        L.d(TAG, "scheme = " + scheme + ", host = " + host + ", path = " + path + ", query = " + query);
    }

    @Override
    public void dispatch(Intent intent) {
        // A null intent returns without finishing the activity, unlike the unmatched case at the
        // end.
        if (intent == null)
            return;

        String action = intent.getAction();
        Uri data = intent.getData();

        // This check comes before any flow. When the manager handles the URI, the activity
        // finishes and no flow runs, even if one would have matched.
        if (mSpeechSkillAuthManager.dealWithOpenAlexaBindPage(mActivity, data)) {
            mActivity.finish();
            return;
        }
        if (Intent.ACTION_VIEW.equals(action)) {
            if (data != null) {
                printUri(data);
            }
        }

        // Order matters: an app link carrying code, state and error parameters satisfies both
        // app-link flows, and this earlier check routes it as a redirect rather than an error.
        IFlow redirectWithAppLinksFlow = new AlexaRedirectWithAppLinksFlow(mActivity, intent);
        if (redirectWithAppLinksFlow.conditionMatch()) {
            L.d(TAG, "isRedirect-WithAppLinks");
            redirectWithAppLinksFlow.access();
            return;
        }

        IFlow redirectWithWebFlow = new AlexaRedirectWithWebFlow(mActivity, intent);
        if (redirectWithWebFlow.conditionMatch()) {
            L.d(TAG, "isRedirect-WithWeb");
            redirectWithWebFlow.access();
            return;
        }

        IFlow errorWithAppLinksFlow = new AlexaErrorWithAppLinksFlow(mActivity, intent);
        if (errorWithAppLinksFlow.conditionMatch()) {
            L.d(TAG, "isError-WithAppLinks");
            errorWithAppLinksFlow.access();
            return;
        }

        L.w(TAG, "undefined intent:" + intent.toString());
        mActivity.finish();
    }
}
