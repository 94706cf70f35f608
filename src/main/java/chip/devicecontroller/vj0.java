/*
 * Adapts ClusterReadMapping.MG to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vj0 implements InteractionInfo.ClusterCommandFunction {
  public vj0() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.MG(cluster, callback, values);
  }

  // The argument is ignored.
  public vj0(int ignored) {}
}
