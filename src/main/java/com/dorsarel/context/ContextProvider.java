package com.dorsarel.context;

import android.content.Context;
import android.content.res.Resources;

import com.dorsarel.app.AppContext;

/**
 * Every default here resolves through the application-wide AppContext.context, never through the
 * implementing object.
 */
public interface ContextProvider {

    //region Context方法
    default Resources getResources() {
        return AppContext.context.getResources();
    }

    default Context getContext() {
        return AppContext.context;
    }

    default String getString2(int resId) {
        return getContext().getString(resId);
    }

    /**
     * formatArgs follow the placeholder rules of Context.getString(int, Object...).
     */
    default String formatString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }
    //endregion
}
