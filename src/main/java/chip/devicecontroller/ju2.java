/*
 * Cluster command function that hands the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.a7 and returns nothing; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ju2
    implements InteractionInfo.ClusterCommandFunction {
  public ju2() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.a7(baseChipCluster, readCallback, params);
  }

  public ju2(int i) {}
}
