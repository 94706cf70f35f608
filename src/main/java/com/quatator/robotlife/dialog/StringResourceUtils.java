/*
 * Appends the string for a resource id to the caller's builder, which it changes, and returns the
 * builder's whole text.
 */
package com.quatator.robotlife.dialog;

import com.quatator.library.utils.UIUtils;

public final class StringResourceUtils {

    public static String appendString(int resId, StringBuilder result) {
        result.append(UIUtils.getString(resId));
        return result.toString();
    }
}
