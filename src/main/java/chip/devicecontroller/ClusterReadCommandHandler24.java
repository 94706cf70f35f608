/*
 * Adapts the static ClusterReadMapping.g5 to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler24 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler24() {}

  public ClusterReadCommandHandler24(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.g5(baseChipCluster, obj, map);
  }
}
