package com.dorsarel.ui2;

import android.content.Context;

import com.dorsarel.app.AppContext;

public interface ResourceResolver {

    /**
     * 获取资源 id
     *
     * @param resType 资源类型
     * @param idName  资源名字
     * @return 资源id
     */
    default int getResourceId(String resType, String idName) {
        // Uses the activity context when there is one, otherwise the app-wide one. Returns 0 when
        // there is no context or the name is not found.
        Context ctx;
        if (this instanceof NavigableActivity) {
            ctx = ((NavigableActivity) this).getContext();

        } else {
            ctx = AppContext.context;
        }
        if (ctx == null) return 0;
        return ctx.getResources().getIdentifier(idName, resType, ctx.getPackageName());
    }

    /**
     * 根据名称获取布局
     *
     * @param layoutName 布局名
     * @return 布局id
     */
    default int getLayoutResId(String layoutName) {
        // Returns 0 when no layout has this name.
        return getResourceId("layout", layoutName);
    }

    /**
     * 根据id名称获取View的id
     *
     * @param viewId id名称
     * @return id
     */
    default int getViewId(String viewId) {
        return getResourceId("id", viewId);
    }
}
