/*
 * Passes an Integer to ThermostatClusterPresetStruct.a and returns that result unchanged, acting
 * as a Function.
 */
package chip.devicecontroller;

public final class ThermostatPresetStructMapper implements java.util.function.Function {
    public ThermostatPresetStructMapper() {}

    public ThermostatPresetStructMapper(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not an Integer throws ClassCastException here.
        return chip.devicecontroller.ChipStructs.ThermostatClusterPresetStruct.a((Integer) value);
    }
}
