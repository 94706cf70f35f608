/*
 * Cluster command function that forwards the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.Mg and returns nothing; the class keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k13
    implements InteractionInfo.ClusterCommandFunction {
  public k13() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Mg(baseChipCluster, readCallback, params);
  }

  public k13(int i) {}
}
