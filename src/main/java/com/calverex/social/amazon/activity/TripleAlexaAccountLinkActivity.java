/*
 * Receives account-link intents and hands them to a RedirectIntentDispatcher, which does the
 * routing. onCreate creates the dispatcher before dispatching the launch intent, so onNewIntent,
 * which reuses that field and runs only after onCreate, finds it set; dealIntent still builds a
 * fresh dispatcher if passed null. Exceptions from dispatching are caught and only their message
 * is logged.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.triple.IDispatcher;
import com.calverex.social.amazon.triple.RedirectIntentDispatcher;
import com.calverex.stencil.base.activity.BaseActivity;

public class TripleAlexaAccountLinkActivity extends BaseActivity {
    private static final String TAG = "TripleAlexaAccountLinkActivity";
    private IDispatcher mRouteDispatcher;

    public void dealIntent(Intent intent, IDispatcher dispatcher) {
        if (null == dispatcher) {
            dispatcher = new RedirectIntentDispatcher(this);
        }
        try {
            dispatcher.dispatch(intent);
        } catch (Exception e) {
            L.e(TAG, e.getMessage());
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRouteDispatcher =  new RedirectIntentDispatcher(this);
        dealIntent(getIntent(), mRouteDispatcher);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealIntent(intent, mRouteDispatcher);
    }
}
