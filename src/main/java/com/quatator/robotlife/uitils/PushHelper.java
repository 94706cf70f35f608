/*
 * Provides a log tag and an init method whose body is empty.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;

/**
 * 第三方推送
 */
public class PushHelper {
    public static final String TAG = "PushHelper";

    public static void init(Context context) {
    }
}
