/*
 * Passes a Long to ElectricalPowerMeasurementClusterMeasurementRangeStruct.b and returns that
 * result unchanged, acting as a Function.
 */
package chip.devicecontroller;

public final class ElectricalPowerRangeStructMapper implements java.util.function.Function {
    public ElectricalPowerRangeStructMapper() {}

    public ElectricalPowerRangeStructMapper(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not a Long throws ClassCastException at this cast.
        return chip.devicecontroller.ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.b((Long) value);
    }
}
