/*
 * Adapts ClusterReadMapping.Ew to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandEw implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandEw() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.Ew(cluster, ref, values);
  }

  public ClusterCommandEw(int i) {}
}
