/*
 * Cluster command function that hands the cluster, the callback object and the parameter map
 * straight to ClusterReadMapping.Wh and returns nothing; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class jw2
    implements InteractionInfo.ClusterCommandFunction {
  public jw2() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.Wh(baseChipCluster, readCallback, params);
  }

  public jw2(int i) {}
}
