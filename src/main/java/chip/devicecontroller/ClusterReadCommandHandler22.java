/*
 * Adapts the static ClusterReadMapping.A3 to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler22 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler22() {}

  public ClusterReadCommandHandler22(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.A3(baseChipCluster, obj, map);
  }
}
