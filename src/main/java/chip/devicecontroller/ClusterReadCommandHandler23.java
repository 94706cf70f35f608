/*
 * Adapts the static ClusterReadMapping.jr to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler23 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler23() {}

  public ClusterReadCommandHandler23(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.jr(baseChipCluster, obj, map);
  }
}
