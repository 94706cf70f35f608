/*
 * Inserts text at a character offset, so insertAt("abc", 1, "X") gives "aXbc"; offsets outside 0
 * to length throw.
 */
package com.brirolin.core.camera.base.tookit;


public abstract class StringInsertHelper {

    public static String insertAt(String text, int offset, String insertion) {
        return new StringBuilder(text).insert(offset, insertion).toString();
    }
}
