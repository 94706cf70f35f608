/*
 * Adapts ClusterReadMapping.qj to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandQj implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandQj() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.qj(cluster, ref, values);
  }

  public ClusterCommandQj(int i) {}
}
