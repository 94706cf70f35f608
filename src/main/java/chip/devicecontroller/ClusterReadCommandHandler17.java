/*
 * Adapts the static ClusterReadMapping.NZ to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler17 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler17() {}

  public ClusterReadCommandHandler17(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.NZ(baseChipCluster, obj, map);
  }
}
