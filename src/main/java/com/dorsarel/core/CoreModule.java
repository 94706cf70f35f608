/*
 * Lazily creates one shared SoftCache subclass through double-checked locking on a volatile field.
 */
package com.dorsarel.core;

import com.dorsarel.cache.SoftCache;

public class CoreModule extends SoftCache {
    public static volatile CoreModule instance;

    public static CoreModule getInstance() {
        if (instance == null) {
            synchronized (CoreModule.class) {
                if (instance == null) {
                    instance = new CoreModule();
                }
            }
        }
        return instance;
    }
}
