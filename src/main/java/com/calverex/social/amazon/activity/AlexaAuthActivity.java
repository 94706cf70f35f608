/*
 * Hosts the Alexa authorization page. onCreate and every later onNewIntent pass the intent to one
 * AlexaAuthIntentDispatcher, which is created on first use. Back navigation, from the toolbar or
 * the system, first sends a BACK event to whichever fragment bridge registered through
 * setFragmentTransactionBridge, then closes the page with ActivityUtils.back.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.triple.AlexaAuthIntentDispatcher;
import com.calverex.social.amazon.triple.IDispatcher;
import com.calverex.social.amazon.view.IActivityTransactionBridge;
import com.calverex.social.amazon.view.IFragmentTransactionBridge;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;

public class AlexaAuthActivity extends BaseActivity implements IActivityTransactionBridge {

    private static final String TAG = "AlexaAuthActivity";
    /**
     * Set from outside through setFragmentTransactionBridge and null until then; while null, back
     * skips the BACK event and only closes the page.
     */
    private IFragmentTransactionBridge fragmentTransactionBridge;
    private IDispatcher mDispatcher;

    /**
     * The dispatcher is created once and reused, so the launch intent and later ones go through
     * the same instance. Any exception from dispatch is printed and swallowed, so a malformed
     * intent leaves the page open instead of crashing it.
     */
    private void dealIntent(Intent intent) {
        if (mDispatcher == null) {
            mDispatcher = new AlexaAuthIntentDispatcher(this);
        }

        try {
            mDispatcher.dispatch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolBar() {
        initToolbar();
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view.getId());
            }
        });
    }

    /**
     * The toolbar up button passes its view id and system back passes -1. A failing bridge is
     * caught, so ActivityUtils.back still runs either way.
     */
    @Override
    public void back(int id) {
        if (fragmentTransactionBridge != null) {
            try {
                fragmentTransactionBridge.onEvent(IFragmentTransactionBridge.Event.BACK, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ActivityUtils.back(this);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back(-1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG, "onCreate, restore: " + (savedInstanceState != null));
        setContentView(com.calverex.test.service.amazon_login.R.layout.amazon_login_activity_alexa_auth);
        initToolBar();
        dealIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.d(TAG, "onNewIntent");
        dealIntent(intent);
    }

    @Override
    public void setFragmentTransactionBridge(IFragmentTransactionBridge bridge) {
        this.fragmentTransactionBridge = bridge;
    }

    @Override
    public boolean needLogin() {
        return false;
    }


}
