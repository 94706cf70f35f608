/*
 * Holds one lazily created configuration with a savePath field. The static initializer reads a
 * string resource through AppContext.context, so that context must be set before this class is
 * first touched.
 */
package com.dorsarel.support;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.base.R;

public class StorageConfig {
    public static volatile StorageConfig instance;
    public String savePath;

    static {
        AppContext.context.getString(R.string.livi_app_save_path_name);
    }

    /**
     * 获取实例
     */
    public static StorageConfig getInstance() {
        if (instance == null) {
            synchronized (StorageConfig.class) {
                if (instance == null)
                    instance = new StorageConfig();
            }
        }
        return instance;
    }
}
