/*
 * Resolves the account service once and caches it in ApiHolder: first the cached slot, then an
 * AccountApiImpl from the LIB_HOME module, else an EmptyBinding. The fallback is cached as well,
 * so the lookup is not repeated after it fails.
 */
package com.dorsarel.api;

import com.dorsarel.config.ModuleId;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.stub.EmptyBinding;

public interface AccountApi {

    static AccountApi getInstance() {
        AccountApi delegate = ApiHolder.getInstance().deviceCache;
        if (delegate == null) {
            delegate = (AccountApi) CommonUtils2.newInstanceOf(ModuleId.LIB_HOME, "AccountApiImpl");
            if (delegate != null) {
                ApiHolder.getInstance().deviceCache = delegate;
            }
        }
        if (delegate == null) {
            delegate = new EmptyBinding();
            ApiHolder.getInstance().deviceCache = delegate;
        }
        return delegate;
    }

    default boolean isLoggedIn() {
        CommonUtils2.notImplemented();
        return false;
    }
}
