/*
 * Adapts the static ClusterReadMapping.Of to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler21 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler21() {}

  public ClusterReadCommandHandler21(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.Of(baseChipCluster, obj, map);
  }
}
