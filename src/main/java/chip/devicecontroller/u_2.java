/*
 * Function that casts its input to ApplicationLauncherClusterApplicationStruct and returns the TLV
 * value from that struct's own encodeTlv, adding nothing itself.
 */
package chip.devicecontroller;

import java.util.function.Function;

/**
 * Encodes an ApplicationLauncherClusterApplicationStruct to TLV.
 */
public final class u_2 implements Function {
    public u_2() {}

    @Override
    public final Object apply(Object source) {
        return ((ChipStructs.ApplicationLauncherClusterApplicationStruct) source).encodeTlv();
    }

    public u_2(int i) {}
}
