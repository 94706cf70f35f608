/*
 * Implements ClusterInfo.ClusterConstructor by passing the id and int straight to
 * ClusterInfoMapping.j6 and returning its cluster; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class v60 implements ClusterInfo.ClusterConstructor {
    public v60() {
    }

    @Override
    public final ChipClusters.BaseChipCluster create(Long id, int i) {
        return ClusterInfoMapping.j6(id, i);
    }

    public v60(int i) {
    }
}
