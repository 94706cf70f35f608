/*
 * Implements a cluster command function by forwarding the cluster, callback object and parameter
 * map unchanged to ClusterReadMapping.SK; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jx0
    implements InteractionInfo.ClusterCommandFunction {
  public jx0() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.SK(baseChipCluster, readCallback, params);
  }

  public jx0(int i) {}
}
