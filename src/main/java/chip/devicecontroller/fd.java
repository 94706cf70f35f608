/*
 * Function that casts its input to Integer and returns EnergyEvseClusterChargingTargetStruct.b of
 * it. A non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class fd
implements Function {
    public fd() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipStructs.EnergyEvseClusterChargingTargetStruct.b((Integer)object);
    }

    public fd(int n) {
    }
}
