/*
 * Cluster command function that hands the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.q30 and returns nothing; the class keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jz0
    implements InteractionInfo.ClusterCommandFunction {
  public jz0() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.q30(baseChipCluster, readCallback, params);
  }

  public jz0(int i) {}
}
