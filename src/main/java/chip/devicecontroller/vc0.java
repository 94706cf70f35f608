/*
 * Adapts ClusterReadMapping.BX to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vc0 implements InteractionInfo.ClusterCommandFunction {
  public vc0() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.BX(cluster, callback, values);
  }

  // The argument is ignored.
  public vc0(int ignored) {}
}
