/*
 * Adapts ClusterReadMapping.Pu to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandPu implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandPu() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.Pu(cluster, ref, values);
  }

  public ClusterCommandPu(int i) {}
}
