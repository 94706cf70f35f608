/*
 * Implements a cluster command function that passes the cluster, the callback object and the
 * parameter map unchanged to ClusterReadMapping.ie; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k21
    implements InteractionInfo.ClusterCommandFunction {
  public k21() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.ie(baseChipCluster, readCallback, params);
  }

  public k21(int i) {}
}
