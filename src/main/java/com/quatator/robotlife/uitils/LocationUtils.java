/*
 * Reports whether the app may perform a given app-ops operation, and whether the GPS or network
 * location provider is switched on. checkOp first calls AppOpsManager.checkOp through reflection
 * and falls back to the AndroidX compat helper if that fails.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;

import androidx.core.app.AppOpsManagerCompat;

import java.lang.reflect.Method;

public class LocationUtils {
    /**
     * 检查指定权限操作的授权状态
     *
     * @param context    上下文
     * @param opType     权限操作类型
     * @param permission 反射失败时使用的权限名
     * @return 授权状态
     */
    public static int checkOp(Context context, int opType, String permission) {
        Object manager = context.getSystemService(Context.APP_OPS_SERVICE);
        Class<?> appOpsManagerClazz = manager.getClass();
        try {
            // getDeclaredMethod only finds a method declared on the exact runtime class of the
            // service object. Any lookup or invoke failure goes to the catch block and then to the
            // fallback.
            Method checkOpMetthod = appOpsManagerClazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return (int) checkOpMetthod.invoke(manager, opType, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback checks the permission by name, not by numeric op code, and uses the app's
        // own uid rather than the calling uid.
        return AppOpsManagerCompat.noteOp(context, permission, context.getApplicationInfo().uid, context.getPackageName());
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Returns true if either provider is on, so the network provider alone is enough.
        return gps || network;
    }
}
