/*
 * Adapts the static ClusterReadMapping.O40 to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler16 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler16() {}

  public ClusterReadCommandHandler16(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.O40(baseChipCluster, obj, map);
  }
}
