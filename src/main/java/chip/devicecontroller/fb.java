/*
 * Function that casts its input to Long and returns DeviceEnergyManagementClusterSlotStruct.a of
 * it. A non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class fb
implements Function {
    public fb() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipStructs.DeviceEnergyManagementClusterSlotStruct.a((Long)object);
    }

    public fb(int n) {
    }
}
