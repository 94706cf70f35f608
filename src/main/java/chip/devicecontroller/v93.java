/*
 * Adapts ClusterReadMapping.At to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v93 implements InteractionInfo.ClusterCommandFunction {
  public v93() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.At(cluster, callback, values);
  }

  // The argument is ignored.
  public v93(int ignored) {}
}
