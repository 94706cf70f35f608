/*
 * Casts each input to Integer before handing it to EnergyEvseModeClusterModeTagStruct.a; any other
 * input type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

/**
 * Maps an Integer through ChipStructs.EnergyEvseModeClusterModeTagStruct.a. Closes over nothing.
 */
public final class EnergyEvseModeTagIntegerFunction implements Function {
    public EnergyEvseModeTagIntegerFunction() {}

    @Override
    public final Object apply(Object o) {
        return ChipStructs.EnergyEvseModeClusterModeTagStruct.a((Integer) o);
    }

    /**
     * Ignores its int argument, like the no-argument constructor.
     */
    public EnergyEvseModeTagIntegerFunction(int i) {}
}
