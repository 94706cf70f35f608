/*
 * Builds paths for downloaded bundle and translation files under the deletable cache directory,
 * and checks for them or deletes them. Bundle folders sit under <deletable>/rn and are named
 * either directly or from three parts joined by underscores. A bundle counts as present only when
 * its folder exists and the bundle file inside it exists and is non-empty. Translation files sit
 * under the provider's i18n path, with one folder per product key holding <number>.txt files.
 * Temporary folders under rn/tmp or h5/tmp are deleted only when they hold entries.
 */
package com.calverex.stencil.utils;

import android.text.TextUtils;

import com.calverex.smart.utils.FileUtil;
import com.calverex.stencil.provider.ThingGWDetailContentProvider;

import java.io.File;

@Deprecated
public class ThingRCTFileUtil {
    public static final String BUNDLE = "main.jsbundle";
    private static final String I18N = ".txt";
    private static final String ICONFONT = "iconfont.ttf";
    private static final String MAIN = "main";
    public static final String SPLIT_BUNDLE = "android.busi.jsbundle";
    private static final String TAG = "ThingRCTFileUtil";

    private ThingRCTFileUtil() {
    }

    /**
     * Returns true only when <rn>/<uiName> exists and its main.jsbundle exists with a length above
     * zero; an empty bundle file counts as missing.
     */
    @Deprecated
    public static boolean isRNUIExists(String uiName) {
        String uiPath = RNUIStoragePath(uiName);
        File uiFolder = new File(uiPath);
        File bundleFile = new File(RNUIStartPath(uiPath));
        if (!uiFolder.exists() || !bundleFile.exists() || bundleFile.length() <= 0) {
            return false;
        }
        return true;
    }

    public static String RNUIStoragePath() {
        return localHtmlStoragePath();
    }

    public static String RNUIStoragePath(String relativePath) {
        return localHtmlStoragePath() + File.separator + relativePath;
    }

    public static String RNUIJSMainPath(String uiName) {
        return localHtmlStoragePath() + File.separator + uiName + File.separator + MAIN;
    }

    /**
     * For example, uiName "panel" gives <deletable>/rn/panel/main.jsbundle.
     */
    public static String RNUIMainPath(String uiName) {
        return localHtmlStoragePath() + File.separator + RNUIStartPath(uiName);
    }

    public static String localHtmlStoragePath() {
        return StorageUtil.getThingDeletableCacheDirectory() + "rn";
    }

    public static String RNUIStartPath(String folderPath) {
        return folderPath + File.separator + "main.jsbundle";
    }

    public static boolean isI18nExists(String str, long j) {
        return new File(getI18nFileName(str, j)).exists();
    }

    public static String getI18nPath(String str) {
        return StorageUtil.getThingDeletableCacheDirectory() + ThingGWDetailContentProvider.TYRCT_I18N_PATH + File.separator + str + File.separator;
    }

    /**
     * For example, str "p1" and j 42 give <i18n root>/p1/42.txt.
     */
    public static String getI18nFileName(String str, long j) {
        return getI18nPath(str) + j + ".txt";
    }

    /**
     * Deletes rn/tmp/<uiName> only if it lists at least one entry. listFiles returns null for a
     * missing folder or a plain file, so both cases leave everything alone.
     */
    public static void checkRNsUI(String uiName) {
        File tempFolder = new File(rnUIStoragePath("tmp/" + uiName));
        File[] listFiles = tempFolder.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            FileUtil.delete(tempFolder);
        }
    }

    public static void checkTheUi(String uiName, boolean isRN) {
        // Only the text before the first underscore names the temp folder, e.g. "panel_2" cleans
        // tmp/panel. isRN chooses between the rn and h5 roots.
        String baseName = uiName.split("_")[0];
        String h5UIStoragePath = isRN ? RNUIStoragePath("tmp/" + baseName) : WebViewUtils.h5UIStoragePath("tmp/" + baseName);
        File tempFolder = new File(h5UIStoragePath);
        File[] listFiles = tempFolder.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            FileUtil.delete(tempFolder);
        }
    }

    /**
     * An empty second part leaves the first part alone; otherwise "p1" and "v2" give "p1_v2".
     */
    public static String getProductKey(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        return str + "_" + str2;
    }

    public static String getI18nFileName(String str, String str2, long j) {
        return getI18nPath(str, str2) + j + ".txt";
    }

    public static String getI18nPath(String str, String str2) {
        return StorageUtil.getThingDeletableCacheDirectory() + ThingGWDetailContentProvider.TYRCT_I18N_PATH + File.separator + getProductKey(str, str2) + File.separator;
    }

    public static boolean isI18nExists(String str, String str2, long j) {
        return new File(getI18nFileName(str, str2, j)).exists();
    }

    public static String rnUIStartPath(String folderPath, String fileName) {
        return folderPath + File.separator + fileName;
    }

    public static String rnUIStartPath(String folderPath) {
        return rnUIStartPath(folderPath, "main.jsbundle");
    }

    public static String rnUIStoragePath(String relativePath) {
        return localHtmlStoragePath() + File.separator + relativePath;
    }

    public static boolean isRNUIExists(String str, String str2, String str3) {
        return isBundleExists(str, str2, str3, "main.jsbundle");
    }

    public static boolean isRNSplitUIExists(String str, String str2, String str3) {
        return isBundleExists(str, str2, str3, "android.busi.jsbundle");
    }

    /**
     * Uses the same rule as the single-name check: the folder and the named bundle file must both
     * exist, and the file must not be empty.
     */
    public static boolean isBundleExists(String str, String str2, String str3, String bundleName) {
        String generateRNFileDirName = generateRNFileDirName(str, str2, str3);
        File bundleFolder = new File(rnUIStoragePath(generateRNFileDirName));
        File bundleFile = new File(rnUIStartPath(rnUIStoragePath(generateRNFileDirName), bundleName));
        if (!bundleFolder.exists() || !bundleFile.exists() || bundleFile.length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The third argument comes before the second, so (a, b, c) gives "a_c_b".
     */
    public static String generateRNFileDirName(String str, String str2, String str3) {
        return str + "_" + str3 + "_" + str2;
    }

    /**
     * Gives <deletable>/rn/<uiName>/ with a trailing separator, so file names can be appended
     * directly.
     */
    public static String getRNTempDir(String uiName) {
        return StorageUtil.getThingDeletableCacheDirectory() + "rn" + File.separator + uiName + File.separator;
    }
}
