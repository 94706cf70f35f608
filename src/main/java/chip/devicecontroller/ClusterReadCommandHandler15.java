/*
 * Adapts the static ClusterReadMapping.Nm to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler15 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler15() {}

  public ClusterReadCommandHandler15(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.Nm(baseChipCluster, obj, map);
  }
}
