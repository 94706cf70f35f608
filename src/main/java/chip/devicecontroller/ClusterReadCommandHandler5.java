/*
 * Adapts the static ClusterReadMapping.RY to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler5 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler5() {}

  public ClusterReadCommandHandler5(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.RY(baseChipCluster, obj, map);
  }
}
