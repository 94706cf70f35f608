/*
 * Builds strings of the requested length from a 64-character alphabet of letters, digits, '-' and
 * '_', using a new java.util.Random on each call. A length of 0 or less yields an empty string.
 */
package com.dorsarel.log;

import java.util.Random;

public class RandomStrings {
    public static final char[] ALPHABET = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static String randomString(int len) {
        Random random = new Random();
        final StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            char aChar = ALPHABET[random.nextInt(ALPHABET.length)];
            strBuilder.append(aChar);
        }
        return strBuilder.toString();
    }
}
