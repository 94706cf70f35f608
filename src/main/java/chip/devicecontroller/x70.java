/*
 * Implements ClusterConstructor by handing the Long and int arguments straight to
 * ClusterInfoMapping.D1 and returning the BaseChipCluster it gives back.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class x70 implements ClusterInfo.ClusterConstructor {
    public x70() {}

    @Override // chip.clusterinfo.ClusterInfo.ClusterConstructor
    public final ChipClusters.BaseChipCluster create(Long l, int i) {
        return ClusterInfoMapping.D1(l, i);
    }

    public x70(int i) {}
}
