/*
 * Serves as a cluster command function by passing the cluster, the value object and the map
 * unchanged to ClusterReadMapping.GU; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class z82 implements InteractionInfo.ClusterCommandFunction {
  public z82() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    ClusterReadMapping.GU(cluster, o, map);
  }

  public z82(int i) {}
}
