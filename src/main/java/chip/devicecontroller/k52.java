/*
 * Implements a cluster command function by passing the cluster, callback object and parameter map
 * straight to ClusterReadMapping.PO; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k52
    implements InteractionInfo.ClusterCommandFunction {
  public k52() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.PO(baseChipCluster, readCallback, params);
  }

  public k52(int i) {}
}
