/*
 * Adapts ClusterReadMapping.vl to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandVl implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandVl() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.vl(cluster, ref, values);
  }

  public ClusterCommandVl(int i) {}
}
