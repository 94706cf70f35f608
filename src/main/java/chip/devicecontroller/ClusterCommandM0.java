/*
 * Adapts ClusterReadMapping.M0 to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandM0 implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandM0() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.M0(cluster, ref, values);
  }

  public ClusterCommandM0(int i) {}
}
