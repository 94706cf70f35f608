/*
 * Reads string, text and string-array resources through DynamicStringRegistry, including from code
 * that holds no Context. Each Context-taking overload first maps the given context through
 * MyContextWrapper.getStringContext and then reads from the result. The overloads without a
 * Context use the stored appContext, so init must run first; otherwise getAppContext throws
 * IllegalStateException. For string arrays, only entries that reference a resource the registry
 * recognises are routed through the registry, and every other entry is read straight from the
 * TypedArray.
 */
package com.quatator.library.language;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quatator.library.utils.DynamicStringRegistry;
import com.quatator.library.utils.MyContextWrapper;

/**
 * 提供在非 {@link Context} 场景下读取字符串的入口，字符串经由 {@link DynamicStringRegistry} 获取。
 */
public final class AppStrings {
    /**
     * Volatile, so a value written by init on one thread is seen by getAppContext on any other
     * thread.
     */
    @Nullable
    public static volatile Context appContext;

    /**
     * 初始化 Application Context。
     *
     * @param context 任意 Context，内部会自动转换为 ApplicationContext。
     */
    public static void init(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        // getApplicationContext can return null, for example on a context that is not yet
        // attached, so the given context itself is stored instead.
        appContext = applicationContext != null ? applicationContext : context;
    }

    public static Context getAppContext() {
        // The field is read once into a local, so the null check and the return act on the same
        // value even if init runs concurrently.
        Context ctx = appContext;
        if (ctx == null) {
            throw new IllegalStateException("AppStrings.init(Context) must be called first");
        }
        return ctx;
    }

    public static String getString(@StringRes int resId) {
        return getString(getAppContext(), resId);
    }

    /**
     * A call with no format arguments binds to the fixed-arity getString(int), because Java
     * prefers it over the varargs form.
     */
    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getString(getAppContext(), resId, formatArgs);
    }

    public static String[] getStringArray(@ArrayRes int arrayResId) {
        return getStringArray(getAppContext(), arrayResId);
    }

    public static CharSequence getText(@StringRes int resId) {
        return getText(getAppContext(), resId);
    }

    /**
     * 获取字符串。
     */
    public static String getString(@NonNull Context context, @StringRes int resId) {
        Context stringContext = MyContextWrapper.getStringContext(context);
        return DynamicStringRegistry.getString(stringContext, resId);
    }

    public static String getString(@NonNull Context context, @StringRes int resId, Object... formatArgs) {
        Context stringContext = MyContextWrapper.getStringContext(context);
        return DynamicStringRegistry.getString(stringContext, resId, formatArgs);
    }

    public static String[] getStringArray(@NonNull Context context, @ArrayRes int arrayResId) {
        Context stringContext = MyContextWrapper.getStringContext(context);
        // The TypedArray must be recycled after use; the finally block does this even when a
        // lookup throws.
        TypedArray ta = stringContext.getResources().obtainTypedArray(arrayResId);
        try {
            String[] values = new String[ta.length()];
            for (int i = 0; i < ta.length(); i++) {
                // getResourceId returns 0 for an entry that holds a literal value rather than a
                // reference, and the check below sends such entries to ta.getText.
                int id = ta.getResourceId(i, 0);
                if (id != 0 && DynamicStringRegistry.isAppStringResource(stringContext, stringContext.getResources(), id)) {
                    values[i] = DynamicStringRegistry.getText(stringContext, id).toString();
                } else {
                    CharSequence cs = ta.getText(i);
                    // An entry with no text stays null in the returned array, so callers may get
                    // null elements.
                    values[i] = cs == null ? null : cs.toString();
                }
            }
            return values;
        } finally {
            ta.recycle();
        }
    }

    /**
     * 获取 {@link CharSequence}（如富文本）。
     */
    public static CharSequence getText(@NonNull Context context, @StringRes int resId) {
        Context stringContext = MyContextWrapper.getStringContext(context);
        return DynamicStringRegistry.getText(stringContext, resId);
    }
}
