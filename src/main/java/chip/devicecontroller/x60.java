/*
 * Implements ClusterConstructor by handing the Long and int arguments straight to
 * ClusterInfoMapping.Xb and returning the BaseChipCluster it gives back.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class x60 implements ClusterInfo.ClusterConstructor {
    public x60() {}

    @Override // chip.clusterinfo.ClusterInfo.ClusterConstructor
    public final ChipClusters.BaseChipCluster create(Long l, int i) {
        return ClusterInfoMapping.Xb(l, i);
    }

    public x60(int i) {}
}
