/*
 * Static helpers around the system clipboard service. Reading returns the text of the first item
 * of the primary clip. Writing replaces the primary clip with plain text, flagged as sensitive on
 * newer platform levels.
 */
package com.tuya.smart.jsbridge.jscomponent.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

public class ClipboardUtil {
    public static String readFromClipBoard(Context context) {
        ClipboardManager clipboardManager = getClipboardService(context);
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        String content = "";
        // Returns an empty string, never null, when the clipboard is empty or its first item holds
        // no text, as with an intent or URI clip. Later items are ignored.
        if (primaryClip != null && primaryClip.getItemCount() >= 1) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                content = content + item.getText();
            }
        }
        return content;
    }

    public static void writeToClipboard(Context context, String text) {
        // The clip has a null label. On API level N and above, the description's extras carry
        // EXTRA_IS_SENSITIVE set to true; below that, the clip is written without extras.
        ClipData clipData = ClipData.newPlainText(null, text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final PersistableBundle b = new PersistableBundle();
            b.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            clipData.getDescription().setExtras(b);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final PersistableBundle b = new PersistableBundle();
            b.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            clipData.getDescription().setExtras(b);
        }
        ClipboardManager clipboardManager = getClipboardService(context);
        clipboardManager.setPrimaryClip(clipData);
    }

    public static ClipboardManager getClipboardService(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
