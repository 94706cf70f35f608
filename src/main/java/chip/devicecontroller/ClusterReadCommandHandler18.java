/*
 * Adapts the static ClusterReadMapping.hG to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler18 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler18() {}

  public ClusterReadCommandHandler18(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.hG(baseChipCluster, obj, map);
  }
}
