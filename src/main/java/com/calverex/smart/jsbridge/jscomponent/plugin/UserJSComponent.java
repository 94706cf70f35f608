/*
 * Exposes user operations to web pages under "plugin.user": a synchronous call returning user info
 * built by UserInfoUtil.genTemporaryUser, and a logout handed to the IThingUserPlugin service
 * found through PluginManager. The constructor registers the instance as a lifecycle listener on
 * the hybrid context, and its four host lifecycle hooks do nothing.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.jsbridge.anno.ThingWebPlugin;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.SuccessUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.UserInfoUtil;

@ThingWebPlugin(
        pluginName = UserJSComponent.WEB_PLUGIN_PAGE_NAME
)
public class UserJSComponent extends JSComponent implements LifecycleEventListener {
    /**
     * Shared by the ThingWebPlugin annotation and getName, so the two names stay the same.
     */
    static final String WEB_PLUGIN_PAGE_NAME = "plugin.user";

    public UserJSComponent(HybridContext hybridContext) {
        super(hybridContext);
        // Registration happens in the constructor, so each instance is notified of host lifecycle
        // events from creation.
        hybridContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return WEB_PLUGIN_PAGE_NAME;
    }

    @JavascriptInterface
    public ResponseData getUserInfo(Object args) {
        // Always reports success, with data from genTemporaryUser.
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        responseData.setData(UserInfoUtil.genTemporaryUser());
        return responseData;
    }

    /**
     * The handler is completed from the logout callback. No reply is sent when the IThingUserPlugin
     * service is unavailable.
     */
    @JavascriptInterface
    public void logout(Object args, final CompletionHandler<Object> handle) {
        IThingUserPlugin pluginMgr = PluginManager.service(IThingUserPlugin.class);
        if (pluginMgr != null) {
            // The handler is completed from whichever callback the logout invokes, not from this
            // method.
            pluginMgr.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    ResponseData responseData = new ResponseData();
                    // Success goes through SuccessUtil with no data, the true flag and the
                    // handler.
                    SuccessUtil.success(responseData, null, handle, true);
                }

                @Override
                public void onError(String error, String errorMsg) {
                    // The error code and message are dropped, and the reply is a ResponseData with
                    // success false, passed as the object itself rather than through JSON.toJSON.
                    handle.complete(ResponseDataUtil.buildResponse(false));
                }
            });
        }
    }


    /**
     * The lifecycle hooks are empty, so being registered as a listener changes no state here.
     */
    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public void onHostStop() {

    }
}
