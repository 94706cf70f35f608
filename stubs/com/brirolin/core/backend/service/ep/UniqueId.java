// Stand-in for the IoT SDK's install id: a random UUID kept in the app's preferences.
package com.brirolin.core.backend.service.ep;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class UniqueId {
    private final Context context;

    public UniqueId(Context context) { this.context = context; }

    public String getId() {
        SharedPreferences sp = context.getSharedPreferences("tg_sdk_unique_id", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
