// Stands in for a_2, an outlined helper of the shrunk HMS SDK that no registry serves; its work is read from its callers.
package com.huawei.hms.activity;

import android.content.Context;
import android.content.Intent;

/** An intent for the activity class carrying one string extra. */
public final class a_2 {
    private a_2() {
    }

    public static Intent a(Context context, Class<?> cls, String key, String value) {
        return new Intent(context, cls).putExtra(key, value);
    }
}
