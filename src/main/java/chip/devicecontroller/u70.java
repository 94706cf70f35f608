/*
 * Stateless cluster constructor: create passes the device pointer and endpoint id straight to
 * ClusterInfoMapping.z3 and returns its result without further checks.
 */
package chip.devicecontroller;

import chip.clusterinfo.ClusterInfo;

/**
 * Creates a cluster through ClusterInfoMapping.z3.
 */
public final class u70 implements ClusterInfo.ClusterConstructor {
        public u70() {}

        @Override
        public final ChipClusters.BaseChipCluster create(Long devicePtr, int endpointId) {
            return ClusterInfoMapping.z3(devicePtr, endpointId);
        }

        public u70(int i) {}
}
