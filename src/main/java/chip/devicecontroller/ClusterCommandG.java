/*
 * Adapts ClusterReadMapping.g to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and value map straight through, holding no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandG implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandG() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.g(cluster, ref, values);
  }

  public ClusterCommandG(int i) {}
}
