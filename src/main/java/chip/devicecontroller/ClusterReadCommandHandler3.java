/*
 * Adapts the static ClusterReadMapping.WR to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler3 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler3() {}

  public ClusterReadCommandHandler3(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.WR(baseChipCluster, obj, map);
  }
}
