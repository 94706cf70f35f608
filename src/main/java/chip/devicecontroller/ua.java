/*
 * Function that casts its input to Long and returns whatever
 * ChipStructs.DeviceEnergyManagementClusterConstraintsStruct.a yields; inputs of other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

/**
 * Maps a Long value through ChipStructs.DeviceEnergyManagementClusterConstraintsStruct.a.
 */
public final class ua implements Function {
    public ua() {}

    @Override
    public final Object apply(Object source) {
        return ChipStructs.DeviceEnergyManagementClusterConstraintsStruct.a((Long) source);
    }

    public ua(int i) {}
}
