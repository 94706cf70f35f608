/*
 * Adapts the static ClusterReadMapping.ex to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler2 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler2() {}

  public ClusterReadCommandHandler2(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.ex(baseChipCluster, obj, map);
  }
}
