// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The SDK's cloud and device instances here: each call answers its callback with an error saying
 * that the cloud is not available, and returns the neutral value of its type.
 */
public final class NoCloud {
    public static final String CODE = "CLOUD_UNAVAILABLE";
    public static final String MESSAGE = "The device cloud is not available here";

    private NoCloud() { }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getSimpleName() + "(no cloud)";
                }
            }
            if (args != null) for (Object a : args) fail(a);
            return neutral(method.getReturnType());
        });
    }

    /** Answers a callback through its error method, if it has one. */
    public static void fail(Object callback) {
        if (callback == null || callback instanceof CharSequence || callback instanceof Number
                || callback instanceof Boolean) return;
        for (Method m : callback.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            String n = m.getName();
            if (!n.equals("onError") && !n.equals("onFailure") && !n.equals("onFail")
                    && !n.equals("onConfigError") && !n.equals("onConnectError")) continue;
            try {
                m.setAccessible(true);
                if (p.length == 2 && p[0] == String.class && p[1] == String.class) { m.invoke(callback, CODE, MESSAGE); return; }
                if (p.length == 2 && p[0] == int.class && p[1] == String.class) { m.invoke(callback, -1, MESSAGE); return; }
                if (p.length == 1 && p[0] == int.class) { m.invoke(callback, -1); return; }
                if (p.length == 1 && p[0] == String.class) { m.invoke(callback, MESSAGE); return; }
                if (p.length == 3 && p[0] == int.class && p[1] == String.class && !p[2].isPrimitive()) { m.invoke(callback, -1, MESSAGE, null); return; }
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
    }

    private static Object neutral(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == short.class) return (short) 0;
        if (t == byte.class) return (byte) 0;
        if (t == char.class) return (char) 0;
        return null;
    }
}
