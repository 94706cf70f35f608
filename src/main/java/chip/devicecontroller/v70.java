/*
 * Implements ClusterInfo.ClusterConstructor by passing the id and int straight to
 * ClusterInfoMapping.H6 and returning its cluster; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class v70 implements ClusterInfo.ClusterConstructor {
    public v70() {
    }

    @Override
    public final ChipClusters.BaseChipCluster create(Long id, int i) {
        return ClusterInfoMapping.H6(id, i);
    }

    public v70(int i) {
    }
}
