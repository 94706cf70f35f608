/*
 * Adapts ClusterReadMapping.RJ to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vl1 implements InteractionInfo.ClusterCommandFunction {
  public vl1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.RJ(cluster, callback, values);
  }

  // The argument is ignored.
  public vl1(int ignored) {}
}
