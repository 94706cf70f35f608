/*
 * Cluster command function that forwards its three arguments, the cluster, callback object and
 * parameter map, unchanged to ClusterReadMapping.Rf; the class keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jv2
    implements InteractionInfo.ClusterCommandFunction {
  public jv2() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Rf(baseChipCluster, readCallback, params);
  }

  public jv2(int i) {}
}
