/*
 * Casts the input to Long and returns whatever ChipClusters.NetworkCommissioningCluster.g gives
 * for it; other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class z1 implements Function<Object, Object> {
    public z1() {}

    public z1(int i) {}

    @Override public final Object apply(Object attrId) {
        return ChipClusters.NetworkCommissioningCluster.g((Long) attrId);
    }
}
