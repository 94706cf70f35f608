/*
 * Resolves and stores the app's channel id from preferences, local data files and manifest
 * meta-data. It also reads version info and answers a few package queries. getUserChannelId looks
 * first in preferences, then the data file, then getSourcePackageChannelId. That method caches the
 * manifest value back into preferences, so later calls return the stored value.
 * initSourcePackageChannelId writes the source channel file once and keeps the source id in
 * preferences filled.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatator.library.base.PathConfig;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;

public class PackageUtils {
    /**
     * 默认字符串渠道id
     */
    public static final String DEFAULT_PACKAGE_CHANNEL_ID = "default_channel";
    /**
     * This file holds the user channel id written by writeDataFile.
     */
    public static final String DATA_FILE_NAME = "data.dat";
    /**
     * This is the manifest meta-data key that getSourcePackageChannelId reads the bundled channel
     * id from.
     */
    public static final String META_DATA_KEY_CHANNEL_ID = "UMENG_CHANNEL";
    public static final String META_DATA_KEY_UMENG_APPKEY = "UMENG_APPKEY";

    public static final String META_DATA_KEY_ROOT_FOLDER = "ROOT_FOLDER";

    /**
     * 源包渠道id存储文件
     */
    public static final String PACKAGE_DATA_FILE_NAME = "package_data.dat";

    /**
     * Both readers return an empty string when the file cannot be read, so callers test for
     * emptiness and not for null.
     */
    public static String readPackageDataFile() {
        String path = PathConfig.USER_CHANNEL + PACKAGE_DATA_FILE_NAME;
        StringBuilder content = com.quatator.library.utils.FileUtil.readFile(path);
        return content != null ? content.toString() : "";
    }

    /**
     * 读取数据文件
     */
    public static String readDataFile() {
        String path = PathConfig.USER_CHANNEL + DATA_FILE_NAME;
        StringBuilder content = com.quatator.library.utils.FileUtil.readFile(path);
        return content != null ? content.toString() : "";
    }

    /**
     * 写数据文件
     */
    public static void writeDataFile(String channelId) {
        String path = PathConfig.USER_CHANNEL + DATA_FILE_NAME;
        com.quatator.library.utils.FileUtil.writeFile(path, channelId, false);
    }

    /**
     * Serializes any object to a JSON string with a fresh Gson instance.
     */
    public static String getListString(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * A channel id already stored in preferences is returned first, so the result is not always
     * the manifest value.
     */
    public static String getSourcePackageChannelId() {
        try {
            String appCountryCode = SharedPrefs.getInstance().getUserChannelId();
            if (TextUtils.isEmpty(appCountryCode)) {
                appCountryCode = "";
            }
            if (TextUtils.isEmpty(appCountryCode)) {
                // The manifest value is stored as the user channel id. A null value is saved as an
                // empty string by setUserChannelId.
                appCountryCode = UIUtils.getContext().getPackageManager().getApplicationInfo(UIUtils.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString(META_DATA_KEY_CHANNEL_ID);
                setUserChannelId(appCountryCode);
            }

            return appCountryCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(PackageUtils.class.getSimpleName(), e.getMessage(), e);
            // The default channel constant is returned only when the package itself cannot be
            // found.
            return DEFAULT_PACKAGE_CHANNEL_ID;
        }
    }

    public static String getUmengAppkey() {
        try {
            return UIUtils.getContext().getPackageManager().getApplicationInfo(UIUtils.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString(META_DATA_KEY_UMENG_APPKEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Always returns false.
     */
    public static boolean isGoogleChannel() {
        return false;
    }

    public static String getUserChannelId() {
        String userChannelId = SharedPrefs.getInstance().getUserChannelId();
        if (TextUtils.isEmpty(userChannelId)) {
            // The data file is used only when preferences hold nothing. The manifest is used only
            // when the file is empty too.
            userChannelId = readDataFile();
            if (TextUtils.isEmpty(userChannelId)) {
                userChannelId = getSourcePackageChannelId();
            }
        }
        return userChannelId;
    }

    /**
     * Returns null if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 版本号
     */
    public static int packageCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Uses the int versionCode field and returns 0 if the lookup fails.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Null is stored as an empty string, so readers see empty and never null.
     */
    public static void setUserChannelId(String channelId) {
        if (channelId == null) {
            channelId = "";
        }
        SharedPrefs.getInstance().setUserChannelId(channelId);
    }

    /**
     * If package_data.dat is missing, it is created and the same id is put into preferences. Once
     * the file exists it is not rewritten.
     */
    public static void initSourcePackageChannelId() {
        String path = PathConfig.USER_CHANNEL + PACKAGE_DATA_FILE_NAME;
        if (!com.quatator.library.utils.FileUtil.isFileExist(path)) {
            String sourcePackageChannelId = getSourcePackageChannelId();
            com.quatator.library.utils.FileUtil.writeFile(path, sourcePackageChannelId, false);
            SharedPrefs.getInstance().setSourcePackageChannelId(sourcePackageChannelId);
        }
        // Even when the file exists, an empty source id in preferences is refilled from
        // getSourcePackageChannelId.
        if (TextUtils.isEmpty(SharedPrefs.getInstance().getSourcePackageChannelId())) {
            String sourcePackageChannelId = getSourcePackageChannelId();
            SharedPrefs.getInstance().setSourcePackageChannelId(sourcePackageChannelId);
        }
    }

    /**
     * 判断妙管家app是否安装
     */
    public static boolean isMMasterInstalled(Context context) {
        try {
            // The context parameter is not used. Any failure to find the package, not only a
            // missing one, gives false.
            UIUtils.getContext().getPackageManager().getPackageInfo("com.tmall.mmaster", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
