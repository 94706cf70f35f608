/*
 * Adapts ClusterReadMapping.tj to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandTj implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandTj() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.tj(cluster, ref, values);
  }

  public ClusterCommandTj(int i) {}
}
