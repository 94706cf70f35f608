/*
 * Adapts ClusterReadMapping.nh to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandNh implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandNh() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.nh(cluster, ref, values);
  }

  public ClusterCommandNh(int i) {}
}
