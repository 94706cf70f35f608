/*
 * Implements a cluster command function that forwards the cluster, the callback object and the
 * parameter map unchanged to ClusterReadMapping.Rn; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jz1
    implements InteractionInfo.ClusterCommandFunction {
  public jz1() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Rn(baseChipCluster, readCallback, params);
  }

  public jz1(int i) {}
}
