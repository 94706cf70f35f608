/*
 * Implements ClusterConstructor by handing the Long and int arguments straight to
 * ClusterInfoMapping.Da and returning the BaseChipCluster it gives back.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class x40 implements ClusterInfo.ClusterConstructor {
    public x40() {}

    @Override // chip.clusterinfo.ClusterInfo.ClusterConstructor
    public final ChipClusters.BaseChipCluster create(Long l, int i) {
        return ClusterInfoMapping.Da(l, i);
    }

    public x40(int i) {}
}
