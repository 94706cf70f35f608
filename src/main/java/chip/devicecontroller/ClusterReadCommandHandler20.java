/*
 * Adapts the static ClusterReadMapping.lD to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler20 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler20() {}

  public ClusterReadCommandHandler20(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.lD(baseChipCluster, obj, map);
  }
}
