/*
 * Implements a cluster command function by passing the cluster, callback object and parameter map
 * straight to ClusterReadMapping.NC; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jy1
    implements InteractionInfo.ClusterCommandFunction {
  public jy1() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.NC(baseChipCluster, readCallback, params);
  }

  public jy1(int i) {}
}
