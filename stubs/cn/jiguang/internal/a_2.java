// Stands in for a_2, an outlined helper of the shrunk JPush SDK that no registry serves; its work is read from its callers.
package cn.jiguang.internal;

import android.util.Log;

/** Logs a + b + c + d as an error under tag. */
public final class a_2 {
    private a_2() {
    }

    public static void a(String a, String b, String c, String d, String tag) {
        Log.e(tag, a + b + c + d);
    }
}
