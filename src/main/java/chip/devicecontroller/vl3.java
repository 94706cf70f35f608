/*
 * Adapts ClusterReadMapping.bo to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vl3 implements InteractionInfo.ClusterCommandFunction {
  public vl3() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.bo(cluster, callback, values);
  }

  // The argument is ignored.
  public vl3(int ignored) {}
}
