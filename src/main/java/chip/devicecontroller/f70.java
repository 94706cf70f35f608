/*
 * ClusterConstructor that builds a cluster by handing the Long and the int straight to
 * ClusterInfoMapping.c7 and returning its result.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

public final class f70
implements ClusterInfo.ClusterConstructor {
    public f70() {
    }

    @Override
    public final ChipClusters.BaseChipCluster create(Long l, int n) {
        return ClusterInfoMapping.c7(l, n);
    }

    public f70(int n) {
    }
}
