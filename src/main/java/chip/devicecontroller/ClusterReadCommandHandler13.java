/*
 * Adapts the static ClusterReadMapping.LW to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler13 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler13() {}

  public ClusterReadCommandHandler13(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.LW(baseChipCluster, obj, map);
  }
}
