/*
 * Casts the input to ArrayList and returns whatever ChipStructs.ChannelClusterProgramStruct.w
 * gives for that list; input that is not an ArrayList throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class x8 implements Function {
    public x8() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ArrayList list = (ArrayList) obj;
        return ChipStructs.ChannelClusterProgramStruct.w(list);
    }

    public x8(int i) {}
}
