/*
 * Adapts ClusterReadMapping.dR to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vm1 implements InteractionInfo.ClusterCommandFunction {
  public vm1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.dR(cluster, callback, values);
  }

  // The argument is ignored.
  public vm1(int ignored) {}
}
