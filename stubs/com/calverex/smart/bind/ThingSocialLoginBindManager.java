// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.bind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.home.sdk.NoCloud;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.social.auth.manager.api.alexa.AmazonLinkService;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAmazonLogin;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;
import com.calverex.smart.social.auth.manager.api.google.GoogleFlipService;
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipDpLink;

/**
 * Links the account with a voice assistant through the bundle's services, as the first commit's
 * {@code com.tuya.smart.bind.TuyaSocialLoginBindManager} does: the service asks the cloud which way
 * to link, then opens the linking page, or the web page of the default address. Before the SDK has
 * started (no services yet) a link fails through its callback.
 */
public class ThingSocialLoginBindManager {
    public static final Companion Companion = new Companion();
    private static final ThingSocialLoginBindManager INSTANCE = new ThingSocialLoginBindManager();

    public static final class Companion {
        private Companion() { }

        public ThingSocialLoginBindManager getInstance() { return INSTANCE; }
    }

    private static void openWeb(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "thingweb", bundle));
    }

    public void googleBind(Context context, String homeId, IThingResultCallback<Boolean> callback) {
        GoogleFlipService service = (GoogleFlipService) MicroServiceManager.getInstance().findServiceByInterface(GoogleFlipService.class.getName());
        if (service == null) {
            callback.onError(NoCloud.CODE, NoCloud.MESSAGE);
            return;
        }
        service.isSupportBindGoogleFlip(new IThingGoogleFlipDpLink() {
            @Override
            public void onSuccess(GoogleDpLinkBean bean) {
                if (bean.isSupportDeepLink()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dp_link", bean.getLinkUrl());
                    bundle.putString("other_link", bean.getDefaultUrl());
                    if (bean.isBind()) bundle.putString("skill", bean.getSkillName());
                    UrlRouter.execute(UrlRouter.makeBuilder(context, bean.isBind() ? "bind_google" : "unbind_google", bundle));
                    callback.onSuccess(true);
                } else {
                    openWeb(context, bean.getDefaultUrl());
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(Object errorCode, Object errorMessage) {
                callback.onError(String.valueOf(errorCode), String.valueOf(errorMessage));
            }
        });
    }

    public void alexaBind(Context context, String homeId, IThingResultCallback<Boolean> callback) {
        AmazonLinkService service = (AmazonLinkService) MicroServiceManager.getInstance().findServiceByInterface(AmazonLinkService.class.getName());
        if (service == null) {
            callback.onError(NoCloud.CODE, NoCloud.MESSAGE);
            return;
        }
        IThingAmazonLogin amazonLogin = service.getAmazonLoginInstance();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        amazonLogin.supportAlexaFlip(activity, new IThingAlexaSupport() {
            @Override
            public void onSuccess(AlexaBindResultBean bean) {
                if (bean.isAppAccountLink() && activity != null) {
                    amazonLogin.alexaBind(activity, bean.getDefaultUrl(), "");
                    callback.onSuccess(true);
                } else {
                    openWeb(context, bean.getDefaultUrl());
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }
}
