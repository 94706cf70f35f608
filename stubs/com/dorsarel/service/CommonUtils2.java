// Stand-in for the robot SDK's common helpers: files and streams, bitmaps, versions, geometry, module classes and the robot's feature flags.
package com.dorsarel.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dorsarel.api.Task2;
import com.dorsarel.config.ClassRegistry;
import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.web.WebMainWebActivity;
import com.dorsarel.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CommonUtils2 {

    /** Code a callback gets from an API that this build has no implementation of. */
    public static final int CODE_NOT_IMPLEMENTED = -1;

    /** Name of this process, read once by the SDK's init. */
    public static String processName;

    /**
     * Feature digits that the current robot reported, one a position ('0' absent, higher values
     * are the feature's level); null until a robot reports them.
     */
    public static volatile String deviceFeatures;

    private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

    private CommonUtils2() {
    }

    // ---- streams and files

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeSilently(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static String readStreamAsString(InputStream in) {
        byte[] bytes = readStreamToBytes(in, 8192);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] readStreamToBytes(InputStream in, int bufferSize) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[Math.max(1024, bufferSize)];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Writes the text to a file under the app's external files folder (or the given absolute path). */
    public static boolean writeStringToFile(String text, String fileName, boolean append) {
        File file = externalFile(fileName);
        file.getParentFile().mkdirs();
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            Logger2.logDebug("writeStringToFile " + e);
            return false;
        }
    }

    public static FileInputStream openExternalFileInput(String fileName) throws FileNotFoundException {
        return new FileInputStream(externalFile(fileName));
    }

    private static File externalFile(String fileName) {
        File f = new File(fileName);
        if (f.isAbsolute()) {
            return f;
        }
        return new File(Environment.getExternalStorageDirectory(), fileName);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(String.valueOf(text).hashCode());
        }
    }

    /** Path of the cache file of a url: the app's cache folder, named by the url's MD5. */
    public static String getCachedBitmapPath(Context context, String url) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, md5(url)).getPath();
    }

    // ---- bitmaps

    /** Decodes a file, scaled down by powers of two while it stays at least width x height. */
    public static Bitmap decodeBitmap(String path, Bitmap.Config config, int width, int height, boolean mutable) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        options.inPreferredConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        options.inMutable = mutable;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeRawResource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    // ---- versions

    /** Compares dotted versions number by number ("1.10" > "1.9"); a null version is the lowest. */
    public static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public static int compareVersion(String a, String b) {
        return compareVersions(a, b);
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ---- robot features

    /** The digit at index of a feature string (or the element of an int array); -1 when not reported. */
    public static int getFeatureValue(Object features, int index) {
        if (features instanceof int[]) {
            int[] values = (int[]) features;
            return index >= 0 && index < values.length ? values[index] : -1;
        }
        if (features instanceof CharSequence) {
            CharSequence s = (CharSequence) features;
            return index >= 0 && index < s.length() && Character.isDigit(s.charAt(index)) ? s.charAt(index) - '0' : -1;
        }
        return -1;
    }

    public static boolean supportsFeature(int index) {
        return getFeatureValue(deviceFeatures, index) > 0;
    }

    public static boolean supportsFeatureByVersion(DeviceBean2 device, int index) {
        return device != null && supportsFeature(index);
    }

    public static boolean supportsFeatureThree() {
        return supportsFeature(3);
    }

    public static boolean supportsFeatureSeven() {
        return supportsFeature(7);
    }

    public static boolean supportsFeatureEight() {
        return supportsFeature(8);
    }

    public static boolean supportsPartClean() {
        return supportsFeature(10);
    }

    public static boolean supportsCleanModeOptions() {
        return supportsFeature(11);
    }

    // ---- geometry

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Whether (px, py) lies inside the quadrilateral 1-2-3-4 (convex, either winding). */
    public static boolean isPointInQuad(float x1, float y1, float x2, float y2, float x3, float y3,
                                        float x4, float y4, float px, float py) {
        float c1 = cross(x1, y1, x2, y2, px, py);
        float c2 = cross(x2, y2, x3, y3, px, py);
        float c3 = cross(x3, y3, x4, y4, px, py);
        float c4 = cross(x4, y4, x1, y1, px, py);
        return (c1 >= 0 && c2 >= 0 && c3 >= 0 && c4 >= 0) || (c1 <= 0 && c2 <= 0 && c3 <= 0 && c4 <= 0);
    }

    private static float cross(float ax, float ay, float bx, float by, float px, float py) {
        return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
    }

    /** Whether the circle (cx, cy, r) touches the segment (x1, y1)-(x2, y2). */
    public static boolean isCircleIntersectingTriangle(float x1, float y1, float x2, float y2, float cx, float cy, float r) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSq = dx * dx + dy * dy;
        float t = lengthSq == 0 ? 0 : ((cx - x1) * dx + (cy - y1) * dy) / lengthSq;
        t = Math.max(0, Math.min(1, t));
        return distance(x1 + t * dx, y1 + t * dy, cx, cy) <= r;
    }

    // ---- module classes

    /** Name of the router enum that lists a module's implementation classes. */
    public static String getRouterClassName(String moduleName) {
        return "com.dorsarel.router." + moduleName + "Router";
    }

    /** A new object of the module's class of that name; null when the module does not list it. */
    public static Object newInstanceOf(ModuleId moduleId, String className) {
        Class<?> cls = ClassRegistry.getInstance().loadClass(moduleId, className);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Logger2.logDebug("newInstanceOf " + className + ": " + e);
            return null;
        }
    }

    /** Like newInstanceOf, one object a module class, kept for later calls. */
    public static Object getInstance(ModuleId moduleId, String className) {
        String key = moduleId.name() + '/' + className;
        Object instance = INSTANCES.get(key);
        if (instance == null) {
            instance = newInstanceOf(moduleId, className);
            if (instance != null) {
                INSTANCES.put(key, instance);
            }
        }
        return instance;
    }

    public static void notImplemented() {
        Logger2.logCaller("not implemented");
    }

    /** Answers the callback on the main thread with CODE_NOT_IMPLEMENTED; there is no task to cancel. */
    public static <T> Task2 callNotImplemented(ResultCallback<T> callback) {
        notImplemented();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(CODE_NOT_IMPLEMENTED, "not implemented", null));
        }
        return null;
    }

    // ---- intents

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the SDK's web screen on the url, with the title. */
    public static void openWebPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebMainWebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
