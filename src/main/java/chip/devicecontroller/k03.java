/*
 * Implements a cluster command function by handing the cluster, callback object and parameter map
 * straight to ClusterReadMapping.R50; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k03
    implements InteractionInfo.ClusterCommandFunction {
  public k03() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.R50(baseChipCluster, readCallback, params);
  }

  public k03(int i) {}
}
