/*
 * Provides one lazily created PreferenceStore for account data through double-checked locking on a
 * volatile field. It also carries an AesCipher field.
 */
package com.dorsarel.module2;

import com.dorsarel.service.AesCipher;
import com.dorsarel.util.PreferenceStore;

public class AccountModule extends PreferenceStore {
    public static volatile AccountModule instance;
    public AesCipher cipher;

    public static AccountModule getInstance() {
        if (instance == null) {
            synchronized (AccountModule.class) {
                if (instance == null) {
                    instance = new AccountModule();
                }
            }
        }
        return instance;
    }

    public AccountModule() {
        // Passes the store name "account" and the mode 0 to PreferenceStore.
        super("account", 0);
    }

}
