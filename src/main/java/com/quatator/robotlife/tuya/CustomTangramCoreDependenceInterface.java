/*
 * Implements the Tangram core's micro-context contract by forwarding context, process name and
 * UI-thread posting to the LauncherApplicationAgent singleton, and injects an instance of itself
 * into the startup class's static field by reflection. Each getter reads the agent at call time,
 * so nothing is cached here.
 */
package com.quatator.robotlife.tuya;

import android.content.Context;
import android.util.Log;

import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.thingtangramapi.TangramCoreDependenceInterface;
import com.quatator.robotlife.uitils.AppUtils;

import java.lang.reflect.Field;

public class CustomTangramCoreDependenceInterface implements TangramCoreDependenceInterface.MicroContextInterface {

    public static void replaceTangramCoreDependenceInterface(){
        Class<?> c;
        try {
            // The class and field are looked up by name, so a rename in the library makes this a
            // logged no-op: all three exceptions only print a stack trace and the existing
            // dependence stays in place.
            c = Class.forName("com.calverex.smart.android.tangram.TangramDepedeceStartUp");
            Field tangramCoreDependenceInterface = c.getDeclaredField("tangramCoreDependenceInterface");
            tangramCoreDependenceInterface.setAccessible(true);
            // The target object is null because the field is static.
            tangramCoreDependenceInterface.set(null, new CustomTangramCoreDependenceInterface()); // TangramCoreDependenceInterface 为静态变量
            Log.i("CustomTangramCoreDependenceInterface", "Replacement successful!");
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAppVersion() {
        // String.replace removes every "v", not only a leading one, so "v1.2.3" becomes "1.2.3".
        return AppUtils.getPackageVersionName(getContext()).replace("v", "");
    }

    @Override
    public Context getContext() {
        return LauncherApplicationAgent.getInstance().getApplication();
    }

    @Override
    public String getProcessName() {
        return LauncherApplicationAgent.getInstance().getProcessName();
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        LauncherApplicationAgent.getInstance().runOnUiThread(runnable);
    }
}
