/*
 * Adapts ClusterReadMapping.Z to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and value map straight through, holding no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandZ implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandZ() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.Z(cluster, ref, values);
  }

  public ClusterCommandZ(int i) {}
}
