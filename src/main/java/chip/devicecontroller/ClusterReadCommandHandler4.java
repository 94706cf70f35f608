/*
 * Adapts the static ClusterReadMapping.e1 to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler4 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler4() {}

  public ClusterReadCommandHandler4(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.e1(baseChipCluster, obj, map);
  }
}
