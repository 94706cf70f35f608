/*
 * Cluster command function that forwards the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.gt and returns nothing; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class js0
    implements InteractionInfo.ClusterCommandFunction {
  public js0() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.gt(baseChipCluster, readCallback, params);
  }

  public js0(int i) {}
}
