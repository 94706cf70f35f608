/*
 * Adapts the static ClusterReadMapping.Em to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler9 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler9() {}

  public ClusterReadCommandHandler9(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.Em(baseChipCluster, obj, map);
  }
}
