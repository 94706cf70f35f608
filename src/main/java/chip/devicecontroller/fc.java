/*
 * Function that casts its input to Integer and returns
 * ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.a of it. A non-Integer input
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class fc
implements Function {
    public fc() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.a((Integer)object);
    }

    public fc(int n) {
    }
}
