/*
 * Static helpers for an authentication flow: resource lookups by name, MD5 and AES helpers, result
 * JSON builders, HTTP cache-entry parsing, request-queue setup, local IP listing and
 * advertising-ID lookup. Configuration goes to SharedPreferences, by default the "ssoconfigs"
 * file, stored under MD5 hex digests of the caller's keys. A value is found only by a reader that
 * hashes its key through md5Key the same way. The static appContext is the shared state, and it
 * must be assigned before any config method runs. The crypto, package, JSON, IP and advertising-ID
 * helpers catch their own errors and fall back to null, "", 0 or a partly filled object.
 */
package rich;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.ErrorLogger;

public class SsoUtils {
    private static final String CONFIG = "ssoconfigs";
    /**
     * Every SharedPreferences access here goes through this context, so a config call made while
     * it is null throws NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * 获取图片
     */
    public static int getDrawableResId(Context context, String resName) {
        Resources myResources = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier searches the drawable resources of the app's own package: "ic_logo" finds
        // R.drawable.ic_logo. It returns 0 when no such resource exists.
        int resId = myResources.getIdentifier(resName, "drawable", packageName);
        // Turns the 0 not-found result into Resources.NotFoundException carrying the name, so
        // callers never receive an invalid id.
        if (resId == 0) {
            throw new Resources.NotFoundException(resName);
        }
        return resId;
    }

    /**
     * 获取动画
     */
    public static int getAnimResId(Context context, String resName) {
        Resources myResources = context.getResources();
        String packageName = context.getPackageName();
        // Same lookup as getDrawableResId, in the anim resource type.
        int resId = myResources.getIdentifier(resName, "anim", packageName);
        if (resId == 0) {
            throw new Resources.NotFoundException(resName);
        }
        return resId;
    }

    /**
     * 获取控件Id
     */
    public static int getIdResId(Context context, String resName) {
        Resources myResources = context.getResources();
        String packageName = context.getPackageName();
        // Same lookup as getDrawableResId, among view ids.
        int resId = myResources.getIdentifier(resName, "id", packageName);
        if (resId == 0) {
            throw new Resources.NotFoundException(resName);
        }
        return resId;
    }

    public static String getSystemProperty(String property, String defaultValue) {
        String value = null;
        try {
            // SystemProperties is a hidden platform class, so its static get(key, default) is
            // reached by reflection. The Class object passed as receiver is ignored because get is
            // static.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            value = (String)get.invoke(clz, property, defaultValue);
        } catch (Exception e) {
            Logger2.error("OAIDRom", "System property invoke error: " + e);
        }
        // A reflection failure leaves value null, so the caller gets "" here, not defaultValue.
        if (value == null) {
            value = "";
        }
        return value;
    }

