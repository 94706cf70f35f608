/*
 * Adapts the static ClusterReadMapping.Pn to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler14 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler14() {}

  public ClusterReadCommandHandler14(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.Pn(baseChipCluster, obj, map);
  }
}
