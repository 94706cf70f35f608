// Stands in for f_2, an outlined helper of the shrunk JPush SDK that no registry serves; its work is read from its callers.
package cn.jpush.android.ab;

import android.os.Bundle;

/** A bundle holding one string. */
public final class f_2 {
    private f_2() {
    }

    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
