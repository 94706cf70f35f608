/*
 * A bridge-enabled web view that sets itself up when constructed. It turns on remote content
 * debugging when the app debug flag is set, allows multiple windows and pins text zoom at 100
 * percent. It then replaces the user agent with three parts in order: the platform default, a
 * container string filled from a resource, and any extra agents that a web container service found
 * through the service manager supplies.
 */
package com.calverex.smart.jsbridge.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.base_web.R;
import com.calverex.smart.jsbridge.dsbridge.DWebView;
import com.calverex.smart.webcontainer_api.WebContainerService;
import com.calverex.stencil.app.GlobalConfig;

import java.util.List;

public class ThingWebview extends DWebView {

    private final Context mContext;

    public ThingWebview(Context context) {
        this(context, null);
    }

    public ThingWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initV();
    }

    private String getCustomUserAgent(Context context) {
        StringBuilder sb = new StringBuilder();
        // The API level becomes text through the builder, so level 33 becomes "33".
        String sdk = sb.append(Build.VERSION.SDK_INT).toString();

        //获取当前app版本
        String version = "";
        // If the package lookup fails, the version stays empty and the user agent is still built.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        String jssdk = "1.0.0";
        String pcsdk = "1.0.0";
        String userAgent = context.getString(R.string.thingHybridContainer_ua, version, jssdk, pcsdk, sdk);
        return userAgent;
    }

    private void initV() {
        DWebView.setWebContentsDebuggingEnabled(GlobalConfig.DEBUG);
        String userAgent = getSettings().getUserAgentString();
        getSettings().setSupportMultipleWindows(true);
        WebContainerService service = (WebContainerService) MicroContext.getServiceManager().findServiceByInterface("com.calverex.smart.webcontainer_api.WebContainerService");
        // Each extra agent gets a leading space, so agents ["A","B"] give " A B", which joins
        // right after the custom part. With no service, or an empty or null list, nothing is
        // added.
        String extraUserAgent = "";
        if (service != null) {
            List<String> userAgents = service.getUserAgents();
            if (userAgents != null && userAgents.size() > 0) {
                for (String ua : userAgents) {
                    extraUserAgent = extraUserAgent + " " + ua;
                }
            }
        }
        getSettings().setUserAgentString(userAgent + " " + getCustomUserAgent(mContext) + extraUserAgent);
        getSettings().setTextZoom(100);
    }
}
