/*
 * Reports storage sizes, finds cache, media and app directories, and formats byte counts as KB or
 * M text. Size queries multiply StatFs block counts by block size, for either the data partition
 * or shared external storage, and external queries return -1 when that storage is not mounted.
 * Cache lookups try app-specific external storage first and fall back to internal storage,
 * creating the directory when it is missing. On Android Q and later, media paths come from the
 * app's own external files directory rather than the public one. The base cache path is read once
 * from the SDK application's files directory and then kept in preferences, and the deletable path
 * built from it is the root that the other path helpers extend.
 */
package com.calverex.stencil.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

@Deprecated
public class StorageUtil {
    private static final String ENV_EXTERNAL_STORAGE = "EXTERNAL_STORAGE";
    private static final String ENV_SECONDARY_STORAGE = "SECONDARY_STORAGE";
    private static final int ERROR = -1;
    private static final String TAG = "StorageUtil";

    @Deprecated
    public static boolean externalMemoryAvailable() {
        // Any state other than the literal "mounted", including a read-only mount, counts as
        // unavailable.
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Free bytes on the data partition: available blocks times block size, both widened to long
     * first so the product cannot overflow int; for example 1000 free blocks of 4096 bytes give
     * 4,096,000.
     */
    @Deprecated
    public static long getAvailableInternalMemorySize() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = (long) statFs.getBlockSize();
        return ((long) statFs.getAvailableBlocks()) * blockSize;
    }

    /**
     * Uses the same arithmetic as the free-space query, but counts every block of the partition
     * instead of only the free ones.
     */
    @Deprecated
    public static long getTotalInternalMemorySize() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = (long) statFs.getBlockSize();
        return ((long) statFs.getBlockCount()) * blockSize;
    }

    /**
     * Returns -1 instead of a size when shared storage is not mounted, so callers must check for a
     * negative result.
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = (long) statFs.getBlockSize();
            return ((long) statFs.getAvailableBlocks()) * blockSize;
        }
        return -1;
    }

    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = (long) statFs.getBlockSize();
            return ((long) statFs.getBlockCount()) * blockSize;
        }
        return -1;
    }

    /**
     * An empty type selects the app's external cache directory, and any other type selects the
     * external files subdirectory for that type. Returns null if storage is not mounted or the
     * platform gives no directory, and returns the directory even when mkdirs fails.
     */
    @Deprecated
    public static File getExternalCacheDirectory(Context context, String type) {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalCacheDir;
            if (TextUtils.isEmpty(type)) {
                externalCacheDir = context.getExternalCacheDir();
            } else {
                externalCacheDir = context.getExternalFilesDir(type);
            }
            if (externalCacheDir == null) {
                L.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard unknown exception !");
                return externalCacheDir;
            }
            if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                L.e("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
            }
            return externalCacheDir;
        }
        L.e("getExternalDirectory",
                "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        return null;
    }

    @Deprecated
    public static File getInternalCacheDirectory(Context context, String type) {
        // An empty type gives the internal cache directory, and any other type becomes a subfolder
        // of the files directory, e.g. "logs" gives <filesDir>/logs.
        File cacheDir = TextUtils.isEmpty(type) ? context.getCacheDir() : new File(context.getFilesDir(), type);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            L.e("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
        }
        return cacheDir;
    }

    /**
     * Internal storage is used only when the external lookup returns null. A directory may come
     * back even if it could not be created, so callers should check exists().
     */
    @Deprecated
    public static File getCacheDirectory(Context context, String type) {
        File externalCacheDirectory = getExternalCacheDirectory(context, type);
        if (externalCacheDirectory == null) {
            externalCacheDirectory = getInternalCacheDirectory(context, type);
        }
        if (externalCacheDirectory == null) {
            L.e("getCacheDirectory", "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
            return externalCacheDirectory;
        } else if (externalCacheDirectory.exists() || externalCacheDirectory.mkdirs()) {
            return externalCacheDirectory;
        } else {
            L.e("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
            return externalCacheDirectory;
        }
    }

    /**
     * On Q and later this is the app-specific DCIM folder, and on earlier versions it is the
     * public DCIM folder.
     */
    public static String getSystemAblumPath() {
        File file;
        if (isAboveQ()) {
            file = MicroContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        } else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        return file.getAbsolutePath();
    }

    private static boolean isAboveQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Values under 1,048,576 bytes print in KB and larger ones in M, with up to two decimals. For
     * example, 524288 bytes is 0.5 MB, so it prints 512KB, and 1572864 bytes prints 1.5M.
     */
    public static String setFileSize(long byteCount) {
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        float bytes = (float) byteCount;
        float megabytes = bytes / 1048576.0f;
        if (megabytes < 1.0f) {
            return decimalFormat.format((double) (new Float(bytes / 1024.0f).floatValue())) + "KB";
        }
        return decimalFormat.format((double) new Float(megabytes).floatValue()) + "M";
    }

    /**
     * Adds up file lengths, recursing into subdirectories; the directory entries themselves add
     * nothing. Exceptions pass to the caller.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        for (File child : file.listFiles()) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * A path whose size lookup throws adds nothing, and the remaining paths are still counted.
     */
    public static String getStorageSizeForM(List<String> paths) {
        long total = 0;
        for (String path : paths) {
            try {
                total += getFolderSize(new File(path));
            } catch (Exception unused) {
            }
        }
        return setFileSize(total);
    }

    public static File getExternalFile(String type) {
        if (isAboveQ()) {
            return MicroContext.getApplication().getExternalFilesDir(type);
        }
        return Environment.getExternalStoragePublicDirectory(type);
    }

    @Deprecated
    public static String getSystemVedioPath() {
        File file;
        if (isAboveQ()) {
            file = MicroContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the path saved in preferences if one exists. Otherwise it reads the files directory,
     * stores that path under the same key and returns it. An empty path is not stored, so the next
     * call looks it up again.
     */
    public static String getThingCacheDirectory() {
        String string = PreferencesUtil.getString("thing_cache_internal_directory");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String absolutePath = ThingSmartSdk.getApplication().getFilesDir().getAbsolutePath();
        if (TextUtils.isEmpty(absolutePath)) {
            return "";
        }
        PreferencesUtil.set("thing_cache_internal_directory", absolutePath);
        return absolutePath;
    }

    /**
     * The trailing separator lets callers append a name directly, e.g. <files>/deletable/ plus
     * "rn". Returns an empty string when no cache directory is known.
     */
    public static String getThingDeletableCacheDirectory() {
        String thingCacheDirectory = getThingCacheDirectory();
        if (TextUtils.isEmpty(thingCacheDirectory)) {
            return "";
        }
        return thingCacheDirectory + File.separator + "deletable" + File.separator;
    }
}
