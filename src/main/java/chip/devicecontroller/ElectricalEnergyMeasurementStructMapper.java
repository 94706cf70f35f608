/*
 * Adapts ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct.b to the Function
 * interface. The input is cast to Long first, so any other argument type throws ClassCastException
 * before b runs.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ElectricalEnergyMeasurementStructMapper implements Function {
    public ElectricalEnergyMeasurementStructMapper() {}

    public ElectricalEnergyMeasurementStructMapper(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct.b((Long) obj);
    }
}
