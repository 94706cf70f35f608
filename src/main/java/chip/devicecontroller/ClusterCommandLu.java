/*
 * Adapts ClusterReadMapping.LU to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandLu implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandLu() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.LU(cluster, ref, values);
  }

  public ClusterCommandLu(int i) {}
}
