/*
 * Implements the cluster command function by passing the cluster, value and argument map directly
 * to ClusterReadMapping.dU, returning nothing to the caller.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ic3
    implements InteractionInfo.ClusterCommandFunction {
  public ic3() {}

  // The int argument is unused.
  public ic3(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.dU(cluster, value, map);
  }
}
