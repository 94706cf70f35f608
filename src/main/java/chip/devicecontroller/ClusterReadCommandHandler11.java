/*
 * Adapts the static ClusterReadMapping.nr to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler11 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler11() {}

  public ClusterReadCommandHandler11(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.nr(baseChipCluster, obj, map);
  }
}
