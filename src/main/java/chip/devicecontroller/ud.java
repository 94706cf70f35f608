/*
 * Function that casts its input to Integer and returns
 * ChipStructs.LaundryWasherModeClusterModeTagStruct.a of that value; other input types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

/**
 * Maps an Integer value through ChipStructs.LaundryWasherModeClusterModeTagStruct.a.
 */
public final class ud implements Function {
    public ud() {}

    @Override
    public final Object apply(Object source) {
        return ChipStructs.LaundryWasherModeClusterModeTagStruct.a((Integer) source);
    }

    public ud(int i) {}
}
