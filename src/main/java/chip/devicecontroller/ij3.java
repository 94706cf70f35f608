/*
 * Fulfils the cluster command function contract by passing the cluster, value and argument map as
 * they are to ClusterReadMapping.YL, returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ij3
    implements InteractionInfo.ClusterCommandFunction {
  public ij3() {}

  // The int argument is unused.
  public ij3(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.YL(cluster, value, map);
  }
}
