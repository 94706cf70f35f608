/*
 * Holds an Android Context for the SDK and receives the parsed initialization data after
 * initialization succeeds.
 */
package rich;

import android.content.Context;

import java.util.List;

public class SdkSession {
    public Context context;

    public SdkSession(Context context) {
        this.context = context;
    }

    public final void onInitData(InitData initData) {
        List appCredentials = initData.appCredentials;
    }
}
