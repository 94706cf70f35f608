/*
 * Implements a cluster command function that forwards the cluster, the callback object and the
 * parameter map unchanged to ClusterReadMapping.cB; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jt1
    implements InteractionInfo.ClusterCommandFunction {
  public jt1() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.cB(baseChipCluster, readCallback, params);
  }

  public jt1(int i) {}
}
