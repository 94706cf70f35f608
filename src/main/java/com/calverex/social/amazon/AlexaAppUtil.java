/*
 * Reads the app-link settings from TangramApiService under one config path, with defaults for
 * missing keys, and checks through the PackageManager whether the package ALEXA_PACKAGE_NAME is
 * installed.
 */
package com.calverex.social.amazon;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;

public class AlexaAppUtil {

    private static final String ALEXA_PACKAGE_NAME = "com.amazon.dee.app";

    private static final String TANGRAM_CONFIG_NAME_ALEXA_APP_LINKS = "alexaAppLinks";
    private static final String CONFIG_APP_LINKS_MIN_VC = "appLinksMinimumVersionCode";

    private static final String TANGRAM_GROUP_AMAZON_LOGIN = "amazonLogin";
    /**
     * Joins the group name and the config name as "group:config" to form the path used for both
     * lookups.
     */
    static final String TANGRAM_PATH = "amazonLogin:alexaAppLinks";
    private static final long REQUIRED_MINIMUM_VERSION_CODE = 866607211L;
    private static final String TAG = "AlexaAppUtil";

    @Deprecated
    public static long alexaAppLinksMinVersionCode() {
        // The service is looked up by interface name and cast, then used without a null check, so
        // it must be registered before this runs.
        TangramApiService api =
                (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        // REQUIRED_MINIMUM_VERSION_CODE is returned when the key is absent.
        long value = api.path(TANGRAM_PATH).valueLong(CONFIG_APP_LINKS_MIN_VC, REQUIRED_MINIMUM_VERSION_CODE);
        L.d(TAG, "tangram alexaAppLinksMinVersionCode: " + value);
        return value;
    }

    public static boolean doesAlexaAppSupportAppToApp(Context context) {
        try {
            // Only whether getPackageInfo finds the package decides the result; no version is
            // compared here.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(ALEXA_PACKAGE_NAME, 16384);
            if (null != packageInfo) {
                return true;
            }
        }catch (Exception e){
            return false;
        }

        return false;
    }

    @Deprecated
    public static boolean isAlexaSupportAppLinksToggle(){
        TangramApiService api =
                (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());

        // Defaults to false when the toggle key is missing.
        boolean value = api.path(TANGRAM_PATH).valueBoolean(CONFIG_TOGGLE_IS_ALEXA_SUPPORT_APP_LINKS, false);
        L.d(TAG, "tangram isAlexaSupportAppLinksToggle: " + value);
        return value;
    }

    /**
     * A static final String constant, so it can be read above its declaration.
     */
    private static final String CONFIG_TOGGLE_IS_ALEXA_SUPPORT_APP_LINKS = "isAlexaSupportAppLinks";

}
