/*
 * Passes an Integer to DeviceEnergyManagementClusterConstraintsStruct.c and returns that result
 * unchanged, acting as a Function.
 */
package chip.devicecontroller;

public final class DeviceEnergyConstraintsStructMapper implements java.util.function.Function {
    public DeviceEnergyConstraintsStructMapper() {}

    public DeviceEnergyConstraintsStructMapper(int i) {}

    @Override
    public Object apply(Object value) {
        // Input that is not an Integer throws ClassCastException at this cast.
        return chip.devicecontroller.ChipStructs.DeviceEnergyManagementClusterConstraintsStruct.c((Integer) value);
    }
}
