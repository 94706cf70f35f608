/*
 * Serves as a cluster command function by passing the cluster, the value object and the map
 * unchanged to ClusterReadMapping.H1; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class zd1 implements InteractionInfo.ClusterCommandFunction {
  public zd1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    ClusterReadMapping.H1(cluster, o, map);
  }

  public zd1(int i) {}
}
