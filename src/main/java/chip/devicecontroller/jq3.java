/*
 * Implements a cluster command function that passes the cluster, the callback object and the raw
 * parameter map, unchanged, to ClusterReadMapping.Lj; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jq3
    implements InteractionInfo.ClusterCommandFunction {
  public jq3() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Lj(baseChipCluster, readCallback, params);
  }

  public jq3(int i) {}
}
