/*
 * Cluster command function that hands the cluster, the callback object and the parameter map
 * straight to ClusterReadMapping.HD and returns nothing; the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k31
    implements InteractionInfo.ClusterCommandFunction {
  public k31() {}

  @Override
    public final void invokeCommand(ChipClusters.BaseChipCluster baseChipCluster,
          Object readCallback, Map params) {
    ClusterReadMapping.HD(baseChipCluster, readCallback, params);
  }

  public k31(int i) {}
}
