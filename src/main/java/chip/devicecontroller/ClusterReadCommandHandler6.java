/*
 * Adapts the static ClusterReadMapping.A1 to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler6 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler6() {}

  public ClusterReadCommandHandler6(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.A1(baseChipCluster, obj, map);
  }
}
