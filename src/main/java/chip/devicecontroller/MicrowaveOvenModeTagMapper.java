/*
 * Adapts ChipStructs.MicrowaveOvenModeClusterModeTagStruct.a to the Function interface. The input
 * is cast to Integer first, so other argument types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MicrowaveOvenModeTagMapper implements Function {
    public MicrowaveOvenModeTagMapper() {}

    public MicrowaveOvenModeTagMapper(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ChipStructs.MicrowaveOvenModeClusterModeTagStruct.a((Integer) obj);
    }
}
