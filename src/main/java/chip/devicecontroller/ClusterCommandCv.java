/*
 * Adapts ClusterReadMapping.CV to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandCv implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandCv() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.CV(cluster, ref, values);
  }

  public ClusterCommandCv(int i) {}
}
