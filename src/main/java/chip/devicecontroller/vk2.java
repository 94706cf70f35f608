/*
 * Adapts ClusterReadMapping.vU to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vk2 implements InteractionInfo.ClusterCommandFunction {
  public vk2() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.vU(cluster, callback, values);
  }

  // The argument is ignored.
  public vk2(int ignored) {}
}
