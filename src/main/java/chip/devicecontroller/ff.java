/*
 * Function that casts its input to Integer and returns
 * RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct.a of it. A non-Integer input
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ff
implements Function {
    public ff() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipStructs.RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct.a((Integer)object);
    }

    public ff(int n) {
    }
}
