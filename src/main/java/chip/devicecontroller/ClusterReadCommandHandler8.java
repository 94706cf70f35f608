/*
 * Adapts the static ClusterReadMapping.vc to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler8 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler8() {}

  public ClusterReadCommandHandler8(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.vc(baseChipCluster, obj, map);
  }
}
