// Stand-in for the IoT SDK's clipboard helper.
package com.brirolin.base.toolkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    private ClipboardUtils() {}

    public static void copyToClipboard(Context c, String text) {
        ClipboardManager m = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (m != null) m.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
