package com.quatator.library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Application-wide helpers: the app context and its resources, unit and number conversions, hex
 * codecs for device data, the clipboard and the video cache.
 */
public class UIUtils {

    public static final String TAG = "UIUtils";
    /**
     * Two clicks on the same view closer than this count as one.
     */
    public static final long MULTI_CLICK_INTERVAL = 500;
    public static final String PASSWORD_REGEX = "^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{6,20}$";
    public static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static Context context;
    public static Handler mainHandler;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The activity on top, as kept by ActivityCollectorUtils; null when none is open.
     */
    public static Activity getCurrentActivity() {
        return ActivityCollectorUtils.getTopActivity();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static String[] getStrings(int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int dp2Px(int dp) {
        return dp2Px((float) dp);
    }

    public static int dp2Px(Context ctx, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics()));
    }

    public static int dp2Px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Rounds to the nearest int, e.g. 2.5f gives 3.
     */
    public static int getFloatToInt(float value) {
        return Math.round(value);
    }

    public static int getFloatToInt(double value) {
        return (int) Math.round(value);
    }

    /**
     * Rounds half up to the given number of decimals, e.g. (1.2345, 3) gives 1.235f.
     */
    public static float getFloatDecimal(double value, int scale) {
        return (float) getDoubleDecimal(value, scale);
    }

    public static double getDoubleDecimal(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getDoubleDecimal(float value, int scale) {
        return getDoubleDecimal((double) value, scale);
    }

    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * Records a diagnostic event with its code in the app log; it goes to the log file when file
     * logging is on.
     */
    public static void uploadDeviceInfo(String code, String msg) {
        String line = "code = " + code + "; " + msg;
        LogUtil.e(TAG, line);
        LogUploadUtils.writeLogToFile(line);
    }

    // ---------------------------------------------------------------- hex and bytes

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String byteToHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * Decodes a hex string such as "0aFF" into bytes; spaces are ignored and an odd length gets a
     * leading zero.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        String clean = hex.replace(" ", "");
        if (clean.length() % 2 != 0) {
            clean = "0" + clean;
        }
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(clean.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static byte[] hex2byte(String hex) {
        return hexToBytes(hex);
    }

    /**
     * UTF-8 text as hex, e.g. "AB" gives "4142".
     */
    public static String stringToHex(String str) {
        if (str == null) {
            return null;
        }
        return bytesToHex(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Hex of UTF-8 text back to the text; trailing zero padding is dropped.
     */
    public static String hexStr2Str(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return "";
        }
        return byteHexToStr(hexToBytes(hex));
    }

    /**
     * UTF-8 text from a zero-padded byte field, stopping at the first zero byte.
     */
    public static String byteHexToStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return new String(bytes, 0, len, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return byteHexToStr(bytes);
    }

    public static byte[] mergeBytes(byte[] first, byte[] second) {
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] convertFileToByteArray(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            LogUtil.e(TAG, "convertFileToByteArray " + e.getMessage());
            return null;
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- input checks

    /**
     * True when the last typed character may not be part of a password: passwords take only
     * visible ASCII characters.
     */
    public static boolean checkChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char last = str.charAt(str.length() - 1);
        return last < 0x21 || last > 0x7E;
    }

    /**
     * 6 to 20 visible ASCII characters with at least one letter and one digit.
     */
    public static String getPasswordRegex() {
        return PASSWORD_REGEX;
    }

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * True for a second click on the same view within MULTI_CLICK_INTERVAL; the time of the last
     * accepted click is kept on the view.
     */
    public static boolean isMultiClick(View view) {
        if (view == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        Object last = view.getTag(com.quatator.library.R.id.tag_timestamp);
        if (last instanceof Long && now - (Long) last < MULTI_CLICK_INTERVAL) {
            return true;
        }
        view.setTag(com.quatator.library.R.id.tag_timestamp, now);
        return false;
    }

    public static boolean isDaylightTime() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }

    // ---------------------------------------------------------------- clipboard, tasks

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Runs the task on the main thread: at once when already there, otherwise posted.
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            synchronized (UIUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(task);
        }
    }

    // ---------------------------------------------------------------- video cache

    /**
     * The cache file for a video: the name plus the url's extension, in the app's video cache.
     */
    public static File getCacheFile(Context ctx, String url, String name) {
        File dir = new File(ctx.getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String extension = ".mp4";
        if (url != null) {
            String path = url.split("\\?")[0];
            int dot = path.lastIndexOf('.');
            if (dot > path.lastIndexOf('/') && dot < path.length() - 1) {
                extension = path.substring(dot);
            }
        }
        return new File(dir, name + extension);
    }

    public static boolean hasCache(Context ctx, String url, String name) {
        File file = getCacheFile(ctx, url, name);
        return file.exists() && file.length() > 0;
    }

    /**
     * Downloads the video into the cache file; blocking, so call it off the main thread. The file
     * appears only once complete.
     */
    public static void saveVideo(String url, File target, String name) {
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!temp.renameTo(target)) {
                LogUtil.e(TAG, "saveVideo rename failed " + name);
            }
        } catch (Exception e) {
            temp.delete();
            LogUtil.e(TAG, "saveVideo " + name + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
