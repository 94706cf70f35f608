// Stand-in for the device SDK's reflection helper.
package com.tuya.smart.jsbridge.utils;

import java.lang.reflect.Method;

public final class ReflectionUtil {
    public static Object invokeStaticMethod(Class<?> clz, String name) throws ReflectiveOperationException {
        Method method = clz.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) throws ReflectiveOperationException {
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
