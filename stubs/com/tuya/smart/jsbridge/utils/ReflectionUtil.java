// Stand-in for the device SDK's reflection helper. Reflection failures come back as unchecked
// exceptions, since its caller declares only ClassNotFoundException and catches the rest.
package com.tuya.smart.jsbridge.utils;

import java.lang.reflect.Method;

public final class ReflectionUtil {
    public static Object invokeStaticMethod(Class<?> clz, String name) {
        try {
            Method method = clz.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = target.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
