/*
 * Adapts the static ClusterReadMapping.sd to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler10 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler10() {}

  public ClusterReadCommandHandler10(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.sd(baseChipCluster, obj, map);
  }
}
