/*
 * Adapts a one-argument function call: casts the argument to Boolean, passes it to
 * CarpetCleaningActivity.forwardCarpetBoosterLiveData and returns Unit.
 */
package com.quatator.robotlife.ui.device.setting;

import kotlin.jvm.functions.Function1;

public final class CarpetCleaningCompletionMapper implements Function1 {
    public CarpetCleaningCompletionMapper() {
    }

    @Override
    public final Object invoke(Object value) {
        CarpetCleaningActivity.forwardCarpetBoosterLiveData((Boolean) value);
        return kotlin.Unit.INSTANCE;
    }

    public CarpetCleaningCompletionMapper(int ignored) {
    }
}
