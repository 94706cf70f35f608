// Stands in for a_2, an outlined helper of the shrunk exifinterface library that no registry serves; its work is read from its callers.
package androidx.exifinterface.media;

import android.util.Log;

/** Logs prefix + value under tag. */
public final class a_2 {
    private a_2() {
    }

    public static void a(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }
}
