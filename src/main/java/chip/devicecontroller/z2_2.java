/*
 * Casts the input to Integer and returns whatever ChipClusters.TemperatureControlCluster.b gives
 * for it; other input types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class z2_2 implements Function<Object, Object> {
    public z2_2() {}

    public z2_2(int i) {}

    @Override public final Object apply(Object endpointId) {
        return ChipClusters.TemperatureControlCluster.b((Integer) endpointId);
    }
}
