/*
 * Adapts ClusterReadMapping.hf to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandHf implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandHf() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.hf(cluster, ref, values);
  }

  public ClusterCommandHf(int i) {}
}
