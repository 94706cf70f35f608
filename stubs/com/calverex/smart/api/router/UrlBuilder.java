// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.router;

import android.content.Context;
import android.os.Bundle;

/** One page request: the target name, its extras and the request code. */
public class UrlBuilder {
    public final Context context;
    public final String target;
    public final Bundle params = new Bundle();
    public int requestCode = -1;

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder putString(String key, String value) { params.putString(key, value); return this; }

    public UrlBuilder putExtras(Bundle extras) { if (extras != null) params.putAll(extras); return this; }

    public UrlBuilder setRequestCode(int code) { requestCode = code; return this; }
}
