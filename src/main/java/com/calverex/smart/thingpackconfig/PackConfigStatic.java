/*
 * Resolves configuration values by reading public static fields, by name, through reflection. It
 * first searches the registered delegate classes, newest first, and then a default config class
 * loaded by name. Each field that is found is cached by name. Adding a delegate clears the cache,
 * because the new class may shadow an existing field. The typed getters return the caller's
 * default when no field exists, the field has another type, or reflection fails.
 */
package com.calverex.smart.thingpackconfig;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 使用默认app壳从ThingNG的配置文件读取配置信息
 */
class PackConfigStatic {
    private static final String DEFAULT_CLZ_NAME = "com.smart.app.ThingNGConfig";
    /**
     * Loaded at most once. It stays null when the class is absent, and it is written before
     * initCalled so readers that see the flag set also see the class.
     */
    private static Class<?> DEFAULT_CLZ;
    private static volatile boolean initCalled = false;

    private final CopyOnWriteArrayList<Class<?>> delegates = new CopyOnWriteArrayList<>();
    /**
     * Holds Field objects only. Names that resolve to nothing are not cached and are searched
     * again on every call.
     */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public PackConfigStatic() {
    }

    /**
     * convert一般无法做到
     */
    @SuppressWarnings("unchecked")
    private <T> T getConfig(String name, Class<T> tClass) {
        try {
            Field field = (Field) cache.get(name);
            if (null == field) {
                // Searching from the end makes the most recently added delegate win. Example: if
                // delegates A then B both declare FOO, B's field is used.
                for (int i = delegates.size() - 1; i >= 0; i--) {
                    Class<?> delegate = delegates.get(i);
                    Field delegateField;
                    try {
                        // getField finds public fields only, including inherited ones.
                        delegateField = delegate.getField(name);
                    } catch (NoSuchFieldException e) {
                        delegateField = null;
                    }
                    if (null != delegateField) {
                        field = delegateField;
                        break;
                    }
                }

                if (null == field) {
                    Class<?> defaultClz = getDefaultClz();
                    if (null != defaultClz) {
                        try {
                            field = defaultClz.getField(name);
                        } catch (NoSuchFieldException e) {
                        }
                    }
                }


                if (null != field) {
                    field.setAccessible(true);
                    cache.put(name, field);
                }
            }

            if (null != field) {
                // The null receiver works only for static fields. An instance field, or a value of
                // another type that makes cast throw, is caught below and the method returns null.
                Object o = field.get(null);
                return tClass.cast(o);
            }
        } catch (Throwable throwable) {
            L.e("PackConfig", "cannot find field  " + name + " " + throwable.getMessage());
        }
        return null;
    }

    private static Class<?> getDefaultClz() {
        // Double-checked initialisation: the volatile flag lets later calls skip the lock, and the
        // class lookup is tried only once even if it fails.
        if (initCalled) {
            return DEFAULT_CLZ;
        }
        synchronized (PackConfigStatic.class) {
            if (!initCalled) {
                try {
                    DEFAULT_CLZ = Class.forName(DEFAULT_CLZ_NAME);
                } catch (ClassNotFoundException e) {
                    L.w("PackConfig", "cannot find " + DEFAULT_CLZ_NAME);
                }
                initCalled = true;
            }
        }
        return DEFAULT_CLZ;
    }

    public void addValueDelegate(Class<?> delegate) {
        delegates.add(delegate);
        // Cached fields may be shadowed by the new delegate, so every name is resolved again on
        // its next lookup.
        cache.clear();
    }

    public boolean valueBoolean(String name, boolean defaultValue) {
        Boolean b = getConfig(name, Boolean.class);
        return null != b ? b : defaultValue;
    }

    public Boolean valueBooleanObj(String name, Boolean defaultValue) {
        Boolean b = getConfig(name, Boolean.class);
        return null != b ? b : defaultValue;
    }

    public int valueInteger(String name, int defaultValue) {
        Integer b = getConfig(name, Integer.class);
        // A missing or mistyped field returns null from getConfig, so the primitive default is
        // used and nothing is unboxed from null.
        return null != b ? b : defaultValue;
    }

    public Integer valueIntegerObj(String name, Integer defaultValue) {
        Integer b = getConfig(name, Integer.class);
        return null != b ? b : defaultValue;
    }

    public String valueString(String name, String defaultValue) {
        String value = getConfig(name, String.class);
        return null != value ? value : defaultValue;
    }

}
