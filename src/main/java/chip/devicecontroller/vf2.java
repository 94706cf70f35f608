/*
 * Adapts ClusterReadMapping.r7 to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vf2 implements InteractionInfo.ClusterCommandFunction {
  public vf2() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.r7(cluster, callback, values);
  }

  // The argument is ignored.
  public vf2(int ignored) {}
}
