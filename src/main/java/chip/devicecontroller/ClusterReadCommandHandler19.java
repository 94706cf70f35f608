/*
 * Adapts the static ClusterReadMapping.jJ to the ClusterCommandFunction interface, forwarding the
 * cluster, object and map unchanged; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandHandler19 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandHandler19() {}

  public ClusterReadCommandHandler19(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map map) {
    ClusterReadMapping.jJ(baseChipCluster, obj, map);
  }
}
