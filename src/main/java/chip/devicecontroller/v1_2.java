/*
 * Casts the input to Boolean and returns the result of ChipClusters.MicrowaveOvenControlCluster.a;
 * a non-Boolean input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class v1_2 implements Function {
    public v1_2() {
    }

    @Override
    public final Object apply(Object obj) {
        return ChipClusters.MicrowaveOvenControlCluster.a((Boolean) obj);
    }

    public v1_2(int i) {
    }
}
