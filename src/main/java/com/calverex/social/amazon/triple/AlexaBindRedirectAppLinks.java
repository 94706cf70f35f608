/*
 * Decides whether an intent is an authorization app link by checking for the VIEW action, a host
 * in an allowed set of domains and a path among fixed values. The allowed set depends on isCube:
 * when the private-cloud service reports one of two environment values, a host from PackConfig and
 * a second path are also accepted; otherwise a host built by getReplacedHost is accepted instead.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.loguploader.util.DebugLog;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.privatecloud.plug.api.AbsPlugPrivateCloudService;
import com.calverex.smart.privatecloud.plug.api.IPlugPrivateCloud;
import com.calverex.smart.thingpackconfig.PackConfig;

public class AlexaBindRedirectAppLinks implements IAppLinks {

    private final String TAG = "AlexaBindRedirectAppLinks";

    /**
     * Builds a short string from a fixed array of char codes; getReplacedHost is its only user.
     */
    private String getOldLogoName(){
        StringBuilder builder = new StringBuilder();
        int[] logoClip = new int[]{0x74, 0x75, 0x79, 0x61};
        for (int x : logoClip) {
            builder.append((char) x);
        }
        return builder.toString();
    }

    private String getReplacedHost() {
        final String webWildcardDomainJointDragonfly = ".app.brand.example";

        // replaceAll treats "brand" as a regular expression, but it has no metacharacters, so
        // every literal occurrence is replaced.
        return webWildcardDomainJointDragonfly
                .replaceAll("brand", getOldLogoName());
    }

    /**
     * A leading dot means suffix-only matching: ".app.brand.example" matches "x.app.brand.example"
     * but not "app.brand.example"; without a dot, "example.com" matches itself and "a.example.com"
     * but not "badexample.com".
     */
    private static boolean isHostOf(String host, String domain) {
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private boolean isCube() {
        IPlugPrivateCloud iPlugPrivateCloud = (IPlugPrivateCloud) MicroContext.getServiceManager().findServiceByInterface(AbsPlugPrivateCloudService.class
                .getName());
        // True only when the service exists and getCloudEnv returns 1 or 2; the value is read
        // twice.
        return iPlugPrivateCloud != null && (iPlugPrivateCloud.getCloudEnv() == 1 || iPlugPrivateCloud.getCloudEnv() == 2);
    }

    @Override
    public boolean isAppLinks(@NonNull Intent intent) {
        // Guards against null even though the parameter is annotated @NonNull.
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        String host = data.getHost();
        String path = data.getPath();

        //从配置中获取授权 applink 的 host
        String alexaAuthAppLinkHost = PackConfig.getString("aleax_auth_applink_host","");
        DebugLog.logDebug("alexaAuthAppLinkHost:",alexaAuthAppLinkHost,TAG);
        if (isCube()) {
            //私有云环境
            return Intent.ACTION_VIEW.equals(action) && host != null
                    && (isHostOf(host, ".app.brand.example") || isHostOf(host, ".applink.vendor.example") || (!TextUtils.isEmpty(alexaAuthAppLinkHost) && isHostOf(host, alexaAuthAppLinkHost))) &&
                    (("/triple/alexa").equals(path) || ("/developerapp/triple/alexa").equals(path));
        }
        //非私有云环境
        return Intent.ACTION_VIEW.equals(action) && host != null
                && (isHostOf(host, ".app.brand.example") || isHostOf(host, getReplacedHost()) || isHostOf(host, ".applink.vendor.example")) &&
                ("/triple/alexa").equals(path);
    }
}
