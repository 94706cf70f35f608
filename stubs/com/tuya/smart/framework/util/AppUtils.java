// Stand-in for the device SDK's app helper: the class loader that loads route targets.
package com.tuya.smart.framework.util;

public final class AppUtils {
    public static ClassLoader getClassLoader() { return AppUtils.class.getClassLoader(); }
}
