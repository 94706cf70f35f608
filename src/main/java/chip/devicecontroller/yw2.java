/*
 * Supplies a new DelegatedDescriptorClusterEventListAttributeCallback, typed as the
 * DescriptorCluster event-list callback interface, on every get call, giving each caller a
 * distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yw2 implements Supplier<ChipClusters.DescriptorCluster.EventListAttributeCallback> {
    public yw2() {}

    public yw2(int i) {}

    @Override
    public final ChipClusters.DescriptorCluster.EventListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedDescriptorClusterEventListAttributeCallback();
    }
}
