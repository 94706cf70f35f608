/*
 * Looks a class up in the ClassRegistry by module id and sub-url, and starts it with the given
 * extras only when it is an Activity subclass.
 */
package com.dorsarel.ui2;

import android.app.Activity;
import android.os.Bundle;

import com.dorsarel.activity.ActivityNavigator;
import com.dorsarel.config.ClassRegistry;
import com.dorsarel.config.ModuleId;
import com.dorsarel.log.Logger2;
import com.dorsarel.toast.Toaster;

public interface NavigableActivity extends ActivityNavigator, Toaster {

    default NavigableActivity asActivityHost() {
        return this;
    }


    // 辅助方法：映射跳转
    default boolean navigateTo(ModuleId id, String subUrl, Bundle extras) {

        ClassRegistry registry = ClassRegistry.getInstance();

        Class<?> clz = registry.loadClass(id, subUrl);
        // A missing class and a non-Activity class both yield false; only the latter is logged.
        if (clz == null) return false;

        if (Activity.class.isAssignableFrom(clz)) {
            // asSubclass cannot fail here because isAssignableFrom was checked first.
            return startActivityByClassWithExtras(clz.asSubclass(Activity.class), extras);
        }

        Logger2.logDebug(clz + " 不是 Activity");
        return false;
    }


}
