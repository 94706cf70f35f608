/*
 * Decides whether the AI customer-service chat page may be opened: the AI switch must be on, a
 * chat URL must be set, the app type must be Lefant, and the device's WebView major version must
 * pass a manufacturer-dependent threshold. The version comes from the active WebView package, or
 * from a fixed list of provider packages on older systems, and is reduced to its leading number.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.quatator.library.base.Config;
import com.quatator.robotlife.bean.AiInfoBean;

public final class AiCustomerServiceUtils {
    // 常见 WebView 提供方包名
    public static final String[] webViewPackages = {
            "com.android.webview",  // 标准 WebView
            "com.google.android.webview",  // Google WebView
            "com.android.chrome"   // Chrome
    };
    public static final String LOG_TAG = "LPH--webViewVersion--";

    /**
     * 辅助函数：从字符串中提取主版本号（比如 "115" → 115）
     */
    public static int parseMajorVersion(String versionName) {
        try {
            if (TextUtils.isEmpty(versionName)) return 0;
            // 只取第一个点之前的部分
            String[] parts = versionName.split("\\.");
            // Only the part before the first dot is parsed, so "115.0.6103.60" gives 115; empty or
            // non-numeric input returns 0.
            return Integer.parseInt(parts[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取当前设备的 WebView 版本号
     *
     * @param context 上下文
     * @return 版本号字符串（如 "115.0.6103.60"），获取失败返回 ""
     */
    public static String getWebViewVersion(Context context) {
        // 方法1：直接从 WebView API 获取（需API 26+）
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0+
                // On Android 8.0 and later the active provider is asked directly; if it returns
                // null the code falls through to the package list.
                PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
                if (webViewPackage != null) {
                    return webViewPackage.versionName;
                }
            }
            // 方法2：遍历常见 WebView 提供方包名（适配老版本）
            if (context == null) {
                return "";
            }
            PackageManager pm = context.getPackageManager();
            // Packages are tried in array order and the first with a non-empty versionName wins; a
            // package that is not installed throws and is skipped.
            for (String pkgName : webViewPackages) {
                try {
                    PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
                    if (pkgInfo != null && !TextUtils.isEmpty(pkgInfo.versionName)) {
                        return pkgInfo.versionName;
                    }
                } catch (Exception ignored) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isHuawei(String manufacturer) {
        return "HUAWEI".equalsIgnoreCase(manufacturer);
    }

    /**
     * chatUrl是否支持打开以及AI开关状态；
     */
    public static boolean isAiCustomerServiceAvailable(Context context, AiInfoBean.AiInfo aiInfo) {
        return aiInfo != null && aiInfo.getAiSwitch() == 1 && !TextUtils.isEmpty(aiInfo.getChatUrl())
                && isChatUrlAvailable(context, aiInfo.getChatUrl());
    }

    public static boolean isChatUrlAvailable(Context context, String chatUrl) {
        //H5打开chatUrl,需要对设备进行版本的筛查；其他平台App可忽略；
        return !TextUtils.isEmpty(chatUrl) && 1 == Config.AppType.Lefant && isCurrentDeviceSupported(context);
    }

    public static boolean isCurrentDeviceSupported(Context context) {
        String manufacturer = Build.MANUFACTURER;

        String version = getWebViewVersion(context);
        int majorVersion = parseMajorVersion(version);

        Log.i(LOG_TAG, version + "（主版本号：" + majorVersion + "） ************" + manufacturer);

        // A failed version lookup gives 0, which fails both checks; other manufacturers need 84 or
        // above because the comparison is strict, so 83 is rejected.
        if (isHuawei(manufacturer)) {   // 华为要14，其他83以上；
            return majorVersion >= 14;
        } else {

            return majorVersion > 83;
        }
    }

}
