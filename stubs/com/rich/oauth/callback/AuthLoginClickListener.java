// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/** Told when the sign-in button is pressed and when its handling ends. */
public interface AuthLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
