/*
 * Implements a cluster command function by passing the cluster, callback object and parameter map
 * straight to ClusterReadMapping.QC; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ju3
    implements InteractionInfo.ClusterCommandFunction {
  public ju3() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.QC(baseChipCluster, readCallback, params);
  }

  public ju3(int i) {}
}
