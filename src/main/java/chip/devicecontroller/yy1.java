/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback, typed as
 * LongAttributeCallback, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yy1 implements Supplier<ChipClusters.LongAttributeCallback> {
    public yy1() {}

    public yy1(int i) {}

    @Override
    public final ChipClusters.LongAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedLongAttributeCallback();
    }
}
