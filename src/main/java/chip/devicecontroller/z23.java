/*
 * Supplies a new DelegatedDoorLockClusterAliroGroupResolvingKeyAttributeCallback, typed as the
 * DoorLockCluster AliroGroupResolvingKey callback interface, on every get call, so each call
 * yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z23 implements Supplier<ChipClusters.DoorLockCluster.AliroGroupResolvingKeyAttributeCallback> {
    public z23() {}

    public z23(int i) {}

    @Override
    public final ChipClusters.DoorLockCluster.AliroGroupResolvingKeyAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedDoorLockClusterAliroGroupResolvingKeyAttributeCallback();
    }
}
