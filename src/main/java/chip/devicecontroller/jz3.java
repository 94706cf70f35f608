/*
 * Cluster command function that passes its three arguments, the cluster, callback object and
 * parameter map, unchanged to ClusterReadMapping.RT; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jz3
    implements InteractionInfo.ClusterCommandFunction {
  public jz3() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.RT(baseChipCluster, readCallback, params);
  }

  public jz3(int i) {}
}
