/*
 * Fulfils the cluster command function contract by forwarding the cluster, value and argument map
 * straight to ClusterReadMapping.w2 and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ie2
    implements InteractionInfo.ClusterCommandFunction {
  public ie2() {}

  // The int argument is unused.
  public ie2(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.w2(cluster, value, map);
  }
}
