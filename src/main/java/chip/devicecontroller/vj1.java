/*
 * Adapts ClusterReadMapping.Rv to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vj1 implements InteractionInfo.ClusterCommandFunction {
  public vj1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.Rv(cluster, callback, values);
  }

  // The argument is ignored.
  public vj1(int ignored) {}
}
