/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback, typed as
 * LongAttributeCallback, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z52 implements Supplier<ChipClusters.LongAttributeCallback> {
    public z52() {}

    public z52(int i) {}

    @Override
    public final ChipClusters.LongAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }
}
