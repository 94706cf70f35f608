/*
 * Derives a 16-character key from the first characters of the MD5 hash, via HashUtils, of "hcl"
 * plus the package name, caches it in a static field and hands it to SafeAESTool to encrypt and
 * decrypt strings; it also produces lowercase hex MD5 digests.
 */
package com.quatator.library.utils;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String cachedKey;

    public static String getKey(Context context) {
        // The key depends only on the package name, so it is computed once per process and reused.
        if (!TextUtils.isEmpty(cachedKey)) {
            return cachedKey;
        }
        String hash = HashUtils.getHash(getKeySeed(context), "MD5");
        cachedKey = hash.substring(0, 16);
        return cachedKey;
    }

    public static String getKeySeed(Context context) {
        return getSeedPrefix(context) + packageNameOf(context);
    }

    public static String getSeedPrefix(Context context) {
        return "hcl";
    }

    public static String packageNameOf(Context context) {
        return context.getPackageName();
    }


    public static String decrypt(String base64) {
        return SafeAESTool.decrypt(getKey(UIUtils.getContext()), base64);
    }

    public static String encrypt(String base64) {
        return SafeAESTool.encrypt(getKey(UIUtils.getContext()), base64);
    }

    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF8"));
            secretBytes = md.digest();
        } catch (Exception e) {
            e.printStackTrace();
            // A null input throws inside the try and also ends here with "".
            return "";
        }
        String md5code = "";
        for (int i = 0; i < secretBytes.length; i++) {
            // (0xFF & b) | 0xFFFFFF00 forces eight hex digits and substring(6) keeps the last two,
            // so byte 0x0A gives "ffffff0a" then "0a", keeping leading zeros; 16 bytes give 32
            // characters.
            md5code += Integer.toHexString(0xFF & secretBytes[i] | 0xFFFFFF00).substring(6);
        }
        return md5code;
    }
}
