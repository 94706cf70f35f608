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
    public static final String MESSAGE = "cloud not available here";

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
            Class<?> r = method.getReturnType();
            // a manager that hands out another of the SDK's interfaces hands out its stand-in
            if (r.isInterface() && r.getName().startsWith("com.calverex.")) return of(r);
            return neutral(r);
        });
    }

    /** Answers a callback through its error method, if it has one. */
    public static void fail(Object callback) {
        if (callback == null || callback instanceof CharSequence || callback instanceof Number
                || callback instanceof Boolean) return;
        for (Method m : callback.getClass().getMethods()) {
            String n = m.getName();
            if (!n.equals("onError") && !n.equals("onFailure") && !n.equals("onFail") && !n.equals("onFailed")
                    && !n.equals("onConfigError") && !n.equals("onConnectError")) continue;
            Class<?>[] p = m.getParameterTypes();
            int strings = 0;
            for (Class<?> c : p) if (c == String.class) strings++;
            Object[] args = new Object[p.length];
            int seen = 0;
            for (int i = 0; i < p.length; i++) {
                if (p[i] == String.class) args[i] = (strings > 1 && seen++ == 0) ? CODE : MESSAGE;
                else if (p[i] == int.class || p[i] == long.class) args[i] = p[i] == int.class ? (Object) (-1) : (Object) (-1L);
                else args[i] = neutral(p[i]);
            }
            try {
                m.setAccessible(true);
                m.invoke(callback, args);
            } catch (ReflectiveOperationException e) {
                // the callback's own failure is not the SDK's to report
            }
            return;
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
