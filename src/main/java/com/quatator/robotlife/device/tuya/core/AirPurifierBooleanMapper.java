/*
 * Casts the argument to Boolean, passes it to TuyaAirPurifierDevice.parseFunctionConfig2, discards
 * any result and returns Unit; a non-Boolean throws ClassCastException.
 */
package com.quatator.robotlife.device.tuya.core;

import kotlin.jvm.functions.Function1;

public final class AirPurifierBooleanMapper implements Function1 {
    public AirPurifierBooleanMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        TuyaAirPurifierDevice.parseFunctionConfig2((Boolean) value);
        return kotlin.Unit.INSTANCE;
    }

    public AirPurifierBooleanMapper(int i) {}
}