    public static String getTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        // Builds 17 digits of local time. For example, 14:05:09.042 gives the date digits followed
        // by 140509042. A new SimpleDateFormat per call means no formatter instance is shared
        // between threads.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
    }

    /**
     * 配置项的key以MD5形式保存
     */
    public static String md5Key(String key) {
        // Null and empty keys are not hashed; they all map to "", so they share one storage key.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = key.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        // Different plain keys map to different digests, so the stored files never show the
        // original key text.
        return md5(bytes);
    }

    /**
     * Returns the MD5 digest of bytes as hex text via HexUtils. It returns "" for null input or
     * when the digest cannot be obtained.
     */
    public static String md5(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
        } catch (Exception e) {
            return "";
        }
        return HexUtils.bytesToHex(digest.digest());
    }

    /**
     * Encrypts the UTF-8 bytes of data with AES-CBC and PKCS5 padding and returns Base64 text. key
     * must be 16, 24 or 32 bytes and iv must be 16 bytes, or init fails and null is returned.
     */
    public static String encryptAes(byte[] key, String data, byte[] iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            // Base64.DEFAULT inserts line breaks and a trailing newline, so the text must go to a
            // decoder that accepts them, such as the Base64.decode in decryptAes.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("utf-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encryptAes, so key and iv must match the ones used to encrypt. A wrong key or iv
     * normally fails the padding check, and that failure, like any other, returns null.
     */
    public static String decryptAes(byte[] key, String data, byte[] iv) {
        try {
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从Content-Type头中取charset，取不到时返回默认值
     */
    public static String parseCharset(Map headers, String defaultCharset) {
        // The lookup uses the exact key "Content-Type"; a map holding it under another spelling
        // falls through to defaultCharset.
        String contentType = (String) headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type, so the scan starts at 1. "text/html; charset=utf-8"
            // yields "utf-8". The name match is case-sensitive, and a quoted value keeps its
            // quotes.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    public static void putConfig(String key, String value) {
        SharedPreferences prefs = appContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        String md5key = md5Key(key);
        // commit writes to disk on the calling thread before returning.
        prefs.edit().putString(md5key, value).commit();
    }

    public static void putAll(Map values) {
        // A null or empty map writes nothing and does not open an editor.
        if (values != null && !values.isEmpty()) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit();
            Set<String> keys = values.keySet();

            // Keys must be Strings. Values that are not String, Integer, Long or Boolean are
            // skipped without error, so a Float or a null value is simply not stored.
            for (String key : keys) {
                Object value = values.get(key);
                String md5key = md5Key(key);
                if (value instanceof String) {
                    editor.putString(md5key, (String)value);
                } else if (value instanceof Integer) {
                    editor.putInt(md5key, (Integer)value);
                }  else if (value instanceof Long) {
                    editor.putLong(md5key, (Long)value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(md5key, (Boolean)value);
                }
            }

            // A single commit for the whole batch writes all accepted entries together.
            editor.commit();
        }
    }

    public static String getStringConfig(String key, String defaultValue) {
        SharedPreferences prefs = appContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        String md5key = md5Key(key);
        // The key is hashed the same way putConfig and putAll hash it, so the same plain key finds
        // their String values.
        return prefs.getString(md5key, defaultValue);
    }

    public static String getStringConfigFrom(String confPath, String key, String defaultValue) {
        // Same as getStringConfig, but reads the SharedPreferences file named confPath.
        SharedPreferences prefs = appContext.getSharedPreferences(confPath, Context.MODE_PRIVATE);
        String md5key = md5Key(key);
        return prefs.getString(md5key, defaultValue);
    }

    public static PreferenceEditorWrapper getEditor(String confPath) {
        SharedPreferences prefs = appContext.getSharedPreferences(confPath, Context.MODE_PRIVATE);
        // Each call wraps a fresh editor of that file.
        return new PreferenceEditorWrapper(prefs.edit());
    }

    public static PreferenceEditorWrapper getDefaultEditor() {
        SharedPreferences prefs = appContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return new PreferenceEditorWrapper(prefs.edit());
    }

    public static int getIntConfig(String key, int defaultValue) {
        SharedPreferences prefs = appContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
            String md5key = md5Key(key);
            // getInt throws ClassCastException when the value under this key is not an int, for
            // example one written as a String through putConfig.
            return prefs.getInt(md5key, defaultValue);
    }

    public static String getAppName(Context context) {
        String result = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = getPackageInfo2(context);
            // When getPackageInfo2 returns null, the empty package name makes getApplicationInfo
            // throw NameNotFoundException. The catch below turns that into a null result.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(info==null?"":info.packageName, 0);
            result = (String) packageManager.getApplicationLabel(applicationInfo);
            if (result != null) {
                return result;
            }

            // 通过labelRes获取应用名称
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo == null) {
                return result;
            }
            int labelRes = packageInfo.applicationInfo.labelRes;
            // getString throws Resources.NotFoundException when labelRes is 0, meaning no label
            // resource, and the catch then leaves result null.
            result = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getAppVersionTag(Context context) {
        try {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo != null) {
                PackageInfo info = getPackageInfo2(context);
                // Produces "packageName&versionName", for example "pkg&2.1". The method returns ""
                // when package info is unavailable.
                return (info == null ? "" : info.packageName) + "&" + packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Looks up the app's own package with no extra flags. The result is null only if
            // NameNotFoundException is thrown.
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static JSONObject buildResult(String errorCode, String errorMsg) {
        JSONObject result = new JSONObject();
        try {
            // Uses the same resultCode and desc keys as buildAuthResult's failure branch.
            result.put("resultCode", errorCode);
            result.put("desc", errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 组装鉴权返回结果
     */
    public static JSONObject buildAuthResult(String resultCode, String desc, ConfigStore configStore, JSONObject result) {
        JSONObject jsonObject = new JSONObject();
        try {
            String authType = "0";
            String authTypeDes = "其他";

            // A non-numeric stored authType throws here, before any put. The catch then leaves
            // jsonObject empty, and the empty object is still logged and returned.
            int type = Integer.parseInt(configStore.getString("authType", "0"));

            int networkType = configStore.getInt("networktype", 0);

            // Only a stored authType of 3 changes the pair. With networktype 3 it gives "1",
            // otherwise "2". Any other type keeps "0" and the default description.
            if (type==3) {
                if (networkType == 3) {
                    authType = "1";
                    authTypeDes = "WIFI下网关鉴权";
                } else {
                    authType = "2";
                    authTypeDes = "网关鉴权";
                }
            }

            jsonObject.put("resultCode", resultCode);
            jsonObject.put("authType", authType);
            jsonObject.put("authTypeDes", authTypeDes);

            // 103000 is the success code. On success the token fields come from result, and openId
            // is added only when logintype is 1. On any other code, desc is sent instead.
            if ("103000".equals(resultCode)) {
                int logintype = configStore.getInt("logintype", 0);
                if (1 == logintype) {
                    jsonObject.put("openId", configStore.getString("openId", ""));
                }
                jsonObject.put("token", result.optString("token"));
                jsonObject.put("tokenExpiresIn", result.optString("tokenExpiresIn"));
            } else {
                jsonObject.put("desc", desc);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 日志中不输出token
        String logText;
        try {
            // The JSON round trip makes a separate copy, so removing token changes only the logged
            // text, not the returned object.
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            logText = logObject.toString();
        } catch (JSONException e) {
            logText = "";
        }
        Logger2.info("AuthnResult", MessageBuilder.create("返回参数:").append(logText).toString());

        return jsonObject;
    }

    /**
     * 操作商
     * @param resultCode 结果code码
     * @param result 返回结果
     */
    public static JSONObject putOperatorType(String resultCode, ConfigStore configStore, JSONObject result) {

        // The index into this five-entry table is the numeric operator type, from 0 to 4.
        String[] operatorTypes = {"未知","移动","联通","电信","香港移动"};

        try {
            String operatype = configStore.getString("operatortype", "0");
            // Empty and "0" both normalize to "0". A "0" then becomes "1" when resultCode is
            // 103000, so an empty stored type with a success code picks index 1.
            String operatortype = "0".equals(operatype) || TextUtils.isEmpty(operatype) ? "0" : operatype;
            if ("0".equals(operatortype)) {
                operatortype = "103000".equals(resultCode) ? "1" : "0";
            }

            // A type outside 0 to 4, or a non-numeric one, throws here. The catch then leaves
            // result without operatorType.
            String desc = operatorTypes[Integer.parseInt(operatortype)];
            result.put("operatorType",desc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller's own result object is modified and returned, not a copy.
        return result;
    }

    /**
     *  success
     */
    public static JSONObject successResult(String errorCode) {
        JSONObject result = new JSONObject();
        try {
            // Always the fixed success pair: resultCode 103000 and desc "true".
            result.put("resultCode", "103000");
            result.put("desc", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static HttpCache.CacheEntry buildCacheEntry(NetworkErrorInfo response) {

        // Expiry times are counted from local receipt time, so even the Expires-based span is
        // added to the device clock rather than compared against it.
        long loadTime = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        // A missing header leaves its value at 0, or null for ETag.
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",");

            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                // no-cache or no-store makes the response uncacheable, and null is returned at
                // once.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age="; a malformed number is ignored and maxAge
                        // stays 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate="; a malformed number is
                        // ignored.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate")
                        || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Cache-Control takes precedence over Expires. For example, max-age=60 and
        // stale-while-revalidate=30 received at time T give softTtl T+60000 and ttl T+90000 ms.
        // With must-revalidate, ttl is also T+60000.
        if (hasCacheControl) {
            softExpire = loadTime + maxAge * 1000;
            if (mustRevalidate)
                finalExpire = softExpire;
            else {
                finalExpire = softExpire + staleWhileRevalidate * 1000;
            }
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = loadTime + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        HttpCache.CacheEntry entry = new HttpCache.CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;

        return entry;
    }

    public static long parseHttpDate(String dateStr) {
        try {
            // Returns epoch milliseconds. An unparseable date gives 0, which buildCacheEntry
            // treats the same as a missing header.
            return DateUtils.parseDate(dateStr).getTime();
        } catch (DateParseException e) {
            return 0;
        }
    }

    /**
     * 创建请求队列并启动缓存线程和网络线程
     */
    public static TaskQueue createRequestQueue(Context context) {

        // The disk cache lives in a "volley" folder under the app cache dir and is capped at 5 *
        // 1024 * 1024 = 5,242,880 bytes.
        File cacheDir = new File(context.getCacheDir(), "volley");

        try {
            String packageName = context.getPackageName();

            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpClientStack httpClientStack =new HttpClientStack();
        NetworkAdapter networkAdapter=new NetworkAdapter(httpClientStack);
        TaskQueue queue = new TaskQueue(new FileBackedCache(cacheDir, 5 * 1024 * 1024),networkAdapter);
        //队列初始化前先终止已有的工作线程
        CacheWorker oldCacheWorker = queue.cacheWorker;
        // Each worker the queue already holds is flagged to quit and interrupted before
        // replacements start. This way old and new threads do not both take work from the same
        // queues.
        if (oldCacheWorker != null) {
            oldCacheWorker.quit = true;
            oldCacheWorker.interrupt();
        }
        for (int i = 0; i < queue.networkWorkers.length; i++) {
            NetworkWorker tmp = queue.networkWorkers[i];
            if (tmp != null) {
                tmp.quit = true;
                tmp.interrupt();
            }
        }

        // The cache worker and one network worker per networkWorkers slot all share the queue's
        // cacheQueue, networkQueue, cache and delivery. The array length set by TaskQueue decides
        // how many network threads run.
        queue.cacheWorker = new CacheWorker(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery);
        queue.cacheWorker.start();

        for (int i = 0; i < queue.networkWorkers.length; i++) {
            NetworkWorker networkWorker = new NetworkWorker(queue.networkQueue, queue.network, queue.cache, queue.delivery);
            queue.networkWorkers[i] = networkWorker;
            networkWorker.start();
        }

        return queue;
    }

    public static String[] getLocalIps(boolean flag) {
        String[] ips = {"", ""};
        StringBuilder v6sb = new StringBuilder();
        StringBuilder v4sb = new StringBuilder();

        try {

            String temp = "";
            Enumeration<NetworkInterface> enumeration = NetworkInterface
                    .getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface nif = enumeration.nextElement();
                // With flag true, interfaces whose lowercased name contains "wlan" are skipped,
                // leaving the others, such as mobile-data ones.
                if (flag) {
                    if (nif.getName().toLowerCase().contains("wlan")) {
                        continue;
                    }
                }
                Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // Loopback and link-local addresses are dropped, and empty host strings are
                    // skipped.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        temp = inetAddress.getHostAddress();
                        if (TextUtils.isEmpty(temp)) {
                            continue;
                        }

                        // Each address gets a trailing comma, and the last comma is cut below, so
                        // two IPv4 addresses a and b give "a,b".
                        if (inetAddress instanceof Inet6Address) {
                            v6sb.append(temp).append(",");
                        } else if (inetAddress instanceof Inet4Address) {
                            v4sb.append(temp).append(",");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(v6sb)) {
                v6sb = v6sb.delete(v6sb.length() - 1, v6sb.length());
            }
            if (!TextUtils.isEmpty(v4sb)) {
                v4sb = v4sb.delete(v4sb.length() - 1, v4sb.length());
            }
            // Index 0 always holds the IPv4 list and index 1 the IPv6 list. An exception before
            // this point leaves both as "".
            ips[0] = v4sb.toString();
            ips[1] = v6sb.toString();
            Logger2.info("UmcIPUtils", "onlyMobileDataIp " + flag + " IPV6 ip：" + v6sb.toString());
            Logger2.info("UmcIPUtils", "onlyMobileDataIp " + flag + " IPV4 ip：" + v4sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ips;
    }

    public static byte[] randomBytes() {
        // 16 bytes is the block size that AES-CBC requires for an IV.
        byte[] bytes = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        return bytes;
    }

    public static long getLongConfig(String key, long defaultValue) {
        SharedPreferences prefs = appContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        String md5key = md5Key(key);
        // getLong throws ClassCastException when the stored value under this key is not a long.
        return prefs.getLong(md5key, defaultValue);
    }

    /*
     * 获取oaid需要的方法如下
     */
    public static AdvertisingIdInfo fetchAdvertisingId(Context context) throws IOException {
        //获取缓存成功 直接返回
        AdvertisingIdInfo advertisingIdInfo = null;
        try {
            Log.i("AdvertisingIdPlatform","1.0.3.300 getCache start");
            // Cached values come first from Settings.Global, then from Settings.Secure if either
            // is empty. A pair is used only when both parts are non-empty.
            String limitAdTracking = Settings.Global.getString(context.getContentResolver(), "oaid_limit_state");
            String advertisingId = Settings.Global.getString(context.getContentResolver(), "oaid");
            if(TextUtils.isEmpty(limitAdTracking) || TextUtils.isEmpty(advertisingId)){
                Log.i("AdvertisingIdPlatform","getCache from sec");
                limitAdTracking = Settings.Secure.getString(context.getContentResolver(), "oaid_limit_state");
                advertisingId = Settings.Secure.getString(context.getContentResolver(), "oaid");
            }
            if(!TextUtils.isEmpty(limitAdTracking) && !TextUtils.isEmpty(advertisingId)){
                // parseBoolean returns true only for "true" in any letter case; any other text
                // counts as not limited.
                boolean limited = Boolean.parseBoolean(limitAdTracking);
                advertisingIdInfo = new AdvertisingIdInfo();
                advertisingIdInfo.limitAdTrackingEnabled = limited;
                advertisingIdInfo.id = advertisingId;
                Log.i("AdvertisingIdPlatform","getAdvertisingIdInfo cache success");
            }
        } catch (Throwable e) {
            Log.e("AdvertisingIdPlatform", "getAdvertisingIdInfo cache error="+e);
            // Any failure while reading the cache moves on to the service query instead of ending
            // the call.
            advertisingIdInfo = null;
        }
        if(advertisingIdInfo != null){
            return advertisingIdInfo;
        }

        AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher();
        fetcher.context = context;
        // With no cached pair, the ID is requested from a system service. IOException is thrown
        // before binding when isServiceAvailable reports it cannot be reached.
        if (!fetcher.isServiceAvailable(context)) {
            throw new IOException("Service not found or advertisingId not available");
        }
        Log.i("AdvertisingIdPlatform","bindService start");
        ServiceConnectionHolder conn = new ServiceConnectionHolder();
        try {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.id.HnOaIdService");
            intent.setPackage("com.hihonor.id");
            //开始绑定服务
            if (context.bindService(intent, conn, 1)) {
                Log.i("AdvertisingIdPlatform","bind success,start get oaid");
                //绑定服务成功，注册回调
                fetcher.info = new AdvertisingIdInfo();
                IBinder binder = conn.getBinder();
                OaidService service = null;
                if (binder != null) {
                    // queryLocalInterface returns the service object when it lives in this
                    // process; otherwise calls go through OaidServiceProxy over the binder.
                    IInterface localInterface = binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                    service = localInterface != null && localInterface instanceof OaidService
                            ? (OaidService) localInterface : new OaidServiceProxy(binder);
                }
                OaidServiceProxy proxy = (OaidServiceProxy) service;
                // Both requests report through callbacks held by fetcher: the limit state first,
                // then the ID.
                proxy.requestLimitState(fetcher.limitStateCallback);

                //注册回调查询所有oaid并返回
                proxy.requestOaid(fetcher.oaidCallback);
            }
            //最长等待3s
            fetcher.latch.await(3000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Errors in binding or in the requests are only logged, and the method still returns
            // below.
            Log.e("AdvertisingIdPlatform","getAdvertisingIdInfo error="+e.getMessage() + " : " + e.getClass().getSimpleName());
        } finally {
            Log.i("AdvertisingIdPlatform","unbindService");
            try {
                // Unbinding runs on every path, including a failed bind or a timeout. An unbind
                // failure is logged, and the fetcher is still released.
                fetcher.context.unbindService(conn);
            } catch (Exception e) {
                ErrorLogger.log(e, MessageBuilder.create("OAIDClientImpl#unbindService error::"), "AdvertisingIdPlatform");
            }
            fetcher.release();
        }

        // Returns fetcher.info as it stands once the latch is released or its 3000 ms wait runs
        // out.
        return fetcher.info;
    }

}
