/*
 * Adapts the static ClusterReadMapping.hN to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler1 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler1() {}

  public ClusterReadCommandHandler1(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.hN(baseChipCluster, obj, map);
  }
}
