/*
 * Adapts ClusterReadMapping.MI to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandMi implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandMi() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.MI(cluster, ref, values);
  }

  public ClusterCommandMi(int i) {}
}
