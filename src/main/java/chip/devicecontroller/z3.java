/*
 * Casts the input to a raw ArrayList and returns whatever ChipClusters.UnitTestingCluster.z gives
 * for it; other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class z3 implements Function<Object, Object> {
    public z3() {}

    public z3(int i) {}

    @Override public final Object apply(Object obj) {
        return ChipClusters.UnitTestingCluster.z((ArrayList) obj);
    }
}
