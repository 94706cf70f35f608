package rich;

import android.content.Context;

/**
 * Holds the sign-in pages' look for the whole app.
 */
public class UmcConfigManager {
    private static volatile UmcConfigManager instance;
    private final UmcUiConfig uiConfig = new UmcUiConfig();

    private UmcConfigManager() {
    }

    public static UmcConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UmcConfigManager.class) {
                if (instance == null) {
                    instance = new UmcConfigManager();
                }
            }
        }
        return instance;
    }

    public UmcUiConfig getUiConfig() {
        return uiConfig;
    }
}
