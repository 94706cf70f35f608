/*
 * Adapts ClusterReadMapping.du to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandDu implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandDu() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.du(cluster, ref, values);
  }

  public ClusterCommandDu(int i) {}
}
