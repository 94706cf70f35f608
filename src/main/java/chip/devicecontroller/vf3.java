/*
 * Adapts ClusterReadMapping.Bj to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vf3 implements InteractionInfo.ClusterCommandFunction {
  public vf3() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.Bj(cluster, callback, values);
  }

  // The argument is ignored.
  public vf3(int ignored) {}
}
