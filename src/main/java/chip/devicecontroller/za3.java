/*
 * Serves as a cluster command function by passing the cluster, the value object and the map
 * unchanged to ClusterReadMapping.yN; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class za3 implements InteractionInfo.ClusterCommandFunction {
  public za3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    ClusterReadMapping.yN(cluster, o, map);
  }

  public za3(int i) {}
}
