/*
 * Implements ClusterInfo.ClusterConstructor by passing the id and int straight to
 * ClusterInfoMapping.y and returning its cluster; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class uz implements ClusterInfo.ClusterConstructor {
    public uz() {
    }

    @Override
    public final ChipClusters.BaseChipCluster create(Long id, int i) {
        return ClusterInfoMapping.y(id, i);
    }

    public uz(int i) {
    }
}
