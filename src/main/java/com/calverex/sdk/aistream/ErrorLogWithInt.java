/*
 * Appends the int in decimal to prefix and logs it at error level.
 */
package com.calverex.sdk.aistream;

import com.calverex.smart.android.common.utils.L;

/** L.e 带 int 参数辅助方法 */
public final class ErrorLogWithInt {

    public static void logErrorWithInt(String prefix, int value, String TAG) {
        L.e(TAG,prefix + value);
    }
}
