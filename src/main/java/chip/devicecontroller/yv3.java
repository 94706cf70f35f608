/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback, typed as
 * IntegerAttributeCallback, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yv3 implements Supplier<ChipClusters.IntegerAttributeCallback> {
    public yv3() {}

    public yv3(int i) {}

    @Override
    public final ChipClusters.IntegerAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
    }
}
