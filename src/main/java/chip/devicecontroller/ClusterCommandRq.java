/*
 * Adapts ClusterReadMapping.RQ to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandRq implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandRq() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.RQ(cluster, ref, values);
  }

  public ClusterCommandRq(int i) {}
}
