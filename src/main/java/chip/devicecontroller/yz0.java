/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback, typed as
 * LongAttributeCallback, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yz0 implements Supplier<ChipClusters.LongAttributeCallback> {
    public yz0() {}

    public yz0(int i) {}

    @Override
    public final ChipClusters.LongAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }
}
