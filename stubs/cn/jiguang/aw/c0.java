// Stands in for c0, an outlined helper of the shrunk JPush SDK that no registry serves; its work is read from its callers.
package cn.jiguang.aw;

import android.app.NotificationChannel;

/** A notification channel with this id, name and importance. */
public final class c0 {
    private c0() {
    }

    public static NotificationChannel a(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
