/*
 * Adapts ClusterReadMapping.N50 to InteractionInfo.ClusterCommandFunction: invokeCommand passes
 * the cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandN50 implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandN50() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.N50(cluster, ref, values);
  }

  public ClusterCommandN50(int i) {}
}
