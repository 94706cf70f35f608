/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback, typed as
 * LongAttributeCallback, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z22 implements Supplier<ChipClusters.LongAttributeCallback> {
    public z22() {}

    public z22(int i) {}

    @Override
    public final ChipClusters.LongAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }
}
