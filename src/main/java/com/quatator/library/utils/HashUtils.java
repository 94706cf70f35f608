package com.quatator.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests as lowercase hex.
 */
public class HashUtils {

    /**
     * The digest of the text's UTF-8 bytes with the named algorithm, e.g. "MD5" gives 32 hex
     * characters.
     */
    public static String getHash(String text, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return UIUtils.bytesToHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("Unknown digest " + algorithm, e);
        }
    }
}
