/*
 * Adapts ClusterReadMapping.b10 to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vf1 implements InteractionInfo.ClusterCommandFunction {
  public vf1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.b10(cluster, callback, values);
  }

  // The argument is ignored.
  public vf1(int ignored) {}
}
