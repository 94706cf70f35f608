/*
 * Adapts ClusterReadMapping.z6 to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandZ6 implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandZ6() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.z6(cluster, ref, values);
  }

  public ClusterCommandZ6(int i) {}
}
