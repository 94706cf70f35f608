/*
 * Cluster command function that hands the cluster, the callback object and the parameter map
 * unchanged to ClusterReadMapping.Is and returns nothing; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k51
    implements InteractionInfo.ClusterCommandFunction {
  public k51() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Is(baseChipCluster, readCallback, params);
  }

  public k51(int i) {}
}
