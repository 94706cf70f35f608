/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback, typed as
 * IntegerAttributeCallback, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yy0 implements Supplier<ChipClusters.IntegerAttributeCallback> {
    public yy0() {}

    public yy0(int i) {}

    @Override
    public final ChipClusters.IntegerAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }
}
