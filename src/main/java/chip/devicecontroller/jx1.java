/*
 * Cluster command function that passes the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.Lo and returns nothing; the class keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jx1
    implements InteractionInfo.ClusterCommandFunction {
  public jx1() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Lo(baseChipCluster, readCallback, params);
  }

  public jx1(int i) {}
}
