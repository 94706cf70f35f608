/*
 * Fulfils the cluster command function contract by passing the cluster, value and argument map
 * directly to ClusterReadMapping.cA and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ia3
    implements InteractionInfo.ClusterCommandFunction {
  public ia3() {}

  // The int argument is unused.
  public ia3(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.cA(cluster, value, map);
  }
}
