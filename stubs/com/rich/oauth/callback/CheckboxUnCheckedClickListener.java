// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/** Told when sign-in is pressed with the consent box unticked. */
public interface CheckboxUnCheckedClickListener {
    void onCheckboxChecked(Context context, JSONObject jsonObject);
}
