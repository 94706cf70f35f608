/*
 * Adapts ClusterReadMapping.Or to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandOr implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandOr() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.Or(cluster, ref, values);
  }

  public ClusterCommandOr(int i) {}
}
