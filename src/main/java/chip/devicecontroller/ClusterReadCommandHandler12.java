/*
 * Adapts the static ClusterReadMapping.XW to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler12 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler12() {}

  public ClusterReadCommandHandler12(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.XW(baseChipCluster, obj, map);
  }
}
