/*
 * Adapts ClusterReadMapping.Uq to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v92 implements InteractionInfo.ClusterCommandFunction {
  public v92() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.Uq(cluster, callback, values);
  }

  // The argument is ignored.
  public v92(int ignored) {}
}
