/*
 * Implements a cluster command function that forwards the cluster, the callback object and the
 * parameter map unchanged to ClusterReadMapping.Dc; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k42
    implements InteractionInfo.ClusterCommandFunction {
  public k42() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Dc(baseChipCluster, readCallback, params);
  }

  public k42(int i) {}
}
