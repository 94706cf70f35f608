/*
 * Casts the input to Long and returns whatever ChipClusters.NetworkCommissioningCluster.a gives
 * for it; non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class x1 implements Function {
    public x1() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Long value = (Long) obj;
        return ChipClusters.NetworkCommissioningCluster.a(value);
    }

    public x1(int i) {}
}
