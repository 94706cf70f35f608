/*
 * Implements a cluster command function by handing the cluster, callback object and parameter map
 * straight to ClusterReadMapping.Wk; neither constructor stores anything.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class js1
    implements InteractionInfo.ClusterCommandFunction {
  public js1() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Wk(baseChipCluster, readCallback, params);
  }

  public js1(int i) {}
}
