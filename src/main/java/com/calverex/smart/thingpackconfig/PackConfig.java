/*
 * Reads packaged configuration values by name. The first source is the static reflection lookup in
 * PackConfigStatic. Unless a resource flag turns dynamic updates off, getBoolean and getString
 * then let the "oem:config" path of the Tangram service override that value. The static value is
 * passed as the fallback, so it wins whenever the service has nothing. The staticValue* methods
 * skip the dynamic layer entirely. Delegates added through addValueDelegate feed the static lookup
 * for every getter.
 */
package com.calverex.smart.thingpackconfig;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;

import java.util.concurrent.atomic.AtomicReference;

public final class PackConfig {
    // service is looked up lazily on first use
    private static final AtomicReference<TangramApiService> serviceRef = new AtomicReference<>();

    private final static PackConfigStatic packConfigStatic = new PackConfigStatic();

    public static void addValueDelegate(Class<?> delegate) {
        packConfigStatic.addValueDelegate(delegate);
    }

    public static boolean getBoolean(String name, boolean defaultValue){
        boolean value = packConfigStatic.valueBoolean(name, defaultValue);
        // With dynamic updates closed, the static or default value is final.
        if (isCloseOEMDynamic())
            return value;
        TangramApiService service = getService();
        if (null != service) {
            value = service.path("oem:config").valueBoolean(name, value);
        }
        return value;
    }

    public static TangramApiService getService() {
        // A failed lookup leaves the reference empty, so the next call tries again. compareAndSet
        // keeps the first service stored if two threads race.
        if (null == serviceRef.get()) {
            TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
            if (null != service) {
                serviceRef.compareAndSet(null, service);
            }
        }
        return serviceRef.get();
    }

    public static String getString(String name, String defaultValue){
        String value = packConfigStatic.valueString(name, defaultValue);
        if(isCloseOEMDynamic()){
            return value;
        }
        TangramApiService service = getService();
        if (null != service) {
            value = service.path("oem:config").valueString(name, value);
        }
        return value;
    }

    private static boolean isCloseOEMDynamic() {
        Context application = MicroContext.getApplication();
        // No application context, or a failed resource read, counts as dynamic updates being open.
        if (null != application){
            try {
                return application.getResources().getBoolean(R.bool.close_oem_config_dynamic_update);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean staticValueBoolean(String name, boolean defaultValue) {
        return packConfigStatic.valueBoolean(name, defaultValue);
    }

    public static Boolean staticValueBooleanObj(String name, Boolean defaultValue){
        return packConfigStatic.valueBooleanObj(name, defaultValue);
    }

    public static int staticValueInteger(String name, int defaultValue){
        return packConfigStatic.valueInteger(name, defaultValue);
    }

    public static Integer staticValueIntegerObj(String name, Integer defaultValue){
        return packConfigStatic.valueIntegerObj(name, defaultValue);
    }

    public static String staticValueString(String name, String defaultValue){
        return packConfigStatic.valueString(name, defaultValue);
    }
}
