// Stand-in for the device SDK's plug-in registry: only the local user plug-in is installed here.
package com.tuya.sdk.core;

import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.interior.api.ITuyaUserPlugin;

public final class PluginManager {
    private static final ITuyaUser USER = new ITuyaUser();
    private static final ITuyaUserPlugin USER_PLUGIN = () -> USER;

    public static <T> T service(Class<T> clazz) {
        return clazz == ITuyaUserPlugin.class ? clazz.cast(USER_PLUGIN) : null;
    }
}
