/*
 * Implements a cluster command function by forwarding the cluster, callback object and parameter
 * map unchanged to ClusterReadMapping.aA; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k33
    implements InteractionInfo.ClusterCommandFunction {
  public k33() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.aA(baseChipCluster, readCallback, params);
  }

  public k33(int i) {}
}
