/*
 * Serves as a cluster command function by passing the cluster, the value object and the map
 * unchanged to ClusterReadMapping.qE; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class zg1 implements InteractionInfo.ClusterCommandFunction {
  public zg1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    ClusterReadMapping.qE(cluster, o, map);
  }

  public zg1(int i) {}
}
