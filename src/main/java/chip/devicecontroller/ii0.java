/*
 * Fulfils the cluster command function contract by forwarding the cluster, value and argument map
 * straight to ClusterReadMapping.b30, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ii0
    implements InteractionInfo.ClusterCommandFunction {
  public ii0() {}

  // The int argument is unused.
  public ii0(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.b30(cluster, value, map);
  }
}
