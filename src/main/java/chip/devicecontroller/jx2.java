/*
 * Implements a cluster command function that hands its three arguments, the cluster, callback
 * object and parameter map, to ClusterReadMapping.uj; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jx2
    implements InteractionInfo.ClusterCommandFunction {
  public jx2() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.uj(baseChipCluster, readCallback, params);
  }

  public jx2(int i) {}
}
