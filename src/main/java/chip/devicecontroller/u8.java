/*
 * Function that casts its input to ArrayList and returns ChipStructs.ChannelClusterProgramStruct.j
 * of it; an input that is not an ArrayList throws ClassCastException first.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Converts an ArrayList through ChipStructs.ChannelClusterProgramStruct.j.
 */
public final class u8
        implements Function {
    public u8() {}

    @Override
    public final Object apply(Object source) {
        return ChipStructs.ChannelClusterProgramStruct.j((ArrayList) source);
    }

    public u8(int i) {}
}
