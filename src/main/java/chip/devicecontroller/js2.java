/*
 * Cluster command function that passes its three arguments, the cluster, callback object and
 * parameter map, unchanged to ClusterReadMapping.uf; the class keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class js2
    implements InteractionInfo.ClusterCommandFunction {
  public js2() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.uf(baseChipCluster, readCallback, params);
  }

  public js2(int i) {}
}
