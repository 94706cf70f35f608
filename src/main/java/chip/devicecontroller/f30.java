/*
 * ClusterConstructor that builds a cluster by handing the Long and the int straight to
 * ClusterInfoMapping.s6 and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class f30
implements ClusterInfo.ClusterConstructor {
    public f30() {
    }

    @Override
    public final ChipClusters.BaseChipCluster create(Long l, int n) {
        return ClusterInfoMapping.s6(l, n);
    }

    public f30(int n) {
    }
}
