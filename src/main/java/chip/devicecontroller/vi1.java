/*
 * Adapts ClusterReadMapping.dT to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vi1 implements InteractionInfo.ClusterCommandFunction {
  public vi1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.dT(cluster, callback, values);
  }

  // The argument is ignored.
  public vi1(int ignored) {}
}
