/*
 * Supplies a new DelegatedMessagesClusterMessagesAttributeCallback, typed as the MessagesCluster
 * Messages callback interface, on every get call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z24 implements Supplier<ChipClusters.MessagesCluster.MessagesAttributeCallback> {
    public z24() {}

    public z24(int i) {}

    @Override
    public final ChipClusters.MessagesCluster.MessagesAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedMessagesClusterMessagesAttributeCallback();
    }
}
