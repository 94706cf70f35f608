/*
 * Implements a cluster command function that passes the cluster, the callback object and the
 * parameter map unchanged to ClusterReadMapping.a30; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jw1
    implements InteractionInfo.ClusterCommandFunction {
  public jw1() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.a30(baseChipCluster, readCallback, params);
  }

  public jw1(int i) {}
}
