package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * Creates a cluster instance through ClusterInfoMapping.Ua. Closes over nothing.
 */
public final class ClusterInstanceFactory2 implements ClusterInfo.ClusterConstructor {
    public ClusterInstanceFactory2() {}

    @Override
    public final ChipClusters.BaseChipCluster create(Long l, int i) {
        // Both arguments pass through unchanged; the Long is neither unboxed nor checked for null
        // here.
        return ClusterInfoMapping.Ua(l, i);
    }

    public ClusterInstanceFactory2(int i) {}
}
