/*
 * Casts its single argument to Boolean, passes it to
 * CarpetCleaningActivity.forwardCarpetBoosterCheck and returns Unit, so it fits a one-argument
 * function slot.
 */
package com.quatator.robotlife.ui.device.setting;

import kotlin.jvm.functions.Function1;

public final class CarpetCleaningResultMapper implements Function1 {
    public CarpetCleaningResultMapper() {
    }

    @Override
    public final Object invoke(Object value) {
        CarpetCleaningActivity.forwardCarpetBoosterCheck((Boolean) value);
        return kotlin.Unit.INSTANCE;
    }

    public CarpetCleaningResultMapper(int ignored) {
    }
}
