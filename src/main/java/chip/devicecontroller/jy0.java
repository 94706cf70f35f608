/*
 * Cluster command function that forwards the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.st and returns nothing; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jy0
    implements InteractionInfo.ClusterCommandFunction {
  public jy0() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.st(baseChipCluster, readCallback, params);
  }

  public jy0(int i) {}
}
