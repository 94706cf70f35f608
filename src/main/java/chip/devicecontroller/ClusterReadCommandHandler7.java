/*
 * Adapts the static ClusterReadMapping.IF to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler7 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler7() {}

  public ClusterReadCommandHandler7(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.IF(baseChipCluster, obj, map);
  }
}
