/*
 * Cluster command function that passes its three arguments, the cluster, callback object and
 * parameter map, unchanged to ClusterReadMapping.TN; the class keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k34
    implements InteractionInfo.ClusterCommandFunction {
  public k34() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.TN(baseChipCluster, readCallback, params);
  }

  public k34(int i) {}
}
