/*
 * Answers synchronous queries from web pages about the app. Each query method builds a successful
 * ResponseData and fills its data with app info, the router scheme, or whether a mini-app service
 * is registered. score may open a rating guide, gated by a remote config switch and by the comment
 * service being found in the micro-service manager.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.google.comment.api.ThingGoogleCommentService;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.AppInfoUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.thingtangramapi.TangramApiService;

public class AppJSComponent extends JSComponent {
    public AppJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.app";
    }

    @JavascriptInterface
    public ResponseData getInfo(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        responseData.setData(AppInfoUtil.genAppInfo(mContext));
        return responseData;
    }

    @JavascriptInterface
    public ResponseData getScheme(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        responseData.setData(UrlRouter.getScheme());
        return responseData;
    }

    /**
     * Availability means only that some service is registered under the AbsMiniAppService
     * interface name. The data is true or false, and the response is successful either way.
     */
    @JavascriptInterface
    public ResponseData isMiniAppAvailable(Object args) {
        boolean isAvailable = MicroContext.getServiceManager().findServiceByInterface(AbsMiniAppService.class.getName()) != null;
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        responseData.setData(isAvailable);
        return responseData;
    }

    /**
     * Always reports success, including when no guide is launched because the switch is off or the
     * service is missing.
     */
    @JavascriptInterface
    public ResponseData score(Object args) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        if (isReport()) {
            Bundle bundle = new Bundle();
            // The guide receives a Bundle with "type" set to 3, together with the application
            // context rather than the page's activity.
            bundle.putInt("type", 3);
            ThingGoogleCommentService googleCommentService = (ThingGoogleCommentService) MicroContext.getServiceManager().findServiceByInterface(ThingGoogleCommentService.class.getName());
            if (googleCommentService != null) {
                googleCommentService.LaunchGoogleCommentGuide(ThingSdk.getApplication().getApplicationContext(), bundle);
            }
        }

        return responseData;
    }

    /**
     * Reads the boolean "serviceSwitch" under "googleComment:config". It stays false when the
     * config service is absent or the key has no value.
     */
    private boolean isReport() {
        boolean isBack = false;
        TangramApiService tangramService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (tangramService != null) {
            isBack = tangramService.path("googleComment:config").valueBoolean("serviceSwitch", false);
        }

        return isBack;
    }
}
