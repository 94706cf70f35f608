// Stand-in for the device SDK's module registry: this app installs no module apps, so lookups find none.
package com.tuya.smart.framework.app;

import com.tuya.smart.api.module.ModuleApp;
import com.tuya.smart.framework.config.EventModuleModel;

import java.util.List;

public final class ModuleAppManager {
    private static final ModuleAppManager INSTANCE = new ModuleAppManager();

    public static ModuleAppManager getInstance() { return INSTANCE; }

    public ModuleApp getModuleAppByTarget(String target) { return null; }
    public ModuleApp getModuleAppByClazz(Class<?> clazz) { return null; }
    public List<EventModuleModel> getEventClazzApps(String event) { return null; }
    public String getModuleClassByTarget(String target) { return null; }
}
