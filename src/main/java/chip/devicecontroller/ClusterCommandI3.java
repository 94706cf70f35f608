/*
 * Adapts ClusterReadMapping.i3 to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandI3 implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandI3() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.i3(cluster, ref, values);
  }

  public ClusterCommandI3(int i) {}
}
