// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.webview;

import android.app.Activity;

import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.AppInfoJSComponent;
import com.calverex.smart.jsbridge.jscomponent.origin.PhoneJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.AppJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.ClipboardJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.HomeDataJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.KVJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.MediaPreviewJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.NetJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.PopupJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.UIKitJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.UserJSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.view.ThingWebview;

/**
 * One page of the web container: the bundle's web view, with the bundle's script plugins handed to
 * the page under their names (the SDK's build step lists them; here the list is written out).
 */
final class WebPage {
    final HybridContext context;
    final ThingWebview view;

    WebPage(Activity activity) {
        context = new HybridContext(activity);
        view = new ThingWebview(activity);
        view.getSettings().setJavaScriptEnabled(true);
        // Navigator, Lifecycle, Nav and Page act through the container's native components, which
        // this stand-in doesn't have: they are left out.
        JSComponent[] plugins = {
                new AppInfoJSComponent(context), new PhoneJSComponent(context), new AppJSComponent(context),
                new ClipboardJSComponent(context), new HomeDataJSComponent(context), new KVJSComponent(context),
                new MediaPreviewJSComponent(context), new NetJSComponent(context), new PopupJSComponent(context),
                new UIKitJSComponent(context), new UserJSComponent(context),
        };
        for (JSComponent plugin : plugins) {
            context.getJSComponentManager().register(plugin);
            view.addJavascriptObject(plugin, plugin.getName());
        }
    }

    void load(String url) {
        if (url != null) view.loadUrl(url);
    }

    /** The page is gone: its plugins let go of what they hold. */
    void destroy() {
        context.onHostDestroy();
        view.destroy();
    }
}
