/*
 * Implements ClusterConstructor by handing the Long and int arguments straight to
 * ClusterInfoMapping.I9 and returning the BaseChipCluster it gives back.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class x10 implements ClusterInfo.ClusterConstructor {
    public x10() {}

    @Override // chip.clusterinfo.ClusterInfo.ClusterConstructor
    public final ChipClusters.BaseChipCluster create(Long l, int i) {
        return ClusterInfoMapping.I9(l, i);
    }

    public x10(int i) {}
}
