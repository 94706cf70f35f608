/*
 * Serves as a cluster command function by passing the cluster, the value object and the map
 * unchanged to ClusterReadMapping.Ub; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class zb0 implements InteractionInfo.ClusterCommandFunction {
  public zb0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    ClusterReadMapping.Ub(cluster, o, map);
  }

  public zb0(int i) {}
}
