/*
 * Module entry for two router paths. "amazonLogin" runs goAmazonLogin, which asks AmazonManager
 * for binding support and then opens either the bind-process screen or a web page.
 * "alexa_account_linking" passes code, scope and state to TripleAlexaAccountLinkActivity with type
 * "bind_result". On global_user_event with a login, it resumes the auth flow if ParamsStorage
 * marks that the user left it to log in. Every afterLogin path clears that mark.
 */
package com.calverex.social.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.smart.utils.ActivityStackUtil;
import com.calverex.social.amazon.activity.AlexaAuthActivity;
import com.calverex.social.amazon.activity.TripleAlexaAccountLinkActivity;
import com.calverex.social.amazon.triple.ParamsStorage;
import com.calverex.stencil.utils.ActivityUtils;

@ThingRouter({"alexa_account_linking", "amazonLogin"})
public class AmazonApp extends ModuleApp {
    private static final String TAG = "AmazonApp";
    public static final String ACTIVITY_THING_WEB = "thingweb";

    @Override
    public void invokeEvent(final String eventName, final Bundle bundle) {
        super.invokeEvent(eventName, bundle);
        // The bundle must be non-null for this event because getBoolean is called on it directly.
        // A missing "login" key reads as false and does nothing.
        if (TextUtils.equals(eventName, "global_user_event")) {
            boolean isLogin = bundle.getBoolean("login");
            if (isLogin) {
                afterLogin(bundle);
            }
        }
    }

    private void afterLogin(Bundle bundle) {
        L.i(TAG, "afterLogin, bundle:" + ((null != bundle) ? bundle.toString() : "null"));
        boolean fromAlexaAuth = ParamsStorage.isFromAlexaAuthLeaveToLogin();
        if (fromAlexaAuth) {
            Activity foreActivity = ActivityStackUtil.getForeActivity();
            if (foreActivity != null) {
                // The mark is cleared before the temporary-user check, so the redirect happens
                // only once, even when the user is first sent to complete their info.
                ParamsStorage.clearFromAlexaAuthLeaveToLogin();
                LoginUserService userService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
                if (userService != null && userService.isTemporaryUser()) {
                    L.d(TAG, "isTemporaryUser");
                    userService.gotoCompleteUserInfoViewController(foreActivity);
                    return;
                }
                Intent intent = new Intent(foreActivity, AlexaAuthActivity.class);
                intent.putExtra("is_from_login", true);
                // CLEAR_TOP finishes any activities above an existing AlexaAuthActivity and
                // returns to it, and is_from_login tells it the flow resumes after login.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils.startActivity(foreActivity, intent, 0, true);
            } else {
                L.d(TAG, "ForeActivity is null");
                ParamsStorage.clearFromAlexaAuthLeaveToLogin();
            }
        } else {
            L.d(TAG, "ForeActivity is null");
            ParamsStorage.clearFromAlexaAuthLeaveToLogin();
        }
    }

    @Override
    public void route(final Context context, String path, Bundle bundle, int flags) {
        L.i(TAG, "route:" + path);
        Intent intent = new Intent();
        // Any other path is ignored. path must be non-null, because a switch on a null String
        // throws.
        switch (path) {
            case "amazonLogin": {
                goAmazonLogin(context);
                break;
            }
            case "alexa_account_linking": {
                intent.setClass(context, TripleAlexaAccountLinkActivity.class);
                // bundle must be non-null here; a missing key gives a null extra.
                intent.putExtra("code", bundle.getString("code"));
                intent.putExtra("scope", bundle.getString("scope"));
                intent.putExtra("state", bundle.getString("state"));
                intent.putExtra("type", "bind_result");
                context.startActivity(intent);
                break;
            }
        }
    }

    public void goAmazonLogin(final Context context) {
        final AmazonManager amazonManagerInstance = AmazonManager.getAmazonManagerInstance();

        // Passing null for the activity is fine: AmazonManager.supportAlexaFlip does not read that
        // parameter.
        amazonManagerInstance.supportAlexaFlip(null, new IThingAlexaSupport() {
            @Override
            public void onSuccess(@NonNull AlexaBindResultBean alexaBindResultBean) {
                // An app account link goes to the bind-process screen with an empty title.
                // Otherwise the default URL opens in the web container routed as
                // ACTIVITY_THING_WEB under the key "Uri".
                if (alexaBindResultBean.isAppAccountLink()) {
                    amazonManagerInstance.alexaBindByOperate(context, alexaBindResultBean.getDefaultUrl(), "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", alexaBindResultBean.getDefaultUrl());
                    UrlRouter.execute(UrlRouter.makeBuilder(context, ACTIVITY_THING_WEB, bundle));
                }
            }

            @Override
            public void onFailure(@NonNull String errorCode, @NonNull String errorMessage) {

            }
        });
    }
}
