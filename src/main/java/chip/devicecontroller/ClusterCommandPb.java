/*
 * Adapts ClusterReadMapping.pb to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandPb implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandPb() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.pb(cluster, ref, values);
  }

  public ClusterCommandPb(int i) {}
}
